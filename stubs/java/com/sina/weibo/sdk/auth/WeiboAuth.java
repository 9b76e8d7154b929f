// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.WeiboAuth (not served by any
// registry). There is no Weibo service: authorisation answers at once through onWeiboException
// that it is not available.
package com.sina.weibo.sdk.auth;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboAuth {

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    /** (sic) the spelling the app calls. */
    public void anthorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo service is not available"));
        }
    }
}
