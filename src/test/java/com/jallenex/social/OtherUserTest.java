/*
 * Robolectric tests of another user's page, run against a live backend through the SocialTestBase
 * helpers, which register users, post shows and read follow counts there. The open helper starts
 * OtherSunActivity the way the app does, with a JsonGuanzhuItem parcelled under "TEMP", and stores
 * the activity and its list in shared fields. Each test then drives the page by taps and pulls,
 * checking both what the screen shows and what the backend and JalleNexTool report. The tests
 * cover following and unfollowing, refusing to follow oneself, keeping the fans tab apart from the
 * follow list, and paging through MysunActivity.
 */
package com.jallenex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Adapter;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.activity.HomeItemActivity;
import com.jallenex.activity.MysunActivity;
import com.jallenex.activity.OtherSunActivity;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.utils.JalleNexTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Another user's page (OtherSunActivity) and MysunActivity, which it opens. */
public class OtherUserTest extends SocialTestBase {

	/**
	 * Set by open; every test calls open before it uses act or list.
	 */
	private OtherSunActivity act;
	private PullToRefreshListView list;

	/** Opens the page the way ActivityGoToUtils.ToGuanZhuSun does for a show's owner or a found user. */
	private void open(String[] user, String nick) {
		JsonGuanzhuItem g = new JsonGuanzhuItem();
		g.setId(user[0]);
		g.setNickname(nick);
		// The page opens as not yet following, so the first test can tap the follow button first.
		g.setIsfollowed("0");
		Bundle b = new Bundle();
		b.putParcelable("TEMP", g);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherSunActivity.class).putExtras(b);
		// setup() runs create, start and resume, so the page starts loading before the test waits
		// on it.
		act = Robolectric.buildActivity(OtherSunActivity.class, i).setup().get();
		list = act.findViewById(R.id.pull_mysun_home);
	}

	private int fans(String[] u) throws Exception {
		// The same type-4 reply also carries followcnt, which followCount reads.
		return call(u, "FollowerServlet", "type", "4").get("fanscnt").getAsInt();
	}

	@Test
	public void pageShowsTheirShowsAndFollowsThenUnfollowsThem() throws Exception {
		String[] b = user("邻居");
		post(b, "一");
		String newest = post(b, "二");
		String[] me = me("我");
		open(b, "邻居");
		// Both posted shows must arrive before the rows are inspected.
		waitFor(() -> adapter(list).getCount() == 2);
		assertEquals("邻居", text(act, R.id.txt_musun_username));
		assertEquals("0", text(act, R.id.mysunhome_txt_fensicnt));
		// Row 0 holds "二", the show posted last, so the list runs newest first.
		click(row(list, 0).findViewById(R.id.iv_mysun_image_mysun));
		Intent show = next(act, HomeItemActivity.class);
		assertEquals(newest, ((HomeListItem) show.getExtras().getParcelable("TEMP")).getShowid());

		// The locally stored follow count is recorded so the test can check it rises by one and
		// later returns to this value.
		int followed = JalleNexTool.GetGuanzhuCnt();
		click(act.findViewById(R.id.rl_other_jiaguanzhu));
		// The button swap and the stored count are awaited together, so the backend has answered
		// before its counts are read.
		waitFor(() -> shown(act.findViewById(R.id.rl_other_quxiaoguanzhu)) && JalleNexTool.GetGuanzhuCnt() == followed + 1);
		assertEquals(1, followCount(me));
		assertEquals(1, fans(b));
		click(act.findViewById(R.id.rl_other_quxiaoguanzhu));
		assertEquals("您确定取消关注TA吗", confirm());
		// The button swaps back at once, before the backend answers, so the wait below polls the
		// backend instead.
		assertTrue(shown(act.findViewById(R.id.rl_other_jiaguanzhu)));
		waitFor(() -> {
			try {
				// and the app has taken the answer, which sets the result sent back
				return followCount(me) == 0 && JalleNexTool.GetGuanzhuCnt() == followed;
			} catch (Exception e) {
				// The lambda cannot throw the checked exception from followCount, so it is
				// wrapped.
				throw new RuntimeException(e);
			}
		});
		click(act.findViewById(R.id.iv_content_back));
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		// After the unfollow, the result sent back carries istype "0".
		assertEquals("0", shadowOf(act).getResultIntent().getStringExtra("istype"));
	}

	@Test
	public void theirListsFollowOthersButNotOneselfAndShowEmpty() throws Exception {
		String[] me = me("我"), b = user("邻居"), c = user("路人");
		// b follows both me and c, so b's follow list has two entries.
		call(b, "FollowerServlet", "type", "0", "fid", me[0]);
		call(b, "FollowerServlet", "type", "0", "fid", c[0]);
		open(b, "邻居");
		waitFor(() -> "2".equals(text(act, R.id.mysunhome_txt_guanzhucnt)));
		click(act.findViewById(R.id.mysunhome_txt_guanzhu));
		waitFor(() -> adapter(list).getCount() == 2);
		// The test does not fix the row order, so it finds which row is the logged-in user.
		int mine = ((JsonGuanzhuItem) adapter(list).getItem(0)).getId().equals(me[0]) ? 0 : 1;
		click(row(list, mine).findViewById(R.id.mysun_guanzhu_jiaguanzhu));
		assertEquals("不可以关注自己哦", confirm());
		assertEquals(0, followCount(me));
		int followed = JalleNexTool.GetGuanzhuCnt();
		// 1 - mine is the other row, the one for c.
		click(row(list, 1 - mine).findViewById(R.id.mysun_guanzhu_jiaguanzhu));
		// the row turns at the tap; the stored count only once the backend has answered
		waitFor(() -> "1".equals(((JsonGuanzhuItem) adapter(list).getItem(1 - mine)).getIsfollowed())
				&& shown(row(list, 1 - mine).findViewById(R.id.mysun_guanzhu_yiguanzhu))
				&& JalleNexTool.GetGuanzhuCnt() == followed + 1);
		assertEquals(1, followCount(me));

		// the fans tab opened before the follow list came back: that list stays out of it
		click(act.findViewById(R.id.mysunhome_txt_guanzhu));
		// The follow-list adapter is captured before the tab switch.
		Adapter follows = adapter(list);
		click(act.findViewById(R.id.mysunhome_txt_fensi));
		waitForData(adapter(list));
		// The wait ends once the follow reply has filled that adapter or anything has reached the
		// list now shown, so a late follow reply has had its chance to land in the fans list.
		waitFor(() -> follows.getCount() == 2 || adapter(list).getCount() > 0);
		assertEquals(0, adapter(list).getCount());
		// b has no fans, so the shown count stays "0".
		assertEquals("0", text(act, R.id.mysunhome_txt_fensicnt));
	}

	@Test
	public void mysunOpensFromTheProfileAndPagesMyShows() throws Exception {
		String[] me = me("我"), b = user("邻居");
		// 21 shows by me: one more than the first page holds.
		String oldest = post(me, "我的0");
		for (int i = 1; i <= 20; i++) {
			post(me, "我的" + i);
		}
		// A show by b, which must not appear among my shows.
		post(b, "不是我的");
		open(b, "邻居");
		click(act.findViewById(R.id.tv_mysun_guanzhu));
		// Robolectric only records the started intent, so the test builds MysunActivity from it.
		MysunActivity mysun = Robolectric.buildActivity(MysunActivity.class, next(act, MysunActivity.class)).setup().get();
		PullToRefreshListView mine = mysun.findViewById(R.id.pull_mysun_home);
		// The first page holds 20 shows, newest first, so "我的20" is on top.
		waitFor(() -> adapter(mine).getCount() == 20);
		assertEquals("我的20", ((HomeListItem) adapter(mine).getItem(0)).getContent());
		pullUp(mine);
		waitFor(() -> adapter(mine).getCount() == 21);
		// The pull loads the single remaining show, which is the oldest.
		assertEquals(oldest, ((HomeListItem) adapter(mine).getItem(20)).getShowid());
		click(row(mine, 0).findViewById(R.id.iv_mysun_image_mysun));
		next(mysun, HomeItemActivity.class);
		click(mysun.findViewById(R.id.mysuninfo_img_back));
		assertTrue(mysun.isFinishing());
	}
}
