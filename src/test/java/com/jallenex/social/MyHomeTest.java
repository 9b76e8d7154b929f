/*
 * Exercises the my-home screen, CommentActivity, against the backend. The tabs covered are own
 * shows with paging and counts, following, fans, favourites, notifications, and the settings
 * entry. Each test first seeds users, follows, shows, likes and comments through SocialTestBase
 * helpers. It then calls open(), which keeps the ActivityController so a test can drive the
 * lifecycle, and polls adapters with waitFor. Every tab shown uses the single list `list` except
 * favourites, which switches to a grid.
 */
package com.jallenex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.activity.CommentActivity;
import com.jallenex.activity.HomeItemActivity;
import com.jallenex.activity.PersonalSetActivity;
import com.jallenex.im.ImService;
import com.jallenex.struct.CommentItem;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.utils.JalleNexTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The my-home screen (CommentActivity) and its five tabs. */
public class MyHomeTest extends SocialTestBase {

	/**
	 * Kept so a test can pause, stop and destroy the screen itself.
	 */
	private ActivityController<CommentActivity> screen;
	private CommentActivity act;
	private PullToRefreshListView list;

	/**
	 * Called after seeding, because setup() runs create, start and resume, and the first load
	 * reads the backend then.
	 */
	private void open() {
		screen = Robolectric.buildActivity(CommentActivity.class).setup();
		act = screen.get();
		list = act.findViewById(R.id.pull_mysun_home);
	}

	private void tab(int id) throws Exception {
		click(act.findViewById(id));
	}

	@Test
	public void myShowsTabPagesFromTheBackendWithTheCounts() throws Exception {
		String[] me = me("我"), idol = user("偶像"), fan = user("粉丝");
		// Type 0 follows the given fid: "me" follows the idol and the fan follows "me", so both
		// counts read 1.
		call(me, "FollowerServlet", "type", "0", "fid", idol[0]);
		call(fan, "FollowerServlet", "type", "0", "fid", me[0]);
		// 21 shows in all. The first page holds the 20 newest, starting with 第20条, and pulling up
		// adds the oldest as row 21.
		String oldest = post(me, "第0条");
		for (int i = 1; i <= 20; i++) {
			post(me, "第" + i + "条");
		}
		open();
		waitFor(() -> adapter(list).getCount() == 20);
		assertEquals("第20条", ((HomeListItem) adapter(list).getItem(0)).getContent());
		assertEquals("1", text(act, R.id.mysunhome_txt_guanzhucnt));
		assertEquals("1", text(act, R.id.mysunhome_txt_fensicnt));
		pullUp(list);
		waitFor(() -> adapter(list).getCount() == 21);
		assertEquals(oldest, ((HomeListItem) adapter(list).getItem(20)).getShowid());
		// Tapping a row's image opens the show's detail screen.
		click(row(list, 0).findViewById(R.id.iv_mysun_image_mysun));
		next(act, HomeItemActivity.class);
		// leaving within the second after a pull, before the list's refresh indicator is closed
		pullUp(list);
		screen.pause().stop().destroy();
		// Runs two seconds of looper time after destroy, so delayed work scheduled by the pull
		// executes on the destroyed screen; the test passes if nothing throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void followingAndFansTabsListUsersAndFollowBackThenUnfollowKeepsTheCount() throws Exception {
		String[] me = me("我"), idol = user("偶像"), fan = user("粉丝");
		call(me, "FollowerServlet", "type", "0", "fid", idol[0]);
		call(fan, "FollowerServlet", "type", "0", "fid", me[0]);
		open();
		// Waits for the counts to load before switching tabs, so the tab data is requested after
		// the first load.
		waitFor(() -> "1".equals(text(act, R.id.mysunhome_txt_guanzhucnt)));
		tab(R.id.mysunhome_txt_guanzhu);
		waitFor(() -> adapter(list).getCount() == 1);
		assertEquals("偶像", ((JsonGuanzhuItem) adapter(list).getItem(0)).getNickname());
		assertTrue(shown(row(list, 0).findViewById(R.id.mysun_guanzhu_yiguanzhu)));

		tab(R.id.mysunhome_txt_fensi);
		waitFor(() -> adapter(list).getCount() == 1 && "粉丝".equals(((JsonGuanzhuItem) adapter(list).getItem(0)).getNickname()));
		// Following back raises the following count to 2, both on screen and on the backend.
		click(row(list, 0).findViewById(R.id.mysun_guanzhu_jiaguanzhu));
		waitFor(() -> "2".equals(text(act, R.id.mysunhome_txt_guanzhucnt)));
		assertEquals(2, followCount(me));
		// The mutual-follow mark asks for confirmation. Confirming drops the count back to 1 and
		// shows the follow button again on that row.
		click(row(list, 0).findViewById(R.id.mysun_guanzhu_xianghu));
		assertEquals("您确定取消关注TA吗？", confirm());
		waitFor(() -> "1".equals(text(act, R.id.mysunhome_txt_guanzhucnt)));
		assertEquals(1, followCount(me));
		assertTrue(shown(row(list, 0).findViewById(R.id.mysun_guanzhu_jiaguanzhu)));
	}

