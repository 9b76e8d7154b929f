// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.WeiboParameters (not served by any
// registry): ordered request parameters.
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public WeiboParameters() {
    }

    public void add(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
