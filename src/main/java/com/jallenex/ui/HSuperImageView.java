/*
 * Sticker view that fills its FrameLayout layer. One Matrix places the bitmap: a drag moves it,
 * two fingers zoom and rotate it, and the bottom-right handle scales and rotates it about its
 * centre. When selected it draws its mapped outline, a close button at the top-left corner and the
 * handle at the bottom-right. ACTION_DOWN returns false when the touch misses the bitmap, so a
 * sticker below can take it. Selecting clears selection on sibling stickers and brings this one to
 * the front.
 */
package com.jallenex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvavio.R;

/**
 * 贴图：铺满所在图层，图片可拖动、双指缩放旋转；选中时画边框，
 * 左上角删除按钮，右下角按钮拖动可旋转缩放。
 */
public class HSuperImageView extends View {

	/**
	 * Touch mode chosen on ACTION_DOWN or POINTER_DOWN and read by the later events of the same
	 * gesture.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;//双指缩放旋转
	private static final int ROTATE = 3;//右下角按钮旋转缩放
	private static final int DELETE = 4;

	/** 是否选中（画边框和按钮） */
	public boolean isPaint = false;

	private Bitmap bitmap;
	private Bitmap closeBm, zhuanBm;
	private FrameLayout parent;
	private Matrix matrix = new Matrix();
	/**
	 * Set once the first real size has placed the bitmap, so later size changes keep the user's
	 * placement.
	 */
	private boolean isInit = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int mode = NONE;
	private float lastX, lastY;
	/**
	 * Distance and angle from the previous move, taken between two fingers (ZOOM) or from the
	 * bitmap centre to the finger (ROTATE); each move applies only the change since then.
	 */
	private float lastDist, lastAngle;

	public HSuperImageView(Context context, Bitmap bm, FrameLayout parent) {
		super(context);
		this.bitmap = bm;
		this.parent = parent;
		closeBm = BitmapFactory.decodeResource(getResources(), R.drawable.tietu_close);
		zhuanBm = BitmapFactory.decodeResource(getResources(), R.drawable.tietu_zhuan_bg);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!isInit && w > 0 && h > 0) {
			// 初始放在中间，宽度不超过图层的一半
			float scale = Math.min(1f, w / 2f / bitmap.getWidth());
			matrix.setScale(scale, scale);
			matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
			isInit = true;
		}
	}

	/** 图片四角在视图中的位置：左上、右上、右下、左下 */
	private float[] getCorners() {
		// Corners are in bitmap space before mapping; indices 0-1 (top-left) and 4-5
		// (bottom-right) place the close button and the handle.
		float[] pts = new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
		matrix.mapPoints(pts);
		return pts;
	}

	private float[] getCenter() {
		float[] pts = new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
		matrix.mapPoints(pts);
		return pts;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, paint);
		if (isPaint) {
			float[] c = getCorners();
			for (int i = 0; i < 4; i++) {
				int j = (i + 1) % 4;
				canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], framePaint);
			}
			if (closeBm != null) {
				canvas.drawBitmap(closeBm, c[0] - closeBm.getWidth() / 2f, c[1] - closeBm.getHeight() / 2f, paint);
			}
			if (zhuanBm != null) {
				canvas.drawBitmap(zhuanBm, c[4] - zhuanBm.getWidth() / 2f, c[5] - zhuanBm.getHeight() / 2f, paint);
			}
		}
	}

	private boolean inButton(Bitmap button, float bx, float by, float x, float y) {
		// Hit box is a square reaching half the button's larger side from its centre, or 20 px
		// when the button image did not decode.
		float r = button == null ? 20 : Math.max(button.getWidth(), button.getHeight()) / 2f;
		return Math.abs(x - bx) <= r && Math.abs(y - by) <= r;
	}

	/** 点是否落在图片上 */
	private boolean inBitmap(float x, float y) {
		// Maps the touch back into bitmap space so the hit test still works after rotation; a
		// matrix that cannot be inverted counts as a miss.
		Matrix inverse = new Matrix();
		if (!matrix.invert(inverse)) {
			return false;
		}
		float[] pt = new float[]{x, y};
		inverse.mapPoints(pt);
		return pt[0] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] >= 0 && pt[1] <= bitmap.getHeight();
	}

	/** 选中自己，取消同一图层里其他贴图的选中 */
	private void select() {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v instanceof HSuperImageView && v != this && ((HSuperImageView) v).isPaint) {
				((HSuperImageView) v).isPaint = false;
				v.invalidate();
			}
		}
		isPaint = true;
		bringToFront();
		invalidate();
	}

	private float spacing(float dx, float dy) {
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private float angle(float dx, float dy) {
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!parent.isEnabled() || bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				float[] c = getCorners();
				if (isPaint && inButton(closeBm, c[0], c[1], x, y)) {
					mode = DELETE;
				} else if (isPaint && inButton(zhuanBm, c[4], c[5], x, y)) {
					float[] center = getCenter();
					lastDist = spacing(x - center[0], y - center[1]);
					lastAngle = angle(x - center[0], y - center[1]);
					mode = ROTATE;
				} else if (inBitmap(x, y)) {
					select();
					mode = DRAG;
				} else {
					// 不在本贴图上，交给下面的贴图
					mode = NONE;
					// After a false on DOWN this view gets no further events of the gesture.
					return false;
				}
				lastX = x;
				lastY = y;
				return true;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
				// Only a drag can turn into a pinch; a second finger during ROTATE or DELETE
				// changes nothing.
				if (mode == DRAG && event.getPointerCount() >= 2) {
					float dx = event.getX(1) - event.getX(0);
					float dy = event.getY(1) - event.getY(0);
					lastDist = spacing(dx, dy);
					lastAngle = angle(dx, dy);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					matrix.postTranslate(x - lastX, y - lastY);
					lastX = x;
					lastY = y;
					invalidate();
				} else if (mode == ROTATE || (mode == ZOOM && event.getPointerCount() >= 2)) {
					float[] center = getCenter();
					float dx, dy;
					if (mode == ROTATE) {
						dx = x - center[0];
						dy = y - center[1];
					} else {
						dx = event.getX(1) - event.getX(0);
						dy = event.getY(1) - event.getY(0);
					}
					float dist = spacing(dx, dy);
					float ang = angle(dx, dy);
					// Skips the step when either distance is 1 px or less, which avoids dividing
					// by a near-zero distance; the last values are still updated.
					if (lastDist > 1 && dist > 1) {
						float scale = dist / lastDist;
						matrix.postScale(scale, scale, center[0], center[1]);
						matrix.postRotate(ang - lastAngle, center[0], center[1]);
					}
					lastDist = dist;
					lastAngle = ang;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one of two fingers ends the gesture instead of going back to DRAG, so
				// the remaining finger does not move the sticker.
				if (mode == ZOOM) {
					mode = NONE;
				}
				break;
			case MotionEvent.ACTION_UP: {
				if (mode == DELETE) {
					float[] c = getCorners();
					// Removes the view only if the finger lifts still over the close button, so
					// sliding off cancels the delete.
					if (inButton(closeBm, c[0], c[1], x, y)) {
						parent.removeView(this);
					}
				}
				mode = NONE;
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				mode = NONE;
				break;
		}
		return true;
	}
}
