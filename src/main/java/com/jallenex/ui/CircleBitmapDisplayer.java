/*
 * Image loader display hook that sets a circular crop of each loaded bitmap on the target instead
 * of the bitmap itself.
 */
package com.jallenex.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a loaded image cut to a circle (round avatars).
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// A null bitmap comes back as null and is set as is.
		imageAware.setImageBitmap(CircleImage.GetRoundedCornerBitmap(bitmap));
	}
}
