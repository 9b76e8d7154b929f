/*
 * Builds one shared Apache HttpClient on first use and sends form-encoded POST or query-string GET
 * requests with it, parsing each reply as a JSON object. getHttpClient creates the client under
 * the class lock, and both doPost and doGet fetch it through that method, so all requests share
 * one connection pool. Both request methods add a vc parameter holding the app version. They
 * return null on a non-200 status, on a missing body or on any caught exception, and otherwise
 * wrap the parsed object in HttpJsonResponse.
 */
package com.jallenex.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class CustomerHttpClinet {
	/**
	 * 20 000 ms, used alike for the wait on a pooled connection, the connect timeout and the
	 * socket read timeout.
	 */
	private static final int DEFALUT_CONNECTION_TIMEOUT = 1000 * 20;
	/**
	 * Caps connections per route and in total at 20, so at most 20 requests are in flight at once
	 * through this client.
	 */
	private static final int DEFAULT_MAX_CONNECTIONS = 20;
	/**
	 * Null until the first getHttpClient call, then reused by every request.
	 */
	private static HttpClient customerHttpClient;
	private static final String CHARSET = HTTP.UTF_8;
	private static final String TAG = "CustomerHttpClinet";

	private CustomerHttpClinet() {

	}

	/**
	 * Synchronized on the class so threads racing on the first call cannot build two clients;
	 * later calls return the same instance.
	 */
	public synchronized static HttpClient getHttpClient() {
		if (null == customerHttpClient) {
			HttpParams params = new BasicHttpParams();
			// 设置一些基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			HttpProtocolParams.setUseExpectContinue(params, true);

			ConnManagerParams.setTimeout(params, DEFALUT_CONNECTION_TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(params,
					DEFALUT_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, DEFALUT_CONNECTION_TIMEOUT);
			ConnManagerParams.setMaxConnectionsPerRoute(params,
					new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS));
			ConnManagerParams.setMaxTotalConnections(params,
					DEFAULT_MAX_CONNECTIONS);
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			// Redirects are not followed, so a 3xx answer fails the status check in doPost and
			// doGet and gives null.
			HttpClientParams.setRedirecting(params, false);
			HttpConnectionParams.setTcpNoDelay(params, true);
			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			// The thread-safe manager lets this one client serve several threads at once, pooling
			// connections within the limits set above.
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}

	/**
	 * 发送文本post请求
	 */
	public static HttpJsonResponse doPost(String url, Map<String, Object> params) {
		HttpJsonResponse response = null;
		try {
			List formparams = new ArrayList();
			ArrayList pairs = new ArrayList();
			String urlLog = url;
			// Writes vc into the caller's own map, so the map must be mutable and it keeps the
			// entry after the call.
			params.put("vc", DeviceInfo.getAppVersion());
			for (Entry<String, Object> entry : params.entrySet()) {
				String value = "";
				// Empty values are sent as an empty string; other values are trimmed first.
				if (!StringUtils.isEmpty(entry.getValue())) {
					value = entry.getValue().toString().trim();
				}
				urlLog += "&"
						+ entry.getKey()
						+ "="
						+ (StringUtils.isEmpty(entry.getValue()) ? ""
								: entry.getValue().toString().trim());
				NameValuePair bn = new BasicNameValuePair(entry.getKey(), value);
				formparams.add(bn);
			}
			// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
					CHARSET);

			LogDebugUtil.i(TAG, url);
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient httpClient = CustomerHttpClinet.getHttpClient();

			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				LogDebugUtil.e(TAG, "请求失败");
				// Reads out the body of a failed response so its connection goes back to the pool
				// before returning null.
				if (httpResponse.getEntity() != null)
					httpResponse.getEntity().consumeContent();
				return null;
			}
			HttpEntity resEntity = httpResponse.getEntity();
			if (resEntity == null) {
				return null;
			}

			String responseString = EntityUtils.toString(resEntity, CHARSET);
			// The cast requires the body to be a JSON object; an array or a primitive throws
			// ClassCastException, which the last catch logs, so null is returned.
			response = new HttpJsonResponse(
					(JsonObject) new JsonParser().parse(responseString));

		} catch (UnsupportedEncodingException e) {
			LogDebugUtil.e(TAG, e.getMessage());
		} catch (ClientProtocolException e) {
			LogDebugUtil.e(TAG, e.getMessage());
		} catch (IOException e) {
			LogDebugUtil.e(TAG, e.getMessage());
		} catch (Exception e) {
			LogDebugUtil.e(TAG, e.getMessage());
		}
		return response;
	}

	/**
	 * URL-encodes the text form of s in UTF-8; null gives an empty string.
	 */
	static private String encode(Object s) {
		String ret = "";
		try {
			if (s == null || s.toString().trim() == "")
				return ret;
			ret = URLEncoder.encode(s.toString(), HTTP.UTF_8);
			return ret;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s.toString();
	}

	/**
	 * 发送文本get请求
	 */
	public static HttpJsonResponse doGet(String url, Map<String, Object> params) {
		HttpJsonResponse response = null;
		try {
			// Renames any vc parameter already in the url to "1", because the replacement is group
			// 1 followed by a literal 1; e.g. "a?vc=5&x=2" becomes "a?1=5&x=2", so the vc appended
			// next is the only one.
			String q = url.replaceAll("([\\?|&])vc=", "$11=");
			// Joins with ? or & depending on whether the url already has a query, and always ends
			// with &, so the parameters can follow directly.
			q += (q.indexOf('?') >= 0 ? '&' : '?') + "vc=" + DeviceInfo.getAppVersion()
					+ "&";
			StringBuilder sbd = new StringBuilder();
			// i counts the entries left, so & goes between pairs but not after the last; e.g.
			// {a=1, b=2} gives "a=1&b=2". Keys are appended as they are, and only values go
			// through encode. With no params the url ends in the & added above.
			int i = params.size();
			for (Entry<String, Object> entry : params.entrySet()) {
				sbd.append(entry.getKey() + "=");
				String value = "";
				if (!StringUtils.isEmpty(entry.getValue()))
					value = entry.getValue().toString().trim();
				sbd.append(encode(value));

				if (i != 1)
					sbd.append("&");
				i--;
			}

			q += sbd.toString();

			HttpGet request = new HttpGet(q);
			LogDebugUtil.i(TAG, q);
			HttpClient httpClient = CustomerHttpClinet.getHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				LogDebugUtil.e(TAG, "请求失败");
				if (httpResponse.getEntity() != null)
					httpResponse.getEntity().consumeContent();
				return null;
			}
			HttpEntity resEntity = httpResponse.getEntity();
			if (resEntity == null) {
				return null;
			}
			String responseString = EntityUtils.toString(resEntity, CHARSET);
			response = new HttpJsonResponse(
					(JsonObject) new JsonParser().parse(responseString));
		} catch (UnsupportedEncodingException e) {
			LogDebugUtil.e(TAG, e.getMessage());
		} catch (ClientProtocolException e) {
			LogDebugUtil.e(TAG, e.getMessage());
		} catch (IOException e) {
			LogDebugUtil.e(TAG, "doGet IOException ");
		} catch (Exception e) {
			LogDebugUtil.e(TAG, e.getMessage());
		}
		return response;
	}

}
