/*
 * Declares one failure callback per kind of request error: a bad HTTP status, an error code in the
 * JSON, unparseable JSON, a business error for a URL, and an expired or wrong token.
 */
package com.jallenex.net;

import com.androidquery.callback.AjaxStatus;

public abstract class IHttpContext
{
    /**
     * 发生HTTPCODE错误
     */
    public abstract void onHttpCodeError(AjaxStatus status);

    /**
     * JSON返回码错误
     */
    public abstract void onJsonCodeError(HttpJsonResponse response);

    /**
     * JSON解析错误
     */
    public abstract void onJsonParseError();

    /**
     * 发生逻辑错误
     */
    public abstract void onBusinessError(String url);

    /**
     * Token过期或不正确
     */
    public abstract void onTokenExpired();

}
