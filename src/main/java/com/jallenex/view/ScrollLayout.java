/*
 * A FrameLayout created only from XML that declares a callback receiving the current screen's
 * index.
 */
package com.jallenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Paged container of the guide.
 */
public class ScrollLayout extends FrameLayout {

	public interface OnScreenChangeListener {
		void onScreenChange(int currentIndex);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
