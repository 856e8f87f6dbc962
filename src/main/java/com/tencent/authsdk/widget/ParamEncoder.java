/*
 * Joins a map into a form body such as "k1=v1&k2=v2", URL-encoding in UTF-8 each key and the
 * String.valueOf of each value.
 */
package com.tencent.authsdk.widget;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 *  把参数编码为表单内容 (UTF-8)
 */
public class ParamEncoder {

    public String encode(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0)
                builder.append('&');
            builder.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }
}
