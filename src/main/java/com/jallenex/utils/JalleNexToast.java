/*
 * Shows text in one shared Toast with a custom layout. makeText builds it on first use and
 * afterwards only swaps its text and duration; show() displays it.
 */
package com.jallenex.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;

public class JalleNexToast {
	
	private static Toast toast;
	
	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
	public static final int LENGTH_LONG = Toast.LENGTH_LONG;

	public static JalleNexToast makeText(Context context, int resId,
			int duration) {
		return makeText(context, context.getResources().getString(resId),
				duration);
	}

	public static JalleNexToast makeText(Context context, CharSequence text,
			int duration) {
		return makeText(context, text, duration, Gravity.CENTER, 0, 0);
	}

	public static JalleNexToast makeText(Context context, CharSequence text,
			int duration, int gravity, int xOffset, int yOffset) {
		if (toast == null) {
			// Application context, since the toast is kept in a static field across calls.
			context = context.getApplicationContext();
			toast = new Toast(context);
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflate.inflate(R.layout.jallenex_toast, null);
			toast.setView(v);
			// Gravity and offsets take effect only on this first build; later calls' values are
			// ignored.
			toast.setGravity(gravity, xOffset, yOffset);
		}
		TextView toastTv = (TextView) toast.getView().findViewById(R.id.toast_tv);
		toastTv.setText(text);
		toast.setDuration(duration);

		// The returned wrapper holds nothing. show() always acts on the static toast, so a later
		// makeText changes what an earlier wrapper shows.
		return new JalleNexToast();
	}

	public void show() {
		if (toast != null) {
			toast.show();
		}
	}
}
