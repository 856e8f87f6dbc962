/*
 * Singleton client that turns each authentication step (liveness codes and checks, configuration,
 * OCR, base64 upload, identity update, location) into one asynchronous HttpTask. Each request
 * method builds an insertion-ordered parameter map and turns it into a body string. It names an
 * endpoint path and attaches the token read from ApiSettings for the current context. It wraps the
 * caller's ApiCallback in an ApiRequestCallback that receives the later network outcome. Calls
 * return at once and results arrive only through the callback; except in saveLocation, which takes
 * no callback, a throw while building or starting the task is reported to the caller straight
 * away.
 */
package com.tencent.authsdk.base.api;

import android.text.TextUtils;

import com.tencent.authsdk.base.ApiSettings;
import com.tencent.authsdk.base.BaseApi;
import com.tencent.authsdk.net.HttpTask;
import com.tencent.authsdk.widget.ParamEncoder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  认证相关接口
 */
public class AuthApi extends BaseApi {
    /**
     * Shared instance, created lazily on the first getInstance call and reused by every later
     * call.
     */
    private static AuthApi instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AuthApi() {}

    public static AuthApi getInstance() {
        if(instance == null) {
            instance = new AuthApi();
        }

        return instance;
    }

    /**
     * Returns the ParamEncoder form of the map, or null when the map is null or empty, so
     * parameterless calls such as getActionCode and getConfig send a null body string.
     */
    private static String encodeParams(Map<String, Object> params) {
        return params != null && params.size() > 0 ? new ParamEncoder().encode(params) : null;
    }

    /**
     * Builds a query-style string in map iteration order; for {Name=A, IdCard=B} the loop yields
     * "Name=A&IdCard=B&" before trimming, and a null or empty map gives an empty string, never
     * null.
     */
    private static String joinParams(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        if(params != null && params.size() > 0) {
            for(String key : params.keySet())
                builder.append(key).append('=').append(params.get(key)).append('&');
            // Drops the trailing '&' the loop always leaves; it sits inside the size check because
            // deleteCharAt(-1) on an empty builder would throw.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }


    /**
     * 获取随机动作
     */
    public void getActionCode(final ApiCallback callback) {
        // The HttpTask constructor already schedules its timeout, and execute() runs the request
        // off the UI thread, so this method returns before any result; the outcome reaches
        // callback through ApiRequestCallback.
        try {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            new HttpTask(encodeParams(params), "liveness/actioncode", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if building or starting the task throws; the caller gets failure with a
            // new default ErrorResult instead of waiting for a response that will never come.
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 获取随机数字
     */
    public void getLipCode(final ApiCallback callback) {
        try {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            new HttpTask(encodeParams(params), "liveness/lipcode", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 活体检测
     */
    public void actionLiveness(String mediaKey, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            // A null mediaKey is still put, since LinkedHashMap accepts null values.
            params.put("MediaKey", mediaKey);
            new HttpTask(encodeParams(params), "liveness/actionliveness", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 活体检测
     */
    public void lipLiveness(String mediaKey, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("MediaKey", mediaKey);
            new HttpTask(encodeParams(params), "liveness/lipliveness", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 活体检测
     */
    public void silentLiveness(String mediaKey, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("MediaKey", mediaKey);
            // Same flow as actionLiveness; only the endpoint path differs.
            new HttpTask(encodeParams(params), "liveness/silentliveness", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 获取配置信息
     */
    public void getConfig(final ApiCallback callback) {
        try {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            new HttpTask(encodeParams(params), "auth/getConfig", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }


    /**
     * 获取OCR信息
     */
    public void getOcrInfo(int type, String mediaKey, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("", type);
            params.put("MediaKey", mediaKey);
            new HttpTask(encodeParams(params), "ocr/ocrinfo", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 上传Base64数据
     */
    public void uploadBase64(String mediaData, String type, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("MediaData", mediaData);
            params.put("", type);
            new HttpTask(encodeParams(params), "common/upLoadBase64", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 更新身份信息
     */
    public void updateIdInfo(String name, String idNum, String address, final ApiCallback callback) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("Name", name);
            params.put("IdCard", idNum);
            // TextUtils.isEmpty is true for null and for a zero-length string, so Address is left
            // out rather than sent blank, while Name and IdCard are always put, even when null.
            if(!TextUtils.isEmpty(address))
                params.put("Address", address);
            new HttpTask(encodeParams(params), "ocr/updateidinfo", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }

    /**
     * 保存地址接口
     */
    public void saveLocation(String longitude, String latitude) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
            // Fire-and-forget: ApiRequestCallback gets a null ApiCallback, and a thrown exception
            // is only printed because there is no caller callback to notify.
            new HttpTask(encodeParams(params), "auth/saveLocation", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", null)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询身份信息
     */
    public void checkIdInfo(final ApiCallback callback) {
        try {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            // Unlike the other requests, the body comes from joinParams, so the empty map yields
            // an empty string instead of the null encodeParams would give.
            new HttpTask(joinParams(params), "ocr/checkidinfo", ApiSettings.getInstance(getContext()).getToken(), new ApiRequestCallback("", callback)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, new ApiRequestCallback.ErrorResult());
        }
    }


    /**
     * Receives each request's outcome as a success flag plus an ErrorResult; the failure paths in
     * this class pass a new default instance.
     */
    public interface ApiCallback {
        void onResult(boolean success, ApiRequestCallback.ErrorResult result);
    }

}
