/*
 * Base for API classes, giving them the Context that SdkConfig holds.
 */
package com.tencent.authsdk.base;

import android.content.Context;

import com.tencent.authsdk.config.SdkConfig;

/**
 *  接口基础类
 */
public class BaseApi {

    protected Context getContext() {
        return SdkConfig.getContext();
    }
}
