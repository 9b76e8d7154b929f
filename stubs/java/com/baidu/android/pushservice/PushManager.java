// Stand-in for the Baidu push SDK class com.baidu.android.pushservice.PushManager (not served by
// any registry). Plain no-op push: nothing is started and push is never enabled.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static boolean isPushEnabled(Context context) {
        return false;
    }
}
