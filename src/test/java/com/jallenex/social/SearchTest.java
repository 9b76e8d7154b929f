/*
 * Robolectric tests of the search screen and the more-users screen, using users and shows created
 * on the backend through SocialTestBase. The open helper builds SearchActivity, and search selects
 * the search tab, types a keyword and taps search. The tip helper reads the error/progress banner,
 * or gives null while it is hidden. The tests cover the hot grid and its paging, finding shows and
 * users by keyword and opening them, following and unfollowing a found user, the more-users
 * screen, the refusal cases, and the URLs the web tabs load.
 */
package com.jallenex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.activity.HomeItemActivity;
import com.jallenex.activity.OtherSunActivity;
import com.jallenex.activity.SearchActivity;
import com.jallenex.activity.SearchMoreActivity;
import com.jallenex.net.UrlConfig;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.SearchUser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The search screen (hot grid, keyword search, web tabs) and the more-users screen. */
public class SearchTest extends SocialTestBase {

	/**
	 * Set by open, which every test calls first.
	 */
	private SearchActivity act;
	private PullToRefreshGridView grid;

	private void open() {
		act = Robolectric.buildActivity(SearchActivity.class).setup().get();
		grid = act.findViewById(R.id.lv_search_home);
	}

	private void search(String keyword) throws Exception {
		// Selects the tab that holds the search box. The keyword is typed as given, including the
		// empty keyword the last test uses.
		click(act.findViewById(R.id.sou_menu_doukan));
		((EditText) act.findViewById(R.id.et_search_text)).setText(keyword);
		click(act.findViewById(R.id.tv_search_btn));
	}

	/**
	 * Gives null while the banner is hidden; the waits compare a constant to it with equals, so
	 * null never throws.
	 */
	private String tip() {
		return act.findViewById(R.id.rl_errororprogress).getVisibility() == View.VISIBLE
				? ((TextView) act.findViewById(R.id.tv_error_tip)).getText().toString() : null;
	}

	/**
	 * Overloads the inherited shown(View) with a lookup by id on this activity.
	 */
	private boolean shown(int id) {
		return act.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void hotGridShowsLikedShowsNewestFirstAndPagesOnPullUp() throws Exception {
		String[] b = user("小B"), c = user("小C");
		String last = null;
		// 16 shows, each given c's type-1 CommentServlet call, which the test name counts as a
		// like; "last" ends as the newest of them.
		for (int i = 0; i < 16; i++) {
			last = post(b, "热门" + i);
			call(c, "CommentServlet", "type", "1", "ct", "0", "si", last);
		}
		// This show gets no such call and must never reach the grid, which tops out at 16.
		post(b, "没人赞");
		me("我");
		open();
		// The first page holds 15 cells, led by the newest liked show.
		waitFor(() -> adapter(grid).getCount() == 15);
		assertEquals(last, ((HomeListItem) adapter(grid).getItem(0)).getShowid());
		pullUp(grid);
		waitFor(() -> adapter(grid).getCount() == 16);
		pullUp(grid);
		// A third page has nothing left, so the banner reports it and the count stays at 16.
		waitFor(() -> "无更多搜索内容".equals(tip()));
		assertEquals(16, adapter(grid).getCount());
	}

	@Test
	public void keywordSearchShowsFoundShowsAndUsersAndOpensThem() throws Exception {
		String[] cat = user("花猫");
		// A second nickname containing the keyword, which makes the user count 2.
		user("花猫二号");
		String show = post(cat, "今天的花猫");
		// This text does not contain the keyword, so only one show is found.
		post(cat, "别的");
		me("我");
		open();
		search("花猫");
		waitFor(() -> shown(R.id.ll_search_user_all) && adapter(grid).getCount() == 1);
		assertEquals("搜索到2位好友", ((TextView) act.findViewById(R.id.tv_search_user_cnt)).getText().toString());
		// The first found user is the exact match, "花猫".
		assertEquals("花猫", ((TextView) act.findViewById(R.id.tv_search_user_first_nick)).getText().toString());
		assertTrue(shown(R.id.ll_search_user_list));

		// The cell is built straight from the adapter, since the grid itself lays out nothing
		// here.
		View cell = adapter(grid).getView(0, null, grid.getRefreshableView());
		click(cell.findViewById(R.id.iv_search_item_image));
		// Robolectric records the started activity instead of launching it.
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(HomeItemActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(show, ((HomeListItem) i.getExtras().getParcelable("TEMP")).getShowid());

		click(act.findViewById(R.id.tv_search_user_first_nick));
		i = shadowOf(act).getNextStartedActivity();
		assertEquals(OtherSunActivity.class.getName(), i.getComponent().getClassName());
		// The user is handed on as a JsonGuanzhuItem carrying the found user's id.
		assertEquals(cat[0], ((JsonGuanzhuItem) i.getExtras().getParcelable("TEMP")).getId());
	}

	@Test
	public void followThenUnfollowAFoundUser() throws Exception {
		user("团子");
		String[] me = me("我");
		open();
		search("团子");
		// the button shows before the search binds the found user to it
		waitFor(() -> act.findViewById(R.id.tv_search_user_first_follow).getTag() != null);
		click(act.findViewById(R.id.tv_search_user_first_follow));
		waitFor(() -> shown(R.id.tv_search_user_first_followed));
		assertEquals(1, followCount(me));
		click(act.findViewById(R.id.tv_search_user_first_followed));
		// Unfollowing asks for confirmation first; its text is checked.
		assertEquals("您确定取消关注TA吗", confirm());
		waitFor(() -> shown(R.id.tv_search_user_first_follow));
		assertEquals(0, followCount(me));
	}

	@Test
	public void moreUsersOpenWithTheFirstPageAndPageOnPullUp() throws Exception {
		// 25 matching users: one full page of 20 plus 5.
		for (int i = 0; i < 25; i++) {
			user("汤圆" + i);
		}
		me("我");
		open();
		search("汤圆");
		waitFor(() -> shown(R.id.ll_search_user_all));
		click(act.findViewById(R.id.ll_search_user_list));
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(SearchMoreActivity.class.getName(), i.getComponent().getClassName());
		// The user count reaches the more-users screen as an int extra.
		assertEquals(25, i.getIntExtra("usercnt", 0));

		SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class, i).setup().get();
		PullToRefreshListView list = more.findViewById(R.id.pull_search_more);
		// No wait is needed: the first 20 users are there as soon as the screen is set up.
		assertEquals(20, adapter(list).getCount());
		pullUp(list);
		waitFor(() -> adapter(list).getCount() == 25);
		assertEquals("汤圆24", ((SearchUser) adapter(list).getItem(24)).getNickname());
		// After the short last page, the list turns pulling off.
		assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());
	}

