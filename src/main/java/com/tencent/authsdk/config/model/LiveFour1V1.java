/*
 * Holds the video step's settings: two Integer limits, a boolean DetailType and a tips string,
 * with plain accessors and a toString.
 */
package com.tencent.authsdk.config.model;

/**
 * 活体视屏配置
 */
public class LiveFour1V1 {

    /**
     * 视屏的最大长度
     */
    private Integer MaxDuration;
    /**
     * Within this class, only the constructor, its two accessors and toString use this field.
     */
    private boolean DetailType;
    /**
     * 强制收看的最小时间
     */
    private Integer ForceWatchVideoTime;
    /**
     * 重要提示说明
     */
    private String ImportantTips;

    public LiveFour1V1() {
    }

    /**
     * Both Integer parameters accept null and no range is checked, so a zero or negative duration
     * is stored as given.
     */
    public LiveFour1V1(Integer maxDuration, boolean detailType, Integer forceWatchVideoTime, String importantTips) {
        MaxDuration = maxDuration;
        DetailType = detailType;
        ForceWatchVideoTime = forceWatchVideoTime;
        ImportantTips = importantTips;
    }

    /**
     * Returns Integer rather than int, so callers that unbox it must handle null, which is its
     * value after the no-argument constructor.
     */
    public Integer getForceWatchVideoTime() {
        return ForceWatchVideoTime;
    }

    public String getImportantTips() {
        return ImportantTips;
    }

    public Integer getMaxDuration() {
        return MaxDuration;
    }

    public boolean isDetailType() {
        return DetailType;
    }

    public void setDetailType(boolean detailType) {
        DetailType = detailType;
    }

    public void setForceWatchVideoTime(Integer forceWatchVideoTime) {
        ForceWatchVideoTime = forceWatchVideoTime;
    }

    public void setImportantTips(String importantTips) {
        ImportantTips = importantTips;
    }

    public void setMaxDuration(Integer maxDuration) {
        MaxDuration = maxDuration;
    }

    @Override
    public String toString() {
        return "LiveFour1V1{" +
                "MaxDuration=" + MaxDuration +
                ", DetailType=" + DetailType +
                ", ForceWatchVideoTime=" + ForceWatchVideoTime +
                ", ImportantTips='" + ImportantTips + '\'' +
                '}';
    }

}
