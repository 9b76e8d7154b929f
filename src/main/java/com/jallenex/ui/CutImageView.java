package com.jallenex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Crop view: the image can be moved, zoomed and turned under a fixed frame, square with guide
 * lines (DR_LINE, posts) or round (DR_OVAL, avatars). getBitmap returns the part of the image
 * inside the frame as a square bitmap on the chosen ground colour.
 */
public class CutImageView extends ImageView {

	public static final int DR_LINE = 0;
	public static final int DR_OVAL = 1;

	/** Largest side of the returned bitmap. */
	private static final int MAX_OUT = 640;

	private int drType = DR_LINE;
	private Bitmap mBitmap;
	private final Matrix mMatrix = new Matrix();
	private boolean fitted = false;
	private int groundColor = Color.BLACK;

	private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float lastX, lastY, lastDist;
	private int lastPointers;

	public CutImageView(Context context) {
		this(context, null);
	}

	public CutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		setBackgroundColor(groundColor);
	}

	public void setDRtype(int type) {
		drType = type;
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		mBitmap = bm;
		fitted = false;
		fit();
		invalidate();
	}

	/** Turns the image a quarter to the right about the frame centre. */
	public void setRotate() {
		RectF f = frame();
		mMatrix.postRotate(90, f.centerX(), f.centerY());
		invalidate();
	}

	/** true: black ground, false: white ground (what shows where the image leaves the frame). */
	public void SetImagePaint(boolean black) {
		groundColor = black ? Color.BLACK : Color.WHITE;
		invalidate();
	}

	/** The part of the image inside the frame, or null when there is no image. */
	public Bitmap getBitmap() {
		if (mBitmap == null || mBitmap.isRecycled()) {
			return null;
		}
		fit();
		RectF f = frame();
		float[] v = new float[9];
		mMatrix.getValues(v);
		float scale = (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X]
				+ v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
		int out = (int) Math.min(MAX_OUT, f.width() / scale);
		if (out < 1) {
			out = 1;
		}
		Bitmap result = Bitmap.createBitmap(out, out, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(groundColor);
		float k = out / f.width();
		canvas.scale(k, k);
		canvas.translate(-f.left, -f.top);
		canvas.drawBitmap(mBitmap, mMatrix, imagePaint);
		return result;
	}

	private int viewWidth() {
		return getWidth() > 0 ? getWidth() : (mBitmap != null ? mBitmap.getWidth() : 1);
	}

	private int viewHeight() {
		return getHeight() > 0 ? getHeight() : (mBitmap != null ? mBitmap.getHeight() : 1);
	}

	/** The crop frame: a centred square with a small margin. */
	private RectF frame() {
		int w = viewWidth(), h = viewHeight();
		float side = Math.min(w, h) * 0.9f;
		float l = (w - side) / 2, t = (h - side) / 2;
		return new RectF(l, t, l + side, t + side);
	}

	/** Scales the image so it covers the frame, centred on it. */
	private void fit() {
		if (fitted || mBitmap == null) {
			return;
		}
		RectF f = frame();
		float scale = Math.max(f.width() / mBitmap.getWidth(), f.height() / mBitmap.getHeight());
		mMatrix.reset();
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate(f.centerX() - mBitmap.getWidth() * scale / 2,
				f.centerY() - mBitmap.getHeight() * scale / 2);
		fitted = getWidth() > 0;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitted = false;
		fit();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(groundColor);
		if (mBitmap == null || mBitmap.isRecycled()) {
			return;
		}
		fit();
		canvas.drawBitmap(mBitmap, mMatrix, imagePaint);
		RectF f = frame();
		Path mask = new Path();
		mask.setFillType(Path.FillType.EVEN_ODD);
		mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (drType == DR_OVAL) {
			mask.addOval(f, Path.Direction.CW);
			canvas.drawPath(mask, maskPaint);
			canvas.drawOval(f, framePaint);
		} else {
			mask.addRect(f, Path.Direction.CW);
			canvas.drawPath(mask, maskPaint);
			canvas.drawRect(f, framePaint);
			for (int i = 1; i < 3; i++) {
				float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
				canvas.drawLine(x, f.top, x, f.bottom, framePaint);
				canvas.drawLine(f.left, y, f.right, y, framePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int n = event.getPointerCount();
		float x = 0, y = 0;
		for (int i = 0; i < n; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= n;
		y /= n;
		float dist = n > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1)) : 0;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && n == lastPointers) {
			mMatrix.postTranslate(x - lastX, y - lastY);
			if (n > 1 && lastDist > 0) {
				float s = dist / lastDist;
				mMatrix.postScale(s, s, x, y);
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDist = dist;
		// a finger coming or going changes the centre: the next move starts afresh
		lastPointers = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? -1 : n;
		return true;
	}
}
