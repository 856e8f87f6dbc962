/*
 * Holds the success page's two text strings and an auto-skip flag. The no-argument constructor
 * leaves the texts null and the flag false.
 */
package com.tencent.authsdk.config.model;

/**
 * 成功页配置
 */
public class Success {

    /**
     * 页面提示文案
     */
    private String SubTipsName;
    /**
     * 成功提示语
     */
    private String SuccessTips;
    /**
     * 是否自动执行跳回操作
     */
    private boolean AutoSkip;

    public Success() {
    }

    /**
     * Arguments are assigned in the order subTipsName, successTips, autoSkip; both strings share a
     * type, so swapping them compiles without error.
     */
    public Success(String subTipsName, String successTips, boolean autoSkip) {
        SubTipsName = subTipsName;
        SuccessTips = successTips;
        AutoSkip = autoSkip;
    }

    public String getSubTipsName() {
        return SubTipsName;
    }

    public String getSuccessTips() {
        return SuccessTips;
    }

    public boolean isAutoSkip() {
        return AutoSkip;
    }

    public void setAutoSkip(boolean autoSkip) {
        AutoSkip = autoSkip;
    }

    public void setSubTipsName(String subTipsName) {
        SubTipsName = subTipsName;
    }

    public void setSuccessTips(String successTips) {
        SuccessTips = successTips;
    }

    @Override
    public String toString() {
        // With nothing set, this prints Success{SubTipsName='null', SuccessTips='null',
        // AutoSkip=false}.
        return "Success{" +
                "SubTipsName='" + SubTipsName + '\'' +
                ", SuccessTips='" + SuccessTips + '\'' +
                ", AutoSkip=" + AutoSkip +
                '}';
    }

}
