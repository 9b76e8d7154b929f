package com.jallenex.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * 错误信息记录. Default handler for uncaught exceptions: logs the crash with the device and
 * version, then hands it on to the handler that was installed before (normally the system's,
 * which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			Log.e(TAG, "crash in thread " + (thread == null ? "?" : thread.getName())
					+ ", app version " + VersionUtils.getVersionCode() + ", " + Build.MANUFACTURER + " " + Build.MODEL
					+ ", Android " + Build.VERSION.RELEASE, ex);
		} catch (Throwable t) {
			// never fail inside the crash handler
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
