package com.jallenex.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 私信大图: shows a chat picture whole, fitted into the view, for the screen set by setfatherActivity.
 */
public class ShowPicImageView extends ImageView {

	private Activity fatherActivity;

	public ShowPicImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public ShowPicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setfatherActivity(Activity activity) {
		this.fatherActivity = activity;
	}
}
