package com.jallenex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jallenex.activity.LoadingImageZoomActivity;

import java.io.ByteArrayOutputStream;

public class LoadingImageZoomUtils {

	public static void loadingBitmap(Context context, Bitmap bmp) {
		// A null bitmap shows a retry toast and starts nothing.
		if (bmp != null) {

			Intent intent = new Intent(context, LoadingImageZoomActivity.class);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless and ignores the quality value. The whole encoded image travels as a
			// byte extra.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bitmapByte = baos.toByteArray();

			intent.putExtra(LoadingImageZoomActivity.BITMAP_KEY, bitmapByte);

			context.startActivity(intent);

		} else {
			// 图片为空时提示重试
			Toast.makeText(context, "请重试···", Toast.LENGTH_SHORT).show();
		}

	}
}
