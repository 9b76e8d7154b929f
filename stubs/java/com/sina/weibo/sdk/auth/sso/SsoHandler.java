// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.sso.SsoHandler (not served by any
// registry). There is no Weibo client to hand results back, so the callback does nothing.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
