/*
 * Reports a failed request by URL and status, with or without the parsed response.
 */
package com.jallenex.net;

import com.androidquery.callback.AjaxStatus;

public interface IHttpListener
{
    /**
     * 当发生网络错误时调用,包括HTTP错误、JSON解析错误、业务错误
     */
    void onHttpError(String url, AjaxStatus status, HttpJsonResponse json);

    /**
     * 当发生网络错误时调用,包括HTTP错误、JSON解析错误、业务错误
     */
    void onHttpError(String url, AjaxStatus status);
}
