/*
 * Stand-in for Weex's JSCallback: a JavaScript function handed to a module method, which the module may call
 * again and again with a result.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invokeAndKeepAlive(Object data);
}
