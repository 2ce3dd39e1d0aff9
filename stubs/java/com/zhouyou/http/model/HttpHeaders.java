package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for EasyHttp's header set (not served by any registry): names and values sent with
 * every request.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
