package com.tencent.authsdk;

/**
 *  sdk配置, 由SdkConfig保存
 */
public class Configuration {
}
