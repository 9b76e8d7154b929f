package com.jallenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像与图片控件: a plain ImageView that image loading and layouts address by its own class.
 */
public class IMImageView extends ImageView {

	public IMImageView(Context context) {
		super(context);
	}

	public IMImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
