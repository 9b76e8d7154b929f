// Stand-in for the UpYun form-API client class com.upyun.api.Uploader (not served by any
// registry). A small working replacement for the cloud upload: upload() copies the file into a
// local store folder (STORE_DIR/<bucket><path>) and returns the stored path, i.e. the policy's
// save-key with its {year}/{mon}/{day}/{hour}/{min}/{sec}/{random}/{random32}/{filename}/
// {suffix}/{.suffix}/{filemd5} placeholders filled in and a leading "/", as the service would.
package com.upyun.api;

import android.util.Base64;

import com.upyun.api.utils.UpYunException;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class Uploader {

    /** Setting: the folder uploads are stored in (one sub-folder per bucket). */
    public static String STORE_DIR =
            new File(System.getProperty("java.io.tmpdir"), "upyun-store").getPath();

    /** How long a policy stays valid, in seconds. */
    private static final long EXPIRES_IN_SECONDS = 600;

    private static final Random RANDOM = new Random();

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
        String path = expand(saveKey, file);
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        File dest = new File(new File(STORE_DIR, bucket), path.substring(1));
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new UpYunException("cannot create store folder " + parent);
        }
        try {
            copy(file, dest);
        } catch (IOException e) {
            throw new UpYunException("cannot store " + file + ": " + e.getMessage(), e);
        }
        return path;
    }

    private static String expand(String key, File file) throws UpYunException {
        if (key.indexOf('{') < 0) {
            return key;
        }
        Calendar c = Calendar.getInstance();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String suffix = dot >= 0 ? name.substring(dot + 1) : "";
        String base = dot >= 0 ? name.substring(0, dot) : name;
        key = key.replace("{year}", String.format(Locale.US, "%04d", c.get(Calendar.YEAR)))
                .replace("{mon}", String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1))
                .replace("{day}", String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH)))
                .replace("{hour}", String.format(Locale.US, "%02d", c.get(Calendar.HOUR_OF_DAY)))
                .replace("{min}", String.format(Locale.US, "%02d", c.get(Calendar.MINUTE)))
                .replace("{sec}", String.format(Locale.US, "%02d", c.get(Calendar.SECOND)))
                .replace("{random32}", randomDigits(32))
                .replace("{random}", randomDigits(16))
                .replace("{filename}", base)
                .replace("{.suffix}", suffix.length() > 0 ? "." + suffix : "")
                .replace("{suffix}", suffix);
        if (key.contains("{filemd5}")) {
            key = key.replace("{filemd5}", fileMd5(file));
        }
        return key;
    }

    private static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    private static String fileMd5(File file) throws UpYunException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    md.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new UpYunException("cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
