/*
 * Transformer that returns the response bytes as a String decoded with the platform default
 * charset, ignoring the encoding and type arguments; its single instance is created lazily on
 * first use.
 */
package com.jallenex.net;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.jallenex.MainApplication;
import com.umeng.analytics.MobclickAgent;

public class StringTransformer implements Transformer
{
	private static StringTransformer INST = null;
	
	public static StringTransformer getInstance()
	{
		if(INST == null) INST = new StringTransformer();
		return INST;
	}
	
	private StringTransformer(){}
	
	@Override
	public <T> T transform(String url, Class<T> type, String encoding,
			byte[] data, AjaxStatus status)
	{
		String str = null;
		try {
			// If data is null the String constructor throws NullPointerException; the error is
			// reported with a null response text and null is returned.
			str = new String(data);
		} catch (Exception e) {
			MobclickAgent.reportError(MainApplication.getInstance(), url + ",parse json error:" + e.getMessage() 
					+ ",response:" + str);
			e.printStackTrace();
		}
		return (T)str;
	}

}
