/*
 * Sends form-encoded POST requests and parses the reply body as JSON, returning null on any
 * failure instead of throwing. One shared instance holds the base URL, which must be set before
 * the first request. request appends the API name to that URL and adds a Token header when one is
 * given, while requestSecondary posts a single key=value pair to the base URL itself.
 */
package com.tencent.authsdk.net;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 *  以表单POST请求接口, 返回解析后的JSON; 服务器地址由调用方设置
 */
public class HttpRequester {
    private static HttpRequester instance;
    private String baseUrl;

    private HttpRequester() {}

    public static HttpRequester getInstance() {
        if(instance == null) {
            instance = new HttpRequester();
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public JSONObject request(String params, String apiName, String token) {
        return post(baseUrl + apiName, params, token);
    }

    public JSONObject requestSecondary(String key, String value) {
        return post(baseUrl, key + "=" + value, null);
    }

    private JSONObject post(String url, String body, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null)
                connection.setRequestProperty("Token", token);
            try (OutputStream out = connection.getOutputStream()) {
                if (body != null)
                    out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for HTTP error statuses, so those replies also end in the
            // catch and return null.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.e("Tencent-tag", url + ": " + e);
            return null;
        }
    }
}
