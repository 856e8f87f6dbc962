/*
 * Holds the settings shared across steps: a title string, a logo flag, an ordered list of step
 * names, a redirect string and a nested NavTitle. All are plain fields with paired accessors, and
 * toString embeds NavTitle's own toString.
 */
package com.tencent.authsdk.config.model;

import java.util.List;

/**
 * 公共配置
 */
public class Common {

    /**
     * 主标题(大标题)
     */
    private String Title;
    /**
     * 是否显示主标题LOGO
     */
    private boolean IsShowLogo;
    /**
     * 流程与步骤
     */
    private List<String> Flow;
    /**
     * 重定向URL地址
     */
    private String RedirectUrl;
    /**
     * 各个环节导航条标题
     */
    private NavTitle NavTitle;

    public Common() {
    }

    public Common(String title, boolean isShowLogo, List<String> flow, String redirectUrl, NavTitle navTitle) {
        Title = title;
        IsShowLogo = isShowLogo;
        // The list is stored by reference, not copied, so later changes to the caller's list also
        // change Flow here.
        Flow = flow;
        RedirectUrl = redirectUrl;
        NavTitle = navTitle;
    }

    public List<String> getFlow() {
        return Flow;
    }

    public NavTitle getNavTitle() {
        return NavTitle;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Under JavaBeans naming, this isShowLogo/setShowLogo pair exposes a property named showLogo,
     * not IsShowLogo.
     */
    public boolean isShowLogo() {
        return IsShowLogo;
    }

    public void setFlow(List<String> flow) {
        Flow = flow;
    }

    public void setNavTitle(NavTitle navTitle) {
        NavTitle = navTitle;
    }

    public void setRedirectUrl(String redirectUrl) {
        RedirectUrl = redirectUrl;
    }

    public void setShowLogo(boolean showLogo) {
        IsShowLogo = showLogo;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null Title prints as Title='null' while
        // an empty one prints as Title=''.
        return "Common{" +
                "Title='" + Title + '\'' +
                ", IsShowLogo=" + IsShowLogo +
                ", Flow=" + Flow +
                ", RedirectUrl='" + RedirectUrl + '\'' +
                ", NavTitle=" + NavTitle +
                '}';
    }

}
