// Stand-in for the UpYun form-API client class com.upyun.api.Uploader (not served by any
// registry). A small working replacement for the cloud upload: upload() copies the file into a
// local store folder (STORE_DIR/<bucket><path>) and returns the stored path, i.e. the policy's
// save-key with a leading "/", as the service would.
package com.upyun.api;

import android.util.Base64;

import com.upyun.api.utils.UpYunException;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Uploader {

    /** Setting: the folder uploads are stored in (one sub-folder per bucket). */
    public static String STORE_DIR =
            new File(System.getProperty("java.io.tmpdir"), "upyun-store").getPath();

    /** How long a policy stays valid, in seconds. */
    private static final long EXPIRES_IN_SECONDS = 600;

    private Uploader() {
    }

    /** Expiration for a policy: unix time in seconds, a little in the future. */
    public static long getExpiration() {
        return System.currentTimeMillis() / 1000L + EXPIRES_IN_SECONDS;
    }

    public static String upload(String policy, String signature, String url, File file)
            throws UpYunException {
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new UpYunException("file not found or not readable: " + file);
        }
        String saveKey;
        String bucket;
        try {
            JSONObject json = new JSONObject(
                    new String(Base64.decode(policy, Base64.DEFAULT), "UTF-8"));
            saveKey = json.getString("save-key");
            bucket = json.optString("bucket", "");
        } catch (Exception e) {
            throw new UpYunException("invalid policy: " + e.getMessage(), e);
        }
        String path = saveKey.startsWith("/") ? saveKey : "/" + saveKey;
        File dest = new File(new File(STORE_DIR, bucket), path.substring(1));
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new UpYunException("cannot create store folder " + parent);
        }
        try {
            Files.copy(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UpYunException("cannot store " + file + ": " + e.getMessage(), e);
        }
        return path;
    }
}
