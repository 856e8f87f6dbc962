/*
 * Process-wide static store for the SDK's context, configuration objects, caller callback, app id
 * and a counter. Setup code calls the setters, and any code can then read the values through the
 * getters without passing them around. Getters return null until the matching setter has run,
 * except getOptions and getConfiguration, which build a default on first use. setConfigField
 * changes one AuthConfig field by name, so it acts on whatever setAuthConfig stored.
 */
package com.tencent.authsdk.config;

import android.content.Context;

import com.tencent.authsdk.AuthConfig;
import com.tencent.authsdk.Configuration;
import com.tencent.authsdk.AuthParams;
import com.tencent.authsdk.SdkOptions;
import com.tencent.authsdk.callback.IdentityCallback;

import java.lang.reflect.Field;

/**
 *  sdk运行的全局配置, 包括各个选项及配置的存取方法, 以及一个计数器count
 */
public class SdkConfig {
    private static Context context;
    private static AuthConfig authConfig;
    private static SdkOptions options;
    private static Configuration configuration;
    private static AuthParams authParams;
    private static IdentityCallback callback;
    private static String appId;
    /**
     * Public, so it can also be changed directly, bypassing incrementCount and resetCount.
     */
    public static int count = 0;


    public static void setContext(Context context) {
        SdkConfig.context = context;
    }

    public static void setAuthConfig(AuthConfig authConfig) {
        SdkConfig.authConfig = authConfig;
    }

    public static void setConfiguration(Configuration configuration) {
        SdkConfig.configuration = configuration;
    }

    public static void setAuthParams(AuthParams authParams) {
        SdkConfig.authParams = authParams;
    }

    public static void setCallback(IdentityCallback callback) {
        SdkConfig.callback = callback;
    }

    public static void setAppId(String appId) {
        SdkConfig.appId = appId;
    }

    public static boolean setConfigField(String name , Object value) {
        try {
            // getDeclaredField finds only fields declared in AuthConfig itself, not inherited
            // ones, and setAccessible lets private fields be written.
            Field f = AuthConfig.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(authConfig, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown name, a value of the wrong type, or a null
            // authConfig for an instance field, is printed and reported as false.
            return false;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static IdentityCallback getCallback() {
        return callback;
    }

    public static AuthConfig getAuthConfig() {
        return authConfig;
    }

    public static String getAppId() {
        return appId;
    }

    public static AuthParams getAuthParams() {
        return authParams;
    }

    public static SdkOptions getOptions() {
        if(options == null) {
            options = new SdkOptions.Builder().build();
        }
        return options;
    }

    public static Configuration getConfiguration() {
        if(configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    public static void incrementCount() {
        count++;
    }

    public static void resetCount() {
        count = 0;
    }

    public static int getCount() {
        return count;
    }

}
