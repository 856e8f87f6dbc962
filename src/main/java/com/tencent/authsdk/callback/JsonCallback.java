/*
 * Outcome of a network request: parsed JSON, or code, message and response.
 */
package com.tencent.authsdk.callback;

import org.json.JSONObject;

/**
 *  网络请求结果回调
 */
public interface JsonCallback {
    void onSuccess(JSONObject response);

    void onError(int code, String msg, JSONObject response);
}
