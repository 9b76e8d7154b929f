package com.jallenex.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvavio.R;

/**
 * Busy popup shown over a screen while a request runs. One instance is shared; it is shown over
 * the window of the given anchor and dismissed when the request ends.
 */
public class Workingpopup {

	private static Workingpopup instance;

	private PopupWindow popWindow;

	public static Workingpopup getInstance() {
		if (instance == null) {
			instance = new Workingpopup();
		}
		return instance;
	}

	public void showAtLocation(View anchor) {
		dismiss();
		View v = LayoutInflater.from(anchor.getContext()).inflate(R.layout.working, null);
		popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		popWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		if (popWindow != null) {
			if (popWindow.isShowing()) {
				popWindow.dismiss();
			}
			popWindow = null;
		}
	}
}
