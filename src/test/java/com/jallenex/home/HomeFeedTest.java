package com.jallenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvavio.R;
import com.jallenex.activity.CommentActivity;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.HomeItemActivity;
import com.jallenex.activity.PriMsgActivity;
import com.jallenex.activity.SearchActivity;
import com.jallenex.db.HomeItemDBHelper;
import com.jallenex.net.UrlConfig;
import com.jallenex.struct.HomeListItem;
import com.jallenex.utils.KKeyeSharedPreferences;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The two feed pages, paging, the cache, the tabs and showup:// links. */
public class HomeFeedTest extends HomeTestBase {

	/**
	 * Thirteen shows split into a first load of 10 and a second page of 3, and a later pull-down
	 * starts the list over from the newest show.
	 */
	@Test
	@Config(qualifiers = "h1600dp") // room for the last row, so it can be pulled up
	public void feedRefreshesAndLoadsNextPage() throws Exception {
		String[] owner = newUser("阿花");
		// Shows are posted in order, so "秀13" is the newest and heads page 0.
		for (int i = 1; i <= 13; i++) {
			post(owner, "秀" + i, "", true, true);
		}
		String[] me = newUser("小明");
		// Following the owner is what puts the owner's shows on page 0.
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		HomeActivity act = home().get();
		waitFor(() -> adapter(act, 0).getCount() == 10);
		assertEquals("秀13", row(act, 0, 0).getContent());

		// Dragging up at the end asks for the next page: 10 + 3 = 13 rows, with the oldest, "秀1",
		// at index 12.
		pull(page(act, 0), false);
		waitFor(() -> adapter(act, 0).getCount() == 13);
		assertEquals("秀1", row(act, 0, 12).getContent());

		post(owner, "新秀", "", true, true);
		// A pull-down refresh replaces the rows rather than adding to them: the count drops from
		// 13 back to 10.
		pull(page(act, 0), true);
		// Both conditions are checked together so the wait ends only once the new show heads the
		// refreshed first page.
		waitFor(() -> adapter(act, 0).getCount() == 10 && "新秀".equals(row(act, 0, 0).getContent()));

		// the first page is kept in the DB for the next start
		waitFor(() -> HomeItemDBHelper.getInstance().getAllSelfCreateItem(1).size() == 6);
		assertEquals("新秀", HomeItemDBHelper.getInstance().getAllSelfCreateItem(1).get(0).getContent());
	}

