/*
 * Builds an install-shortcut broadcast for the app and sends it from the given activity. It
 * resolves the app's launch intent, then attaches the app label and launcher icon. Any failure is
 * logged and swallowed.
 */
package com.jallenex.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Parcelable;

import com.elvavio.R;

/**
 * 桌面快捷方式. Asks the launcher (com.android.launcher.action.INSTALL_SHORTCUT, needs the
 * INSTALL_SHORTCUT permission) for a shortcut to the app's launch screen. Launchers of
 * Android 8 and later ignore this broadcast.
 */
public class ShortCutUtils {

	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

	public static void addShortCut(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			Intent launch = activity.getPackageManager()
					.getLaunchIntentForPackage(activity.getPackageName());
			// When the package manager gives no launch intent, an explicit MAIN/LAUNCHER intent
			// for the calling activity's own class is used, so the shortcut opens that screen.
			if (launch == null) {
				launch = new Intent(activity, activity.getClass());
				launch.setAction(Intent.ACTION_MAIN);
				launch.addCategory(Intent.CATEGORY_LAUNCHER);
			}
			ApplicationInfo appInfo = activity.getApplicationInfo();
			Parcelable iconRes = Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher);

			Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					appInfo.loadLabel(activity.getPackageManager()).toString());
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			shortcut.putExtra("duplicate", false);
			activity.sendBroadcast(shortcut);
		} catch (Exception e) {
			// Exceptions from the package manager, the label lookup or the broadcast all end here,
			// so the caller never sees them.
			LogDebugUtil.e("ShortCutUtils", "addShortCut " + e.getMessage());
		}
	}
}
