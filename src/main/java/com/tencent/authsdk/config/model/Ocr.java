/*
 * Holds the OCR step's settings: five boolean switches, a String AllowModifyType and an Integer
 * SourceType. The seven-argument constructor takes them in field order and stores them unchecked.
 * toString prints them in the same order, quoting only AllowModifyType.
 */
package com.tencent.authsdk.config.model;

/**
 * ocr内容配置
 */
public class Ocr {

    /**
     * 是否手工录入
     */
    private boolean IsManualInput;
    /**
     * 是否需要走后台OCR,true 需要,false 不需要
     */
    private boolean Backend;
    /**
     * 允许修改类型
     */
    private String AllowModifyType;
    /**
     * 是否只进行居住地址录入,true 是,false 否
     */
    private boolean IsAddress;
    /**
     * 是否前端验证身份信息，true 是，false 否
     */
    private boolean IsCheckIdInfo;
    /**
     * 证件来源
     */
    private Integer SourceType;
    /**
     * 是否隐藏拍摄证件按钮，false 否，true 是
     */
    private boolean IsHideManualInputTakePhotoBtn;

    public Ocr() {
    }

    /**
     * Five boolean parameters are spread among the seven, so swapping two of them compiles
     * silently; arguments must follow this exact order.
     */
    public Ocr(boolean isManualInput, boolean backend, String allowModifyType, boolean isAddress, boolean isCheckIdInfo, Integer sourceType, boolean isHideManualInputTakePhotoBtn) {
        IsManualInput = isManualInput;
        Backend = backend;
        AllowModifyType = allowModifyType;
        IsAddress = isAddress;
        IsCheckIdInfo = isCheckIdInfo;
        SourceType = sourceType;
        IsHideManualInputTakePhotoBtn = isHideManualInputTakePhotoBtn;
    }

    /**
     * Returns the raw string without parsing it; this class never checks which values are allowed.
     */
    public String getAllowModifyType() {
        return AllowModifyType;

    }

    /**
     * This is an Integer, not an int, so it is null after the no-argument constructor, and
     * unboxing it then throws NullPointerException.
     */
    public Integer getSourceType() {
        return SourceType;
    }

    public boolean isAddress() {
        return IsAddress;
    }

    /**
     * Unlike the other flags, this field has no Is prefix, yet the bean property names come out
     * alike. This one is backend, and the others are address, checkIdInfo, manualInput and
     * hideManualInputTakePhotoBtn.
     */
    public boolean isBackend() {
        return Backend;
    }

    public boolean isCheckIdInfo() {
        return IsCheckIdInfo;
    }

    public boolean isHideManualInputTakePhotoBtn() {
        return IsHideManualInputTakePhotoBtn;
    }

    public boolean isManualInput() {
        return IsManualInput;
    }

    public void setAddress(boolean address) {
        IsAddress = address;
    }

    public void setAllowModifyType(String allowModifyType) {
        AllowModifyType = allowModifyType;
    }

    public void setBackend(boolean backend) {
        Backend = backend;
    }

    public void setCheckIdInfo(boolean checkIdInfo) {
        IsCheckIdInfo = checkIdInfo;
    }

    public void setHideManualInputTakePhotoBtn(boolean hideManualInputTakePhotoBtn) {
        IsHideManualInputTakePhotoBtn = hideManualInputTakePhotoBtn;
    }

    public void setManualInput(boolean manualInput) {
        IsManualInput = manualInput;
    }

    public void setSourceType(Integer sourceType) {
        SourceType = sourceType;
    }

    @Override
    public String toString() {
        return "Ocr{" +
                "IsManualInput=" + IsManualInput +
                ", Backend=" + Backend +
                ", AllowModifyType='" + AllowModifyType + '\'' +
                ", IsAddress=" + IsAddress +
                ", IsCheckIdInfo=" + IsCheckIdInfo +
                ", SourceType=" + SourceType +
                ", IsHideManualInputTakePhotoBtn=" + IsHideManualInputTakePhotoBtn +
                '}';
    }

}
