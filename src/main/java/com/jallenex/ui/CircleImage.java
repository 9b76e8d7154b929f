/*
 * Crops a bitmap to its largest centred square and masks that square to a circle, leaving the
 * corners transparent; the resource overload decodes and then delegates.
 */
package com.jallenex.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 圆形图片: cuts a bitmap to the circle inscribed in its square centre.
 */
public class CircleImage {

	public static Bitmap GetRoundedCornerBitmap(Resources res, int drawableId) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId);
		return GetRoundedCornerBitmap(bitmap);
	}

	static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The circle is drawn first as the mask; SRC_IN then keeps bitmap pixels only where that
		// circle is opaque.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// For a 300x200 bitmap size is 200, so left is 50 and top 0, cutting 50 px from each side.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}
}
