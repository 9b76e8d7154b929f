/*
 * Ring progress view: a background circle, then an arc running clockwise from the top in
 * proportion to progress/max, drawn either as a stroke with optional percent text or as a filled
 * pie. Colours, sizes, max and style come from XML attributes with defaults. setProgress clamps
 * the value and requests a redraw.
 */
package com.jallenex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elvavio.R;

/**
 * 圆环进度条：底圈 + 进度弧，可在中间显示百分比。
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint();
	private RectF oval = new RectF();

	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_im_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_im_roundProgressColor, Color.GREEN);
		textColor = a.getColor(R.styleable.RoundProgressBar_im_textColor, Color.GREEN);
		textSize = a.getDimension(R.styleable.RoundProgressBar_im_textSize, 15);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_im_roundWidth, 5);
		max = a.getInteger(R.styleable.RoundProgressBar_im_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, false);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centre and radius come from the width alone; pulling the radius in by half the stroke
		// puts the ring's outer edge on the view edge.
		float centre = getWidth() / 2f;
		float radius = centre - roundWidth / 2;

		// 底圈
		paint.setAntiAlias(true);
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		// 百分比
		if (textIsDisplayable && style == STROKE) {
			// The percent is truncated: progress 37 of max 80 is 46.25, shown as 46%.
			int percent = (int) (progress * 100f / max);
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			float textWidth = paint.measureText(text);
			// Centred horizontally by its measured width; the baseline sits half the text size
			// below the centre.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2, paint);
		}

		// 进度弧
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Sweep in degrees from -90, the top: progress 25 of 100 gives 90, a quarter ring.
		float sweep = 360f * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// In FILL style the wedge joins the centre and is skipped at zero progress.
			if (progress != 0) {
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	/**
	 * 设置进度，超出 0..max 的值被截到边界
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		// postInvalidate lets progress be set from a background thread.
		postInvalidate();
	}
}