	@Test
	public void emptyKeywordNothingFoundAndFollowingOneselfAreRefused() throws Exception {
		String[] me = me("独一无二");
		open();
		search("");
		// This tip is checked at once, with no wait.
		assertEquals("文字不能为空哦!!!", tip());
		search("没有这个");
		waitFor(() -> "没搜索到相关内容".equals(tip()));
		// When nothing is found, both the user section and the image section are hidden.
		assertTrue(!shown(R.id.ll_search_user_all) && !shown(R.id.ll_search_img));

		search("独一无二");
		waitFor(() -> shown(R.id.ll_search_user_all));
		// The only match is the logged-in user, so following is refused and the backend count
		// stays 0.
		click(act.findViewById(R.id.tv_search_user_first_follow));
		assertEquals("不可以关注自己哦", confirm());
		assertEquals(0, followCount(me));
	}

	@Test
	public void webTabsLoadTheirPagesFromTheBackend() throws Exception {
		String[] me = me("我");
		open();
		assertTrue(shown(R.id.dudu_so_menu_web));
		// The first web tab is shown at open, and its page has already been requested.
		assertEquals(UrlConfig.HOST + "duduhaitao.jsp#", shadowOf((android.webkit.WebView) act.findViewById(R.id.webView)).getLastLoadedUrl());
		click(act.findViewById(R.id.sou_menu_jingxuan));
		assertTrue(shown(R.id.dudu_so_menu_web_jingxuan) && !shown(R.id.dudu_so_menu_web));
		String url = shadowOf((android.webkit.WebView) act.findViewById(R.id.webView_jingxuan)).getLastLoadedUrl();
		assertEquals(UrlConfig.HOST + "dudujingpin.html", url);
		click(act.findViewById(R.id.sou_menu_dianliangzg));
		assertTrue(shown(R.id.dudu_so_menu_web_zg) && !shown(R.id.dudu_so_menu_web_jingxuan));
		url = shadowOf((android.webkit.WebView) act.findViewById(R.id.webView_zg)).getLastLoadedUrl();
		// This tab's URL carries the logged-in user's id.
		assertEquals(UrlConfig.HOST + "fitchina.jsp?userid=" + me[0], url);
		// The backend really serves that page, not only the URL string.
		assertTrue(get("fitchina.jsp", "userid", me[0]).contains("<html"));
	}
}
