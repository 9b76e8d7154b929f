package com.jallenex.utils;

import android.util.Log;

/**
 * 日志输出. Null tags and messages are allowed: android.util.Log throws on a null message, and
 * many callers pass e.getMessage().
 */
public class LogDebugUtil {

	private static final String DEFAULT_TAG = "JalleNex";

	public static void i(String tag, String msg) {
		try {
			Log.i(tag == null ? DEFAULT_TAG : tag, msg == null ? "null" : msg);
		} catch (Throwable t) {
			// logging must never break the caller
		}
	}

	public static void e(String tag, String msg) {
		try {
			Log.e(tag == null ? DEFAULT_TAG : tag, msg == null ? "null" : msg);
		} catch (Throwable t) {
		}
	}
}
