package com.tencent.authsdk;

/**
 *  认证参数, 由SdkConfig保存
 */
public class AuthParams {
}
