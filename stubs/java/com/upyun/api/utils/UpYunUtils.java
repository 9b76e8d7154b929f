// Stand-in for the UpYun form-API client class com.upyun.api.utils.UpYunUtils (not served by any
// registry). The policy is Base64 of the JSON {"save-key", "expiration", "bucket"}; the signature
// is the lower-case hex MD5 of its argument.
package com.upyun.api.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public class UpYunUtils {

    private UpYunUtils() {
    }

    public static String makePolicy(String saveKey, long expiration, String bucket)
            throws UpYunException {
        if (saveKey == null || saveKey.length() == 0) {
            throw new UpYunException("save-key is empty");
        }
        try {
            JSONObject json = new JSONObject();
            json.put("save-key", saveKey);
            json.put("expiration", expiration);
            json.put("bucket", bucket);
            return Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new UpYunException("cannot build policy: " + e.getMessage(), e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new UpYunException("cannot build policy: " + e.getMessage(), e);
        }
    }

    public static String signature(String source) {
        return md5(source);
    }

    static String md5(String source) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
