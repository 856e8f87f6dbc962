/*
 * Adapts a network JsonCallback to an AuthApi.ApiCallback: each outcome is logged under the label,
 * then passed on as a success flag plus an ErrorResult carrying code, message and the server's
 * JSON. Success is always reported with code 0 and an empty message.
 */
package com.tencent.authsdk.base.api;

import android.util.Log;

import com.tencent.authsdk.callback.JsonCallback;

import org.json.JSONObject;

/**
 *  把网络请求结果交给AuthApi.ApiCallback
 */
public class ApiRequestCallback implements JsonCallback {
    private final String label;
    private final AuthApi.ApiCallback callback;

    public ApiRequestCallback(String label, AuthApi.ApiCallback callback) {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.i("Tencent-tag", label + ": success");
        // With a null callback the request still runs, and only the log line is left of its
        // outcome.
        if (callback != null)
            callback.onResult(true, new ErrorResult(0, "", response));
    }

    @Override
    public void onError(int code, String msg, JSONObject response) {
        Log.e("Tencent-tag", label + ": code=" + code + ",msg=" + msg);
        if (callback != null)
            callback.onResult(false, new ErrorResult(code, msg, response));
    }

    /**
     *  请求结果: 错误码, 错误信息及服务器返回的内容
     */
    public static class ErrorResult {
        public int code;
        public String msg;
        public JSONObject response;

        public ErrorResult() {
        }

        public ErrorResult(int code, String msg, JSONObject response) {
            this.code = code;
            this.msg = msg;
            this.response = response;
        }
    }
}
