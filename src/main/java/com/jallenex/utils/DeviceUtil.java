/*
 * Stores the app's version code from the package manager in DeviceInfo, then logs the device make,
 * model, Android release and SDK level with the stored values.
 */
package com.jallenex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.jallenex.net.DeviceInfo;

/**
 * 设备信息. Fills DeviceInfo (sent with every request) once at start.
 */
public class DeviceUtil {

	private static final String TAG = "DeviceUtil";

	public static void getDeviceInfo(Context context) {
		if (context == null) {
			return;
		}
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			DeviceInfo.setAppVersion(info.versionCode);
		} catch (Exception e) {
			LogDebugUtil.e(TAG, "getDeviceInfo " + e.getMessage());
		}
		LogDebugUtil.i(TAG, Build.MANUFACTURER + " " + Build.MODEL + ", Android "
				+ Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + "), vc="
				+ DeviceInfo.getAppVersion() + ", suc=" + DeviceInfo.sourcce);
	}
}
