package com.jallenex.net;

import com.jallenex.activity.PackageConfig;
import com.jallenex.utils.VersionUtils;

/**
 * 设备与版本信息, sent with every request (vc, suc). DeviceUtil.getDeviceInfo fills it.
 */
public class DeviceInfo {
	// 渠道
	public static String sourcce = PackageConfig.Sourcce;
	private static int appVersion = -1;

	public static int getAppVersion() {
		if (appVersion < 0) {
			appVersion = VersionUtils.getVersionCode();
		}
		return appVersion;
	}

	public static void setAppVersion(int version) {
		appVersion = version;
	}
}
