package com.jallenex.share.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo session in the preferences file "com_weibo_sdk_android".
 */
public class SinaAccessTokenKeeper {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		pref.edit().putString("uid", token.getUid()).putString("token", token.getToken())
				.putString("refresh_token", token.getRefreshToken())
				.putLong("expiresTime", token.getExpiresTime()).commit();
	}

	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		pref.edit().clear().commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("token", ""));
		token.setRefreshToken(pref.getString("refresh_token", ""));
		token.setExpiresTime(pref.getLong("expiresTime", 0));
		return token;
	}
}
