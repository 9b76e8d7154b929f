package com.jallenex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jallenex.activity.LoadingImageZoomActivity;

public class LoadingImageZoomUtils {

	public static void loadingBitmap(Context context, Bitmap bmp) {
		// A null bitmap shows a retry toast and starts nothing.
		if (bmp != null) {

			Intent intent = new Intent(context, LoadingImageZoomActivity.class);

			// The image travels as a file: a photo's bytes in an extra pass the binder's limit.
			// The viewer loads the address it finds under "imgurloading".
			String sfile = ImageUtil.getfilename();
			ImageUtil.saveBitmapToFile(bmp, sfile);

			intent.putExtra("imgurloading", "file://" + sfile);

			context.startActivity(intent);

		} else {
			// 图片为空时提示重试
			Toast.makeText(context, "请重试···", Toast.LENGTH_SHORT).show();
		}

	}
}
