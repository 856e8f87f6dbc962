/*
 * Stores the API token in the private "authsdk_api" preferences; getInstance builds a new wrapper
 * on every call, so instances share state only through that file.
 */
package com.tencent.authsdk.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  接口设置, 保存在SharedPreferences中
 */
public class ApiSettings {
    private static final String KEY_TOKEN = "token";
    private final SharedPreferences preferences;

    private ApiSettings(Context context) {
        preferences = context.getSharedPreferences("authsdk_api", Context.MODE_PRIVATE);
    }

    public static ApiSettings getInstance(Context context) {
        return new ApiSettings(context);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        // apply() saves in the background, but later reads see the new value at once.
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }
}
