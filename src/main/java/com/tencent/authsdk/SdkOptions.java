/*
 * Option holder whose Builder returns a new, empty SdkOptions on each build.
 */
package com.tencent.authsdk;

/**
 *  sdk选项, 由SdkConfig保存
 */
public class SdkOptions {

    public static class Builder {
        public SdkOptions build() {
            return new SdkOptions();
        }
    }
}
