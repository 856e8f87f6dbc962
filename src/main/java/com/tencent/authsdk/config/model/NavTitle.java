/*
 * Holds four per-step title strings (SMS, OCR, video, result) and is nested inside Common. The
 * constructor fills all four in the order sms, ocr, livingbody, result, and toString quotes each
 * value.
 */
package com.tencent.authsdk.config.model;

/**
 * 各个环节导航条标题
 */
public class NavTitle {

    /**
     * 短信验证页标题
     */
    private String SmsTitle;
    /**
     * OCR页标题
     */
    private String OcrTitle;
    /**
     * 活体视频页阶段标题
     */
    private String LivingbodyTitle;
    /**
     * 结果页阶段标题
     */
    private String ResultTitle;

    /**
     * All four titles stay null until set, and the getters return them unchanged, so no fallback
     * text is supplied here.
     */
    public NavTitle() {
    }

    public NavTitle(String smsTitle, String ocrTitle, String livingbodyTitle, String resultTitle) {
        SmsTitle = smsTitle;
        OcrTitle = ocrTitle;
        LivingbodyTitle = livingbodyTitle;
        ResultTitle = resultTitle;
    }

    public String getLivingbodyTitle() {
        return LivingbodyTitle;
    }

    public String getOcrTitle() {
        return OcrTitle;
    }

    public String getResultTitle() {
        return ResultTitle;
    }

    public String getSmsTitle() {
        return SmsTitle;
    }

    public void setLivingbodyTitle(String livingbodyTitle) {
        LivingbodyTitle = livingbodyTitle;
    }

    public void setOcrTitle(String ocrTitle) {
        OcrTitle = ocrTitle;
    }

    public void setResultTitle(String resultTitle) {
        ResultTitle = resultTitle;
    }

    public void setSmsTitle(String smsTitle) {
        SmsTitle = smsTitle;
    }

    @Override
    public String toString() {
        // Because NavTitle is nested, this output also appears inside Common's toString after
        // NavTitle=. For an empty instance it reads NavTitle=NavTitle{SmsTitle='null', ...}.
        return "NavTitle{" +
                "SmsTitle='" + SmsTitle + '\'' +
                ", OcrTitle='" + OcrTitle + '\'' +
                ", LivingbodyTitle='" + LivingbodyTitle + '\'' +
                ", ResultTitle='" + ResultTitle + '\'' +
                '}';
    }

}
