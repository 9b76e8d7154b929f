// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (not served by any
// registry). Plain no-op analytics: nothing is recorded or sent, and there is no online config.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /** No online config: every parameter is unset, which callers test as "". */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
