/*
 * Makes tinted copies of a bitmap. Each preset passes four per-channel factors to MatrixBase,
 * which draws the source through a color-matrix filter onto a new bitmap of the same size and
 * config. The source bitmap is left untouched.
 */
package com.jallenex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class MatrixColorUtil {

	private static String TAG = "MatrixColorUtil";

	public static Bitmap MatrixBase(Bitmap baseBm, float R, float B, float G,
			float A) {



		// A 4×5 matrix that only scales: red by R, green by G, blue by B and alpha by A, with no
		// channel mixing and zero offsets. Results above 255 are clamped, so with R = 1.8671875 a
		// red of 200 becomes 373 and then 255, while 100 becomes about 187.
		float[] mat = new float[] { //颜色矩阵进行数值映射   R G B A
		R, 0, 0, 0, 0, 0, G, 0, 0, 0, 0, 0, B, 0, 0, 0, 0, 0, A, 0 };

		// 颜色矩阵
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(mat);
		Paint paint = new Paint(); // 获取画笔对象
		paint.setColorFilter(new ColorMatrixColorFilter(mat));

		// A new mutable bitmap of the same size and config receives the filtered draw; the
		// identity Matrix draws it unscaled at the origin.
		Bitmap afterBitmap = Bitmap.createBitmap(baseBm.getWidth(),
				baseBm.getHeight(), baseBm.getConfig());
		Canvas canvas = new Canvas(afterBitmap);
		canvas.drawBitmap(baseBm, new Matrix(), paint);

		return afterBitmap;
	}

	/**
	 * 原创
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor1(Bitmap baseBm) {
		// The presets differ only in these four factors, which are passed in R, B, G, A order to
		// match MatrixBase's parameters. B reaches the blue entry and G the green one.
		double R = 1.8671875;
		double B = 1.6328125;
		double G = 1.2734375;
		double A = 0.6953125;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 冰封
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor2(Bitmap baseBm) {
		double R = 0.078125;
		double B = 0.9765625;
		double G = 0.34375;
		double A = 1.59375;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 微绿
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor3(Bitmap baseBm) {
		double R = 0.921875;
		double B = 0.9765625;
		double G = 0.0703125;
		double A = 1.9921875;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 胶片
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor4(Bitmap baseBm) {
		double R = 1.9921875;
		double B = 1.9921875;
		double G = 1.953125;
		double A = 1.9921875;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 优格
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor5(Bitmap baseBm) {
		double R = 0.0859375;
		double B = 1.4296875;
		double G = 1.7109375;
		double A = 1.9921875;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 惊艳
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor6(Bitmap baseBm) {
		double R = 0.0859375;
		double B = 0.859375;
		double G = 0.703125;
		double A = 1.15625;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

	/**
	 * 淡雅
	 * 
	 * @param baseBm
	 * @return
	 */
	public static Bitmap MatrixColor7(Bitmap baseBm) {
		double R = 1.9921875;
		double B = 0.6328125;
		double G = 1.0703125;
		double A = 1.15625;
		return MatrixBase(baseBm, (float) R, (float) B, (float) G, (float) A);
	}

}
