/*
 * Holds the entry page's settings. Eight string fields carry protocol, project, business and
 * partner text and the next-button label, and two flags control hiding the about item and
 * requesting location. The ten-argument constructor assigns each parameter in declaration order.
 * Because eight of the parameters are strings, swapping two of them gives no compile error, so the
 * argument order must match the parameter list exactly. toString lists all ten fields in that same
 * order.
 */
package com.tencent.authsdk.config.model;

public class Index {

    /**
     * 协议标题
     */
    private String ProtocolTitle;
    /**
     * 腾讯协议
     */
    private String TencentProtocol;
    /**
     * 客户协议
     */
    private String ClientProtocol;
    /**
     * 项目名称
     */
    private String ProjectName;
    /**
     * 业务名称
     */
    private String BusinessName;
    /**
     * 合作方名称
     */
    private String CooperationName;

    /**
     * 是否隐藏“关于”
     */
    private boolean IsHideAbout;
    /**
     * 下一步按钮文案
     */
    private String NextBtn;
    /**
     * 协议入口的表述
     */
    private String ProtocolEntrance;
    /**
     * 是否获取用户地理位置信息
     */
    private boolean IsGetLocation;

    /**
     * Leaves every string null and both flags false until the setters run.
     */
    public Index() {
    }

    public Index(String protocolTitle, String tencentProtocol, String clientProtocol, String projectName, String businessName, String cooperationName, boolean isHideAbout, String nextBtn, String protocolEntrance, boolean isGetLocation) {
        ProtocolTitle = protocolTitle;
        TencentProtocol = tencentProtocol;
        ClientProtocol = clientProtocol;
        ProjectName = projectName;
        BusinessName = businessName;
        CooperationName = cooperationName;
        IsHideAbout = isHideAbout;
        NextBtn = nextBtn;
        ProtocolEntrance = protocolEntrance;
        IsGetLocation = isGetLocation;
    }

    /**
     * Getters return the stored reference directly, with no default substituted, so any unset
     * string comes back as null.
     */
    public String getBusinessName() {
        return BusinessName;
    }

    public String getClientProtocol() {
        return ClientProtocol;
    }

    public String getCooperationName() {
        return CooperationName;
    }

    public String getNextBtn() {
        return NextBtn;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getProtocolEntrance() {
        return ProtocolEntrance;
    }

    public String getProtocolTitle() {
        return ProtocolTitle;
    }

    public String getTencentProtocol() {
        return TencentProtocol;
    }

    /**
     * Under JavaBeans naming, this getter and setGetLocation expose a property called getLocation,
     * and isHideAbout below exposes hideAbout; neither name matches the capitalised field.
     */
    public boolean isGetLocation() {
        return IsGetLocation;
    }

    public boolean isHideAbout() {
        return IsHideAbout;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setClientProtocol(String clientProtocol) {
        ClientProtocol = clientProtocol;
    }

    public void setCooperationName(String cooperationName) {
        CooperationName = cooperationName;
    }

    public void setGetLocation(boolean getLocation) {
        IsGetLocation = getLocation;
    }

    public void setHideAbout(boolean hideAbout) {
        IsHideAbout = hideAbout;
    }

    public void setNextBtn(String nextBtn) {
        NextBtn = nextBtn;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProtocolEntrance(String protocolEntrance) {
        ProtocolEntrance = protocolEntrance;
    }

    public void setProtocolTitle(String protocolTitle) {
        ProtocolTitle = protocolTitle;
    }

    public void setTencentProtocol(String tencentProtocol) {
        TencentProtocol = tencentProtocol;
    }

    @Override
    public String toString() {
        // Strings appear inside single quotes and booleans appear bare, so a missing string reads
        // 'null' and an unset flag reads false.
        return "Index{" +
                "ProtocolTitle='" + ProtocolTitle + '\'' +
                ", TencentProtocol='" + TencentProtocol + '\'' +
                ", ClientProtocol='" + ClientProtocol + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", BusinessName='" + BusinessName + '\'' +
                ", CooperationName='" + CooperationName + '\'' +
                ", IsHideAbout=" + IsHideAbout +
                ", NextBtn='" + NextBtn + '\'' +
                ", ProtocolEntrance='" + ProtocolEntrance + '\'' +
                ", IsGetLocation=" + IsGetLocation +
                '}';
    }

}
