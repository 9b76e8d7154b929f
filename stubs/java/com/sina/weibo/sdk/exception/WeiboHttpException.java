// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.exception.WeiboHttpException (not
// served by any registry): a WeiboException carrying an HTTP/API status code.
package com.sina.weibo.sdk.exception;

public class WeiboHttpException extends WeiboException {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public WeiboHttpException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
