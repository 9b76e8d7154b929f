package com.jallenex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallenex.MainApplication;

/**
 * 应用配置存储. One preferences file for the whole app, reached without a Context through
 * MainApplication. Every write is a synchronous commit(), so a value written just before
 * starting another screen (or before System.exit) is on disk when it is read. The file is
 * opened at each use (Android keeps it open), so getInstance() is safe in field initialisers.
 */
public class KKeyeSharedPreferences {

	private static final String PREFS_NAME = "kkeye_preferences";
	private static KKeyeSharedPreferences instance;

	private KKeyeSharedPreferences() {
	}

	public static synchronized KKeyeSharedPreferences getInstance() {
		if (instance == null) {
			instance = new KKeyeSharedPreferences();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return MainApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The stored value whatever its type, for reads that hit a different type. */
	private Object raw(String key) {
		return prefs().getAll().get(key);
	}

	public String getString(String key, String defValue) {
		try {
			return prefs().getString(key, defValue);
		} catch (ClassCastException e) {
			Object v = raw(key);
			return v == null ? defValue : String.valueOf(v);
		}
	}

	public void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		try {
			return prefs().getInt(key, defValue);
		} catch (ClassCastException e) {
			Object v = raw(key);
			if (v instanceof Number) {
				return ((Number) v).intValue();
			}
			if (v instanceof String) {
				return StringUtils.StringToInt((String) v);
			}
			return defValue;
		}
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	// "USEX" is stored with putInt and read once with getLong, so other number types are widened
	public long getLong(String key, long defValue) {
		try {
			return prefs().getLong(key, defValue);
		} catch (ClassCastException e) {
			Object v = raw(key);
			if (v instanceof Number) {
				return ((Number) v).longValue();
			}
			if (v instanceof String) {
				return StringUtils.convertString((String) v);
			}
			return defValue;
		}
	}

	public void putLong(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		try {
			return prefs().getBoolean(key, defValue);
		} catch (ClassCastException e) {
			Object v = raw(key);
			if (v instanceof Number) {
				return ((Number) v).intValue() != 0;
			}
			if (v instanceof String) {
				return Boolean.parseBoolean((String) v);
			}
			return defValue;
		}
	}

	public void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}
}
