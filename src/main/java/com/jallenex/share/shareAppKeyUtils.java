/*
 * Resolves the share SDK app IDs, the Sina secret and callback, SHOPHOST, SHARE_SHUOSHUO and
 * UrlConfig.HOST. The fields first load from the MobclickAgent online config when the class
 * initializes. CheckValue then either overwrites all of them with PackageConfig debug values when
 * isdebug is set, or fills each one that is still empty from the PackageConfig defaults. ShareMenu
 * calls CheckValue each time it is built.
 */
package com.jallenex.share;

import com.jallenex.MainApplication;
import com.jallenex.activity.PackageConfig;
import com.jallenex.net.UrlConfig;
import com.umeng.analytics.MobclickAgent;

public class shareAppKeyUtils {

    /**
     * Read once at class initialization, so later changes to the online config do not reach these
     * fields; CheckValue treats an empty string as unset.
     */
    public static String SHOPHOST = MobclickAgent.getConfigParams(MainApplication.getInstance(), "SHOPHOSTJUMP");
    public static String SINA_APP_ID = MobclickAgent.getConfigParams(MainApplication.getInstance(), "SINA_APP_ID");
    public static String SINA_SECRET = MobclickAgent.getConfigParams(MainApplication.getInstance(), "SINA_SECRET");
    public static String SINA_CALLBACK = MobclickAgent.getConfigParams(MainApplication.getInstance(), "SINA_CALLBACK");
    public static String WX_APP_ID = MobclickAgent.getConfigParams(MainApplication.getInstance(), "WX_APP_ID");
    /**
     * WX_APP_SECRET and QQ_APP_KEY are fixed literals that CheckValue never touches.
     */
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static String QQ_APP_ID = MobclickAgent.getConfigParams(MainApplication.getInstance(), "QQ_APP_ID");
    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static String SHARE_SHUOSHUO = MobclickAgent.getConfigParams(MainApplication.getInstance(), "SHARE_SHUOSHUO");

    /**
     * While true, every CheckValue call replaces the loaded values with the debug set.
     */
    public static boolean isdebug = false;

    public static void CheckValue() {
        if (isdebug) {
            WX_APP_ID = PackageConfig.WX_APP_ID_Debug;
            QQ_APP_ID = PackageConfig.QQ_APP_ID_Debug;
            SINA_APP_ID = PackageConfig.SINA_APP_ID_Debug;
            SINA_SECRET = PackageConfig.SINA_SECRET_Debug;
            SINA_CALLBACK = PackageConfig.SINA_CALLBACK_Debug;
            UrlConfig.HOST = PackageConfig.UrlConfigHOST_Debug;
            SHOPHOST = PackageConfig.SHOPHOST_Debug;
            SHARE_SHUOSHUO = PackageConfig.SHARE_SHUOSHUO_Debug;

        } else {
            // Example: if WX_APP_ID is empty, it becomes PackageConfig.WX_APP_ID; a later call
            // finds it non-empty and keeps it, so repeated calls change nothing.
            if (WX_APP_ID.equals("")) {
                WX_APP_ID = PackageConfig.WX_APP_ID;
            }
            if (QQ_APP_ID.equals("")) {
                QQ_APP_ID = PackageConfig.QQ_APP_ID;
            }
            if (SINA_APP_ID.equals("")) {
                SINA_APP_ID = PackageConfig.SINA_APP_ID;
            }
            if (SINA_SECRET.equals("")) {
                SINA_SECRET = PackageConfig.SINA_SECRET;
            }
            if (SINA_CALLBACK.equals("")) {
                SINA_CALLBACK = PackageConfig.SINA_CALLBACK;
            }
            // HOST has no online config entry here and starts empty, so the first call sets it to
            // PackageConfig.UrlConfigHOST unless it was already assigned.
            if(UrlConfig.HOST.equals("")){
                UrlConfig.HOST = PackageConfig.UrlConfigHOST;
            }
            if (SHOPHOST.equals("")) {
                SHOPHOST = PackageConfig.SHOPHOST;
            }
            if (SHARE_SHUOSHUO.equals("")) {
                SHARE_SHUOSHUO = PackageConfig.SHARE_SHUOSHUO;
            }
        }
    }
}
