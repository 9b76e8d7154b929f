package com.jallenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.view.View;

import com.google.gson.Gson;
import com.jallenex.MainApplication;
import com.jallenex.struct.Step4PushItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片与缓存文件工具.
 * Directories live under the app's external files dir (or its files dir when there is none):
 * jallenex/share/temp/ cache (wiped at every start), jallenex/self/temp/ queued posts and their
 * images, jallenex/tietu/ stickers. Every directory string ends with a separator.
 */
public class ImageUtil {

	private static final String TAG = "ImageUtil";

	/** Size variants for getImagePath */
	public static final int SEARCH_IMG = 1;
	public static final int TXSMALL_IMG = 2;

	private static final int SCALE_MAX_SIDE = 1280;
	private static final int FULL_MAX_SIDE = 2048;
	private static final int SMALL_MAX_SIDE = 800;

	private static long lastName = 0;

	/**
	 * Image url for a list size; the server keeps one size, so the url itself. null gives "".
	 */
	public static String getImagePath(String url, int type) {
		return url == null ? "" : url;
	}

	// ---------- directories ----------

	private static String getBaseDir() {
		Context ctx = MainApplication.getInstance();
		File base = null;
		try {
			base = ctx.getExternalFilesDir(null);
		} catch (Exception e) {
			base = null;
		}
		if (base != null && !base.exists() && !base.mkdirs()) {
			base = null;
		}
		if (base == null) {
			try {
				base = ctx.getFilesDir();
			} catch (Exception e) {
				base = null;
			}
		}
		if (base == null) {
			return null;
		}
		return base.getAbsolutePath() + File.separator + "jallenex" + File.separator;
	}

	private static String makeDir(String sub) {
		String base = getBaseDir();
		if (base == null) {
			return null;
		}
		String dir = base + sub;
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return dir;
	}

	/** 缓存目录 (temp files, wiped at start and by clear cache) */
	public static String getDir() {
		return makeDir("share" + File.separator + "temp" + File.separator);
	}

	/** 待发布目录 (post jobs and the files they need) */
	public static String getSelfDir() {
		return makeDir("self" + File.separator + "temp" + File.separator);
	}

	/** 贴图目录, null only when there is no storage at all */
	public static String getTietuDir() {
		return makeDir("tietu" + File.separator);
	}

	// ---------- file names ----------

	/** Unique, increasing number for new file names. */
	private static synchronized long newName() {
		long now = System.currentTimeMillis();
		if (now <= lastName) {
			now = lastName + 1;
		}
		lastName = now;
		return now;
	}

	private static String nameIn(String dir, String suffix) {
		if (dir == null) {
			return null;
		}
		return dir + newName() + suffix;
	}

	/** New temp image path in the cache dir */
	public static String getfilename() {
		return nameIn(getDir(), ".jpg");
	}

	/** New image path that outlives a restart (the composed post image) */
	public static String getselffilename() {
		return nameIn(getSelfDir(), ".jpg");
	}

	/** Camera output path for a new post */
	public static String getShowUppicname() {
		return nameIn(getDir(), "_up.jpg");
	}

	/** New post job file */
	public static String getSelfPushSun() {
		return nameIn(getSelfDir(), ".pushsun");
	}

	/** File name (no directory) for a new voice recording */
	public static String getvideoname() {
		return newName() + ".wav";
	}

	// ---------- files ----------

