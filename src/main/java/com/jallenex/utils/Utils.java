package com.jallenex.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 界面与系统相关的小工具.
 */
public class Utils {

	private static final String TAG = "Utils";

	/**
	 * 沉浸式状态栏. Makes the status bar translucent (API 19+) and returns true when it did, so the
	 * caller shows its status-bar spacer. With tint true on API 21+ the bar is coloured color.
	 */
	public static boolean handleTranslucentStatus(Activity activity, boolean tint, int color) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		Window window = activity.getWindow();
		if (window == null) {
			return false;
		}
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if (tint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
		return true;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			int h = context.getResources().getDimensionPixelSize(id);
			if (h > 0) {
				return h;
			}
		}
		return dip2px(context, 25);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * File path of a picked or captured image. file:// gives its path; content:// gives the
	 * MediaStore DATA path when readable, else the content is copied to a new cache file.
	 * null when nothing can be read.
	 */
	public static String getPicPathFromUri(Uri uri, Activity activity) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || activity == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String path = idx >= 0 ? cursor.getString(idx) : null;
				if (path != null && path.length() > 0 && new File(path).canRead()) {
					return path;
				}
			}
		} catch (Exception e) {
			LogDebugUtil.e(TAG, "query DATA " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return copyToCache(uri, activity);
	}

	private static String copyToCache(Uri uri, Activity activity) {
		String target = ImageUtil.getfilename();
		if (target == null) {
			return null;
		}
		try (InputStream in = activity.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return target;
		} catch (Exception e) {
			LogDebugUtil.e(TAG, "copy " + uri + " " + e.getMessage());
			new File(target).delete();
			return null;
		}
	}

	/** True when some activity can handle the intent. */
	public static boolean isIntentSafe(Context context, Intent intent) {
		if (context == null || intent == null) {
			return false;
		}
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list != null && list.size() > 0;
	}
}
