/*
 * Handles the error callbacks of one HTTP call, which is identified by its method name in log
 * messages, and shows toasts through the application context. When an Activity was supplied, an
 * expired token also opens the login screen.
 */
package com.jallenex.net;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.jallenex.MainApplication;
import com.jallenex.activity.RegLoginActivity;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.StringUtils;

public class HttpContextImpl extends IHttpContext {

	private String method;
	private Activity activity;
	
	public HttpContextImpl(String method) {
		this.method = method;
	}
	
	/**
	 * Use this constructor where token expiry should open the login screen.
	 */
	public HttpContextImpl(String method,Activity activity) {
		this.method = method;
		this.activity = activity;
	}
	
	@Override
	public void onHttpCodeError(AjaxStatus status) {
		
		int statusCode = status.getCode();
		
		String statusText = status.getMessage() + statusCode;
	}
	
//========================================== 业务错误 Begin ==================================================	
	
	@Override
	public void onJsonCodeError(HttpJsonResponse json) {

		// Every JSON-level error code is handled as a business error whose server message is shown
		// as it is.
		on500Error(json);
	}
	
	@Override
	public void onJsonParseError() {
		Log.d("onJsonParseError", "error on call:" + method);
	}
	
	//业务错误
	private void on500Error(HttpJsonResponse json){
		// Nothing is shown when the response carries no message.
		if( ! StringUtils.isEmpty(json.getMessage())){
			Toast.makeText(MainApplication.getInstance(), json.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	//服务器错误
	private void onServerError(){
		if (method != "config") {
			Log.d("Http", "error on call:" + method);
			// Chooses the text by network state: a server-busy message when the network is up,
			// otherwise a prompt to turn the network on.
			JalleNexToast.makeText(MainApplication.getInstance(), 
					Http.isNetworkAvailable()==true?"服务器休息一会,稍后再试.":"网络不可用,请打开网络后再试.", Toast.LENGTH_SHORT).show();
		}
		
	}	
//========================================== 业务错误 END ==================================================	
	
	@Override
	public void onBusinessError(String message) {
		
		JalleNexToast.makeText(MainApplication.getInstance(), 
				message, Toast.LENGTH_SHORT).show();
	}
	
	
	
	@Override
	public void onTokenExpired(){
		
		KKeyeSharedPreferences sharep = KKeyeSharedPreferences.getInstance();
		
		// The preference flags are written before any UI step, so the user is marked logged out
		// even when no activity is present.
		sharep.putBoolean("isLogin", false);
		
		sharep.putInt("exitlogin", 1);
		
		// With the one-argument constructor activity is null, so only the flags change and no
		// screen opens.
		if (activity != null) {
			
			JalleNexToast.makeText(activity,
					"您的登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(activity, RegLoginActivity.class);
			activity.startActivity(intent);				
		}
		
	}

}
