/*
 * Holds the failure page's two values: a quit-button flag and its button text. An instance made
 * with the no-argument constructor has the flag false and the text null.
 */
package com.tencent.authsdk.config.model;

/**
 * 失败页配置
 */
public class Fail {

    /**
     * 页面退出按钮是否显示,true显示,false不显示
     */
    private boolean IsShowQuitBtn;
    /**
     * 页面退出按钮文案
     */
    private String ExitBtnText;

    public Fail() {
    }

    public Fail(boolean isShowQuitBtn, String exitBtnText) {
        IsShowQuitBtn = isShowQuitBtn;
        ExitBtnText = exitBtnText;
    }

    public String getExitBtnText() {
        return ExitBtnText;
    }

    /**
     * With setShowQuitBtn, this getter forms the bean property showQuitBtn rather than
     * IsShowQuitBtn.
     */
    public boolean isShowQuitBtn() {
        return IsShowQuitBtn;
    }

    public void setExitBtnText(String exitBtnText) {
        ExitBtnText = exitBtnText;
    }

    public void setShowQuitBtn(boolean showQuitBtn) {
        IsShowQuitBtn = showQuitBtn;
    }

    @Override
    public String toString() {
        return "Fail{" +
                "IsShowQuitBtn=" + IsShowQuitBtn +
                ", ExitBtnText='" + ExitBtnText + '\'' +
                '}';
    }

}
