// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.net.AsyncWeiboRunner (not served by any
// registry). There is no Weibo service: every request answers at once through onError that it is
// not available.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    public static void request(String url, WeiboParameters params, String httpMethod,
            RequestListener listener) {
        if (listener != null) {
            listener.onError(new WeiboException("Weibo service is not available"));
        }
    }
}
