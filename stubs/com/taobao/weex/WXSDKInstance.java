/*
 * Stand-in for Weex's WXSDKInstance (one page of the Weex host): it only holds the page's Android Context.
 */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
