/*
 * Stand-in for Weex's WXSDKEngine (the uni-app/Weex host, not served here): only the module base that
 * TXAgoraRTM extends. The host sets mWXSDKInstance on each module it makes and calls destroy() when done.
 */
package com.taobao.weex;

public class WXSDKEngine {

    public static abstract class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
