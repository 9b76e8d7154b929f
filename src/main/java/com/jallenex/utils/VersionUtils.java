package com.jallenex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jallenex.MainApplication;

/**
 * 版本信息.
 */
public class VersionUtils {

	/** versionCode of the installed app, 0 when it cannot be read. */
	public static int getVersionCode() {
		try {
			Context ctx = MainApplication.getInstance();
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			LogDebugUtil.e("VersionUtils", "getVersionCode " + e.getMessage());
			return 0;
		}
	}
}
