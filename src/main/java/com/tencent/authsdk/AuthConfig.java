/*
 * Groups six section objects (Common, Index, Ocr, LiveFour1V1, Fail, Success) into one mutable
 * root, each reached only through its own getter and setter. The no-argument constructor leaves
 * all six null, so a getter returns null until its setter runs; the six-argument constructor fills
 * them in one step. No method reads one section from another, so they can be set in any order.
 */
package com.tencent.authsdk;

import com.tencent.authsdk.config.model.Common;
import com.tencent.authsdk.config.model.Fail;
import com.tencent.authsdk.config.model.Index;
import com.tencent.authsdk.config.model.LiveFour1V1;
import com.tencent.authsdk.config.model.Ocr;
import com.tencent.authsdk.config.model.Success;

public class AuthConfig {

    /**
     * 公共配置
     */
    private Common Common;

    /**
     * 首页说明内容配置
     */
    private Index Index;

    /**
     * ocr内容配置
     */
    private Ocr Ocr;

    /**
     * 活体视屏配置
     */
    private LiveFour1V1 LiveFour1V1;

    /**
     * 失败页配置
     */
    private Fail Fail;

    /**
     * 成功页配置
     */
    private Success Success;

    public AuthConfig() {
    }

    /**
     * Stores the references as passed, with no null check and no copy.
     */
    public AuthConfig(Common common, Index index, Ocr ocr, LiveFour1V1 liveFour1V1, Fail fail, Success success) {
        Common = common;
        Index = index;
        Ocr = ocr;
        LiveFour1V1 = liveFour1V1;
        Fail = fail;
        Success = success;
    }

    /**
     * Fields share their type names, so inside this class a bare Common in an expression means the
     * field, while in a declaration it names the type.
     */
    public Common getCommon() {
        return Common;
    }

    public Fail getFail() {
        return Fail;
    }

    public Index getIndex() {
        return Index;
    }

    public LiveFour1V1 getLiveFour1V1() {
        return LiveFour1V1;
    }

    public Ocr getOcr() {
        return Ocr;
    }

    public Success getSuccess() {
        return Success;
    }

    public void setCommon(Common common) {
        Common = common;
    }

    public void setFail(Fail fail) {
        Fail = fail;
    }

    public void setIndex(Index index) {
        Index = index;
    }

    public void setLiveFour1V1(LiveFour1V1 liveFour1V1) {
        LiveFour1V1 = liveFour1V1;
    }

    public void setOcr(Ocr ocr) {
        Ocr = ocr;
    }

    public void setSuccess(Success success) {
        Success = success;
    }

    @Override
    public String toString() {
        return "AuthConfig{" +
                "Common=" + Common +
                ", Index=" + Index +
                ", Ocr=" + Ocr +
                ", LiveFour1V1=" + LiveFour1V1 +
                ", Fail=" + Fail +
                ", Success=" + Success +
                '}';
    }

}