	/** Deletes everything inside dir, keeping dir itself. */
	public static void delAllFile(String dir) {
		if (dir == null) {
			return;
		}
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File c : files) {
			JalleNexTool.RecursionDeleteFile(c);
		}
	}

	public static boolean fileExists(String path) {
		return JalleNexTool.ISExistesFile(path);
	}

	/**
	 * Writes the post job as Gson JSON (read back by PushResultAsyncTask). Characters beyond
	 * ASCII are written as \\uXXXX escapes, so the reader's chunked decoding cannot split one.
	 * The file is replaced as a whole. Returns the byte count, or -1 on failure.
	 */
	public static synchronized int WritePushInfo(String file, Step4PushItem spi) {
		if (file == null || spi == null) {
			return -1;
		}
		byte[] data;
		try {
			data = asciiJson(new Gson().toJson(spi)).getBytes("US-ASCII");
		} catch (Exception e) {
			LogDebugUtil.e(TAG, "WritePushInfo json " + e.getMessage());
			return -1;
		}
		File target = new File(file);
		File parent = target.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// the temporary name must not contain ".pushsun", or the uploader would pick it up
		File tmp = new File(parent, "w" + newName() + ".tmp");
		if (writeBytes(tmp, data)) {
			if (tmp.renameTo(target)) {
				return data.length;
			}
			tmp.delete();
		}
		return writeBytes(target, data) ? data.length : -1;
	}

	private static String asciiJson(String json) {
		StringBuilder sb = new StringBuilder(json.length() + 16);
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	private static boolean writeBytes(File f, byte[] data) {
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			LogDebugUtil.e(TAG, "write " + f + " " + e.getMessage());
			return false;
		}
	}

	// ---------- bitmaps ----------

	/** EXIF rotation of a JPEG in degrees (0, 90, 180, 270). */
	public static int readPictureDegree(String path) {
		if (path == null || path.length() == 0) {
			return 0;
		}
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/** Decodes with the largest power-of-two sample that keeps both sides within maxSide. */
	private static Bitmap decodeSampled(String path, int maxSide) {
		if (path == null || path.length() == 0 || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(opts.outWidth, opts.outHeight) / sample > maxSide) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			LogDebugUtil.e(TAG, "decode OOM " + path);
			try {
				opts.inSampleSize = sample * 2;
				return BitmapFactory.decodeFile(path, opts);
			} catch (OutOfMemoryError e2) {
				return null;
			}
		}
	}

	/** Downscaled decode for display and upload, turned upright by its EXIF rotation. */
	public static Bitmap myScaleBitmap(String path) {
		Bitmap bm = decodeSampled(path, SCALE_MAX_SIDE);
		if (bm == null) {
			return null;
		}
		int degree = readPictureDegree(path);
		if (degree == 0) {
			return bm;
		}
		try {
			Matrix m = new Matrix();
			m.postRotate(degree);
			Bitmap r = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			if (r != bm) {
				bm.recycle();
			}
			return r;
		} catch (OutOfMemoryError e) {
			return bm;
		}
	}

	/** Decode at (nearly) full size. */
	public static Bitmap myBitmap(String path) {
		return decodeSampled(path, FULL_MAX_SIDE);
	}

	/** Small decode (stickers); null when the file cannot be decoded. */
	public static Bitmap getSmallBitmap(String path) {
		return decodeSampled(path, SMALL_MAX_SIDE);
	}

	/**
	 * Saves as PNG when the name ends in .png, else as JPEG. Creates the parent directory.
	 */
	public static boolean saveBitmapToFile(Bitmap bm, String path) {
		if (bm == null || bm.isRecycled() || path == null) {
			return false;
		}
		File f = new File(path);
		if (f.getParentFile() != null && !f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		boolean png = path.toLowerCase(Locale.US).endsWith(".png");
		try (OutputStream out = new FileOutputStream(f)) {
			return bm.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			LogDebugUtil.e(TAG, "save " + path + " " + e.getMessage());
			return false;
		}
	}

	/** overlay is drawn over base, stretched to base's size. */
	public static Bitmap combineBitmap(Bitmap base, Bitmap overlay) {
		if (base == null || base.isRecycled()) {
			return null;
		}
		int w = base.getWidth();
		int h = base.getHeight();
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(base, 0, 0, null);
		if (overlay != null && !overlay.isRecycled()) {
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
			canvas.drawBitmap(overlay, null, new Rect(0, 0, w, h), paint);
		}
		return result;
	}

	/**
	 * Draws the view into a new bitmap of its size. transparent keeps the background clear
	 * (sticker layer), otherwise it is filled white. null when the view has no size.
	 */
	public static Bitmap loadBitmapFromView(View v, boolean transparent) {
		if (v == null || v.getWidth() <= 0 || v.getHeight() <= 0) {
			return null;
		}
		try {
			Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			if (!transparent) {
				canvas.drawColor(Color.WHITE);
			}
			v.draw(canvas);
			return bm;
		} catch (OutOfMemoryError e) {
			LogDebugUtil.e(TAG, "loadBitmapFromView OOM");
			return null;
		}
	}
}
