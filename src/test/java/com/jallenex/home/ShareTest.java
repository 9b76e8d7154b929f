/*
 * Tests of the share popup from feed rows and from the show screen. The menu helper taps a button
 * and waits for the popup to open. The choose helper taps an entry, expects a given toast, and
 * expects the popup to be closed. Each share service answers with a fixed failure toast here,
 * while favourite and report go through the backend and are checked there.
 */
package com.jallenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.elvavio.R;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.HomeItemActivity;

import org.junit.Test;

/** The share menu, its stand-in services, favourite and report. */
public class ShareTest extends HomeTestBase {

	/** Taps a share button on a row or show and waits for the menu. */
	static View menu(View button) {
		// Spacing taps past the click filter matters because the menu is reopened several times in
		// a row.
		tap(button);
		waitFor(() -> popup() != null && popup().isShowing());
		return popup().getContentView();
	}

	/**
	 * Each choice must close the popup; the next one reopens it through menu().
	 */
	static void choose(View menu, int id, String toast) {
		tap(menu.findViewById(id));
		assertEquals(toast, toast());
		assertFalse(popup().isShowing());
	}

	@Test
	public void sharingAnswersThroughTheStandInsWithoutCrashing() throws Exception {
		String[] owner = newUser("阿花");
		post(owner, "分享我", "", true, true);
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);
		post(me, "我自己的", "", true, true);

		HomeActivity act = home().get();
		waitFor(() -> adapter(act, 0).getCount() == 2);
		// The user's own show is the newest, so row 1 is the followed owner's show.
		View others = rowView(act, 0, 1);
		View menu = menu(others.findViewById(R.id.iv_home_more));
		// The favourite entry is shown only for someone else's show.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_share_save).getVisibility());
		choose(menu, R.id.tv_share_qq, "QQ分享不可用");
		choose(menu(others.findViewById(R.id.iv_home_more)), R.id.tv_share_qzone, "QQ分享不可用");
		choose(menu(others.findViewById(R.id.iv_home_more)), R.id.tv_share_weibo, "微博绑定失败");
		choose(menu(others.findViewById(R.id.iv_home_more)), R.id.tv_share_weixin, "微信分享不可用");
		// The row's second share trigger, rl_rome_dangdang, opens the same menu.
		choose(menu(others.findViewById(R.id.rl_rome_dangdang)), R.id.tv_share_friendquan, "微信分享不可用");

		// one's own show: no favourite or report in the menu
		menu = menu(rowView(act, 0, 0).findViewById(R.id.tv_home_share));
		assertEquals(View.GONE, menu.findViewById(R.id.ll_share_save).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.ll_share_qubao).getVisibility());
		// Cancel closes the menu without a toast.
		tap(menu.findViewById(R.id.tv_share_canel));
		assertFalse(popup().isShowing());
	}

	@Test
	public void favouriteAndReportFromTheShow() throws Exception {
		String[] owner = newUser("阿花");
		String show = post(owner, "收藏我", "", true, true);
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		HomeActivity home = home().get();
		HomeItemActivity act = ShowDetailTest.open(home);
		// The more button sits in the show's header inside the comment list, so it is looked up
		// through lv_content_pl.
		View more = act.findViewById(R.id.lv_content_pl).findViewById(R.id.iv_home_more);
		tap(menu(more).findViewById(R.id.tv_share_save));
		waitFor(() -> "收藏成功.".equals(toast()));
		// The show now heads the user's favourites list.
		assertEquals(show, call(me, "ShowOfFavouriteServlet", "type", "0").getAsJsonArray("showlist")
				.get(0).getAsJsonObject().get("id").getAsString());
		// A second favourite of the same show gets a refusal toast, not a second entry.
		tap(menu(more).findViewById(R.id.tv_share_save));
		waitFor(() -> "已收藏,无需重复收藏.".equals(toast()));

		tap(menu(more).findViewById(R.id.tv_share_qubao));
		waitFor(() -> "举报成功,我们将在24之内做出处理".equals(toast()));
		tap(menu(more).findViewById(R.id.tv_share_qubao));
		// A second report of the same show is refused.
		waitFor(() -> "You have already reported this show".equals(toast()));
		// a reported show leaves the reporter's feed
		assertEquals(0, call(me, "ShowOfParChiReadServlet", "rf", "1", "cnt", "10").getAsJsonArray("showlist").size());
	}
}
