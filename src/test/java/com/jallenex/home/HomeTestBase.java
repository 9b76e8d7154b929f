package com.jallenex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.BackendTest;
import com.jallenex.activity.HomeActivity;
import com.jallenex.adapter.HomeAdapter;
import com.jallenex.struct.HomeListItem;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Users, shows and the feed screen for the home-area tests. */
public abstract class HomeTestBase extends BackendTest {


	/** Posts a show as the given user; returns its id. */
	static String post(String[] as, String desc, String label, boolean isPublic, boolean canTalk) throws Exception {
		return call(as, "ShowServlet", "type", "1", "img", server.baseUrl() + "tietu/faces_1.png",
				"desc", desc, "label", label, "ip", isPublic ? "1" : "0", "ct", canTalk ? "1" : "0")
				.get("showid").getAsString();
	}

	static ActivityController<HomeActivity> home() {
		return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("type", 0)).setup();
	}

	@SuppressWarnings("unchecked")
	static PullToRefreshListView page(HomeActivity act, int i) {
		try {
			Field f = HomeActivity.class.getDeclaredField("pRefresslistViews");
			f.setAccessible(true);
			return ((List<PullToRefreshListView>) f.get(act)).get(i);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static HomeAdapter adapter(HomeActivity act, int i) {
		ListView lv = page(act, i).getRefreshableView();
		return (HomeAdapter) ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	static HomeListItem row(HomeActivity act, int pageIndex, int pos) {
		return (HomeListItem) adapter(act, pageIndex).getItem(pos);
	}

	/** The row view of one feed item, bound as the list binds it. */
	static android.view.View rowView(HomeActivity act, int pageIndex, int pos) {
		return adapter(act, pageIndex).getView(pos, null, page(act, pageIndex).getRefreshableView());
	}

	/** Drags the list the way a finger does: down from the top, or up at the end. */
	static void pull(PullToRefreshListView v, boolean down) {
		ListView lv = v.getRefreshableView();
		// the last row (the footer after it is not selectable)
		lv.setSelection(down ? 0 : lv.getCount() - 2);
		int w = v.getWidth(), h = v.getHeight();
		v.measure(android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY));
		v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
		long t = SystemClock.uptimeMillis();
		float y = 400;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 12; i++) {
			y += down ? 40 : -40;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
	}

	/** Text of the last toast the app showed (its own toast layout). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	/** A tap as a person makes it: the app drops taps closer than ClickFilter.INTERVAL. */
	static void tap(android.view.View v) {
		try {
			Thread.sleep(com.jallenex.utils.ClickFilter.INTERVAL + 10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		v.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog on screen. */
	static void clickDialog(int which) {
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static android.widget.PopupWindow popup() {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static Intent next(Activity act) {
		return shadowOf(act).getNextStartedActivity();
	}
}
