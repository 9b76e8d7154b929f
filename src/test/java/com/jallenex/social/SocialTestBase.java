package com.jallenex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallenex.BackendTest;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;


/** Users, shows and gestures for the social-area tests. */
public abstract class SocialTestBase extends BackendTest {
	private static int nextMobile = 0;

	/** Registers a user on the backend without logging the app in; returns {id, token}. */
	static String[] user(String nick) throws Exception {
		String mobile = "1370000" + String.format("%04d", ++nextMobile);
		get("SMSServlet", "type", "1", "mobile", mobile);
		get("UserRegServlet", "mobile", mobile, "pwd", "123456", "code", server.lastSmsCode(mobile), "userfrom", "1");
		JsonObject j = JsonParser.parseString(get("LoginServlet", "mobile", mobile, "pwd", "123456")).getAsJsonObject();
		String[] u = { j.get("userid").getAsString(), j.get("token").getAsString() };
		call(u, "UserHomeServlet", "type", "0", "nickname", nick, "sex", "1");
		return u;
	}

	/** Registers a user and leaves the app logged in as it; returns {id, token}. */
	static String[] me(String nick) throws Exception {
		String id = loginAs("1370000" + String.format("%04d", ++nextMobile), nick);
		return new String[] { id, KKeyeSharedPreferences.getInstance().getString("token", "") };
	}


	/** Posts a public show as the given user; returns its id. */
	static String post(String[] as, String desc) throws Exception {
		return call(as, "ShowServlet", "type", "1", "img", server.baseUrl() + "tietu/faces_1.png", "desc", desc,
				"ip", "1", "ct", "1").get("showid").getAsString();
	}

	static int followCount(String[] as) throws Exception {
		return call(as, "FollowerServlet", "type", "4").get("followcnt").getAsInt();
	}

	/** A user's tap; the app drops taps that come within 500 ms of the last one. */
	static void click(View v) throws Exception {
		Field f = ClickFilter.class.getDeclaredField("lastClickTime");
		f.setAccessible(true);
		f.setLong(null, 0);
		v.performClick();
	}

	/** Releases a pull from the end of a list, as the user's gesture ends. */
	@SuppressWarnings("unchecked")
	static void pullUp(PullToRefreshBase<?> v) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<View>) f.get(v)).onPullUpToRefresh((PullToRefreshBase<View>) v);
	}

	/** The adapter a pull-to-refresh list or grid shows. */
	static Adapter adapter(PullToRefreshAdapterViewBase<?> v) {
		Adapter a = v.getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Waits until the adapter is told its data changed (a reply was shown, maybe an empty one). */
	static void waitForData(Adapter a) {
		AtomicBoolean changed = new AtomicBoolean();
		a.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed.set(true);
			}
		});
		waitFor(changed::get);
	}

	/** The row view the list shows for one item. */
	static View row(PullToRefreshAdapterViewBase<?> v, int pos) {
		return adapter(v).getView(pos, null, v.getRefreshableView());
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** The activity the screen started last, checked to be of class c. */
	static Intent next(Activity act, Class<?> c) {
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}
}