	@Test
	public void favouritesTabListsAndCancelsAFavourite() throws Exception {
		String[] b = user("作者"), me = me("我");
		String show = post(b, "收藏我");
		// Type 1 adds the show to my favourites; type 0, used below, lists them.
		call(me, "ShowOfFavouriteServlet", "type", "1", "si", show);
		open();
		tab(R.id.mysunhome_txt_shoucang);
		PullToRefreshGridView grid = act.findViewById(R.id.lv_search_home);
		waitFor(() -> adapter(grid).getCount() == 1);
		assertTrue(shown(grid) && !shown(list));
		click(row(grid, 0).findViewById(R.id.myhome_shoucang_del));
		assertEquals("您确定取消当前收藏的晒晒吗？", confirm());
		// The row leaves the adapter as soon as the dialog is confirmed, while the backend removal
		// is polled separately.
		assertEquals(0, adapter(grid).getCount());
		waitFor(() -> {
			try {
				return call(me, "ShowOfFavouriteServlet", "type", "0").getAsJsonArray("showlist").size() == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	public void aLikeTheBackendReportsIsListedUnderNotifications() throws Exception {
		String[] me = me("我"), b = user("点赞的人"), c = user("评论的人");
		String show = post(me, "求赞");
		// ct 0 is a like on the public show; ct 1 below posts a comment with text.
		call(b, "CommentServlet", "type", "1", "ct", "0", "si", show);
		String hidden = call(me, "ShowServlet", "type", "1", "img", server.baseUrl() + "tietu/faces_1.png", "desc", "不公开",
				"ct", "1").get("showid").getAsString();
		call(c, "CommentServlet", "type", "1", "ct", "1", "si", hidden, "cont", "好看");
		// Starting the IM service fetches notifications, and the stored notice type becomes 1 once
		// a new one is seen.
		Robolectric.buildService(ImService.class).create().startCommand(0, 1);
		waitFor(() -> JalleNexTool.GetDongTaiType() == 1L);
		open();
		waitFor(() -> adapter(list).getCount() == 2);
		// The order of the two notices is not assumed, so the like's index is found by its type
		// "101".
		int like = "101".equals(((CommentItem) adapter(list).getItem(0)).getPLINFO_TYPE()) ? 0 : 1;
		CommentItem note = (CommentItem) adapter(list).getItem(like);
		assertEquals(show, note.getPL_SHOWID());
		assertEquals("101", note.getPLINFO_TYPE());
		assertTrue(text(row(list, like), R.id.tv_comment_cov).endsWith(" 点“赞”了"));
		// a comment on one's own show that is not public (show type 1) is captioned as a friend's
		assertEquals("朋友 的“评论”", text(row(list, 1 - like), R.id.tv_comment_cov));
	}

	@Test
	public void emptyTabsKeepTheTipAndTheSettingsEntryOpensSettings() throws Exception {
		me("新人");
		open();
		// A following count of "0" shows the first load has finished, even though the list stays
		// empty.
		waitFor(() -> "0".equals(text(act, R.id.mysunhome_txt_guanzhucnt)));
		assertEquals(0, adapter(list).getCount());
		assertTrue(shown(act.findViewById(R.id.ll_data_loading)));
		tab(R.id.mysunhome_txt_fensi);
		// The fans tab is left empty, and its count also reads "0".
		waitForData(adapter(list));
		assertEquals(0, adapter(list).getCount());
		assertEquals("0", text(act, R.id.mysunhome_txt_fensicnt));
		click(act.findViewById(R.id.image_set));
		next(act, PersonalSetActivity.class);
	}
}
