package com.tencent.authsdk.callback;

/**
 *  认证结果回调, 由SdkConfig保存
 */
public interface IdentityCallback {
}