	/**
	 * Page 0 holds the followed friend's shows and page 1 holds everyone's. Each page must write
	 * to its own cache group, without duplicates, and a cold start must read each group back into
	 * its own page.
	 */
	@Test
	@Config(qualifiers = "h1600dp")
	public void eachPageCachesItsOwnShowsOnceAndReadsThemBack() throws Exception {
		String[] friend = newUser("阿朋");
		post(friend, "朋友的秀", "", true, true);
		String[] stranger = newUser("路人乙");
		post(stranger, "路人的秀", "", true, true);
		String[] me = newUser("小丽");
		call(me, "FollowerServlet", "type", "0", "fid", friend[0]);

		// two refreshes of each page
		HomeActivity act = home().get();
		// The stranger's show is not followed, so page 0 starts with the friend's single show.
		waitFor(() -> adapter(act, 0).getCount() == 1);
		post(friend, "朋友的新秀", "", true, true);
		pull(page(act, 0), true);
		waitFor(() -> adapter(act, 0).getCount() == 2);
		// Title_right switches the pager to page 1, where the friend's two shows and the
		// stranger's one make 3.
		tap(act.findViewById(R.id.Title_right));
		waitFor(() -> adapter(act, 1).getCount() == 3);
		post(stranger, "路人的新秀", "", true, true);
		pull(page(act, 1), true);
		waitFor(() -> adapter(act, 1).getCount() == 4);

		// page 0's rows are cache group 1, page 1's group 2, each show once
		List<String> page0 = Arrays.asList("朋友的新秀", "朋友的秀");
		List<String> page1 = Arrays.asList("路人的新秀", "朋友的新秀", "路人的秀", "朋友的秀");
		// The check is repeated after a short sleep so that a late second write of the same rows
		// would show up as a duplicate.
		waitFor(() -> cached(1).equals(page0) && cached(2).equals(page1));
		SystemClock.sleep(300);
		assertEquals(page0, cached(1));
		assertEquals(page1, cached(2));

		// with the network down, a new start reads each page back from its own rows
		try (ServerSocket closed = new ServerSocket(0)) {
			// HOST is static, so every request from this point on goes to the dead port.
			UrlConfig.HOST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		HomeActivity again = home().get();
		waitFor(() -> adapter(again, 0).getCount() == 2);
		tap(again.findViewById(R.id.Title_right));
		waitFor(() -> adapter(again, 1).getCount() == 4);
		assertEquals("路人的新秀", row(again, 1, 0).getContent());
		// Page 0 still has exactly 2 rows after page 1 loads, so group 2's rows did not leak into
		// page 0.
		assertEquals(2, adapter(again, 0).getCount());
	}

	/**
	 * Collects the content of each cached row of one group, in the order the DB helper returns
	 * them, so the lists can be compared directly.
	 */
	private static List<String> cached(int group) {
		List<String> texts = new ArrayList<String>();
		for (HomeListItem item : HomeItemDBHelper.getInstance().getAllSelfCreateItem(group))
			texts.add(item.getContent());
		return texts;
	}

	/**
	 * A show posted with ip "0" by a stranger still appears on page 1 for a user who follows no
	 * one.
	 */
	@Test
	public void secondPageShowsEveryoneAndRowsOpenTheShow() throws Exception {
		String[] other = newUser("路人");
		post(other, "路人的秀", "", false, true);
		newUser("小红");

		HomeActivity act = home().get();
		tap(act.findViewById(R.id.Title_right));
		// everyone's shows, the newest first (other tests' shows are older)
		waitFor(() -> adapter(act, 1).getCount() > 0);
		assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_list)).getCurrentItem());
		HomeListItem hlt = row(act, 1, 0);
		assertEquals("路人的秀", hlt.getContent());

		View rowView = rowView(act, 1, 0);
		// A show posted with ip "0" carries this label in place of the poster's details.
		assertEquals("匿名好友", ((android.widget.TextView) rowView.findViewById(R.id.tv_home_item_sex)).getText().toString());
		// Tapping the row hands the item to HomeItemActivity under "TEMP", so the show ids must
		// match.
		tap(rowView.findViewById(R.id.rl__xiaoxi_dangdang));
		Intent intent = next(act);
		assertEquals(HomeItemActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(hlt.getShowid(), ((HomeListItem) intent.getParcelableExtra("TEMP")).getShowid());
	}

	@Test
	public void tabsOpenTheOtherScreens() throws Exception {
		newUser("小刚");
		HomeActivity act = home().get();
		// Each entry pairs a tab view id with the activity that tab is expected to start.
		Object[][] tabs = { { R.id.frame_search, SearchActivity.class }, { R.id.frame_private_message, PriMsgActivity.class },
				{ R.id.frame_people, CommentActivity.class } };
		for (Object[] tab : tabs) {
			tap(act.findViewById((Integer) tab[0]));
			assertEquals(((Class<?>) tab[1]).getName(), next(act).getComponent().getClassName());
		}
		// This button opens a popup window rather than starting an activity.
		tap(act.findViewById(R.id.image_pushsun));
		assertNotNull(popup());
	}

	@Test
	public void showupLinkKeepsTheGoodsAndOpensThePhotoChoice() throws Exception {
		newUser("小美");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("showup://share?st=2&gi=88"));
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, link).setup();
		// setup() does not report window focus, so focus is delivered explicitly before the popup
		// is checked.
		c.windowFocusChanged(true);
		assertEquals("2", KKeyeSharedPreferences.getInstance().getString("SHOWTYPE", ""));
		assertEquals("88", KKeyeSharedPreferences.getInstance().getString("GOODSID", ""));
		assertTrue(popup().isShowing());
	}

	/**
	 * A show posted with ct "0" by the user appears on page 0 with a delete label. Confirming
	 * removes the row at once, and the backend marks the show deleted later.
	 */
	@Test
	public void deletingOwnShowFromTheFeedRemovesIt() throws Exception {
		String[] me = newUser("小强");
		String id = post(me, "我的秀", "", true, false);

		HomeActivity act = home().get();
		waitFor(() -> adapter(act, 0).getCount() == 1);
		View rowView = rowView(act, 0, 0);
		assertEquals("删除", ((android.widget.TextView) rowView.findViewById(R.id.tv_home_item_delete_dangdang)).getText().toString());
		tap(rowView.findViewById(R.id.rl_sixin_dangdang));
		clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
		// The row is gone right after the dialog, before any backend reply, so removal is local
		// first.
		assertEquals(0, adapter(act, 0).getCount());
		waitFor(() -> {
			try {
				// The show counts as deleted once the backend returns isdel 1; the lambda rethrows
				// checked exceptions unchecked because waitFor takes a plain boolean supplier.
				return call(me, "ShowServlet", "type", "0", "si", id).get("show").getAsJsonObject().get("isdel").getAsInt() == 1;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertFalse(act.isFinishing());
	}
}
