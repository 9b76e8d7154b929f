/*
 * Android Query transformer that decodes the response bytes and parses them with Gson into an
 * HttpJsonResponse, ignoring the requested type. A failed parse is reported to MobclickAgent with
 * the URL and the raw text, and null is returned.
 */
package com.jallenex.net;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.MainApplication;
import com.umeng.analytics.MobclickAgent;

public class JsonTransformer implements Transformer
{
	private static JsonTransformer INST = null;
	
	public static JsonTransformer getInstance()
	{
		if(INST == null) INST = new JsonTransformer();
		return INST;
	}
	
	private JsonTransformer(){}
	
	@Override
	public <T> T transform(String url, Class<T> type, String encoding,
			byte[] data, AjaxStatus status)
	{
		HttpJsonResponse response = null;
		String str = null;
		try
		{
			str = new String(data);
			// The cast needs a top-level object: a JSON array parses but fails the cast, so it
			// also ends in the catch and yields null.
			response = new HttpJsonResponse
		    	    	((JsonObject) new JsonParser().parse(str));
		    	    
		}
		catch(Exception e)
		{
			MobclickAgent.reportError(MainApplication.getInstance(), url + ",parse json error:" + e.getMessage() 
					+ ",response:" + str);
			e.printStackTrace();
		}
		
		return (T)response;
	}

}
