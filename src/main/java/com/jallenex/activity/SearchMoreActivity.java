/*
 * Shows a paged list of user search results that the caller hands over in the Intent, and lets the
 * user load more rows, open a user's page, and follow or unfollow. The keyword, the first page and
 * the total count arrive as extras. Pulling up from the end asks Http for the next page, keyed by
 * the adapter's last user id, and searchSuccess appends the reply. Each row view carries its
 * SearchUser as a tag, and curView keeps the last clicked view, so follow replies, dialog answers
 * and returned results all act on that row.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.adapter.SearchMoreAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.SearchUser;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sina.weibo.sdk.utils.LogUtil;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreActivity extends BaseActivity implements IHttpListener, View.OnClickListener, ISimpleDialogListener {

	private final static String TAG = "SearchMoreActivity";
	/**
	 * Page size, sent as the user count of each load-more request.
	 */
	private final int defaultCnt = 20;// default 20

	/**
	 * Total number of matching users as given by the caller; a missing extra gives 0, which turns
	 * paging off at once because any adapter count is at least 0.
	 */
	private int allCnt = 0;
	private String keyword;

	private PullToRefreshListView plView;
	private SearchMoreAdapter pAdapter;
	private RelativeLayout rl_errororprogress;
	private TextView tv_error_tip;
	private SmoothProgressBar smoothprogressbar;

	/**
	 * Last view clicked, set before dispatch; its tag is the SearchUser that the follow, unfollow
	 * and result handlers update.
	 */
	private View curView = null;
	private Http http = null;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.searchmoreactivity);

		// With a translucent status bar, the top placeholder is sized to the status bar height and
		// shown, so the title row sits below the bar.
		if (Utils.handleTranslucentStatus(this, false, 0)) {
			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}

		// Order matters: initData fills the adapter made by initListView, and initUI creates the
		// Http client that loadMoreData uses.
		initListView();
		initUI();
		initErrorTip();
		initData();
	}

	private void initData() {
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		allCnt = intent.getIntExtra("usercnt", 0);

		// Seeds the list with the first page. Example: 20 users with usercnt 35 keeps
		// pull-from-end on; with usercnt 20 or less paging is disabled.
		pAdapter.clearData();

		ArrayList<SearchUser> userList = new ArrayList<SearchUser>();
		userList = intent.getParcelableArrayListExtra("userdata");
		pAdapter.addListData(userList);

		if (pAdapter.getCount() >= allCnt) {
			plView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	private void initUI() {
		http = new Http(this);
		ImageView img_back = (ImageView) findViewById(R.id.mysuninfo_img_back);

		img_back.setOnClickListener(this);
	}

	private void initListView() {
		plView = (PullToRefreshListView) findViewById(R.id.pull_search_more);
		// Pauses image loading while the list scrolls and while it flings.
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		pAdapter = new SearchMoreAdapter(this);
		plView.setAdapter(pAdapter);
		plView.getRefreshableView().setDivider(null);
		// Only pulling up from the bottom is enabled; the pull-down callback does nothing.
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// rf 1 comes back tagged "search", whose handler gets the whole reply with its
				// "users"; "searchb" would hand over only the shows, as a HomeList.
				loadMoreData(1);
				// Closes the refresh indicator after one second even if no reply has come;
				// searchSuccess and both error handlers also close it.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						plView.onRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	private void initErrorTip() {
		rl_errororprogress = (RelativeLayout) findViewById(R.id.rl_errororprogress);
		tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		smoothprogressbar = (SmoothProgressBar) findViewById(R.id.smoothprogressbar);
	}

	public void onClick(View v) {
		// Drops a click the filter rejects before curView is changed, so the row target stays as
		// it was.
		if (ClickFilter.filter()) {
			return;
		}

		curView = v;
		switch (v.getId()) {
		case R.id.mysuninfo_img_back:
			finishSelf();
			break;
		// Head image and nick both open the user's page for the row held in the view's tag.
		case R.id.iv_search_more_item_head_img:
		case R.id.tv_search_more_item_nick:
			openOtherSunActivity();
			break;
		// Both labels lead to changeFollowState, which picks follow or unfollow from the row's
		// current state.
		case R.id.tv_search_more_item_follow:
		case R.id.tv_search_more_item_followed:
			changeFollowState();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back leaves through finishSelf so a result can be set; every key-up is reported as
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishSelf();
		}
		return true;
	}
	
	private void finishSelf() {
		// Pass the first item's follow state back to the caller
		SearchUser firstItem = (SearchUser) pAdapter.getItem(0);
		// Without a first item no result is set, so the caller gets the default cancelled result.
		if (firstItem != null) {
			final int newState = firstItem.getIsfollowed();
			Intent intent = new Intent();
			intent.putExtra("istype", ""+newState);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	private void openOtherSunActivity() {
		// Copies the row's id, follow state, nickname and picture into a JsonGuanzhuItem, with id
		// and state turned into strings, then opens that user's page.
		SearchUser item = (SearchUser) curView.getTag();
		if (item != null) {
			JsonGuanzhuItem guanzhu = new JsonGuanzhuItem();

			guanzhu.setId("" + item.getId());
			guanzhu.setIsfollowed("" + item.getIsfollowed());
			guanzhu.setNickname(item.getNickname());
			guanzhu.setPic(item.getPic());
			ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Applies a follow state sent back under "istype" only when the last click was the head
		// image; a page opened from the nick leaves the row as it was.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			String newState = data.getStringExtra("istype");
			if (StringUtils.isNotEmpty(newState) && curView != null) {
				if (curView.getId() == R.id.iv_search_more_item_head_img) {
					SearchUser item = (SearchUser) curView.getTag();
					item.setIsfollowed(Integer.parseInt(newState));
					pAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * State 0 means not followed. In that case a follow request is sent, unless the row's id
	 * matches the stored "userid" as a string; then a notice dialog with code 43 says the user
	 * can't follow themselves. Any other state shows a confirmation dialog with code 52, and
	 * onPositiveButtonClicked sends the unfollow.
	 */
	private void changeFollowState() {
		SearchUser item = (SearchUser) curView.getTag();
		if (item != null) {
			int followed = item.getIsfollowed();
			long fid = item.getId();
			if (followed == 0) {
				String myId = SysPreferences.getString("userid", "");
				if (myId.equals("" + item.getId())) {
					SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setMessage("不可以关注自己哦").setPositiveButtonText("我知道了").setRequestCode(43).show();
				} else {
					http.follow(fid);
				}
			} else {
				SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setMessage("您确定取消关注TA吗").setPositiveButtonText(" 确定").setNeutralButtonText("取消").setRequestCode(52).show();
			}
		}
	}

	/**
	 * Requests only the next batch of users: uCnt is the page size, and uts is the adapter's last
	 * user id. cnt 0, ct 1 and ts 0 are passed as fixed values.
	 */
	private void loadMoreData(int iType) {
		int cnt = 0;
		int uCnt = defaultCnt;
		int ct = 1;
		long ts = 0;
		long uts = pAdapter.getLastUserID();
		http.getsearchlist(iType, keyword, cnt, uCnt, ct, ts, uts);
	}

	public void searchSuccess(HttpJsonResponse response) {
		LogDebugUtil.i(TAG, "getUserNewList");

		ArrayList<SearchUser> userList = new ArrayList<SearchUser>();
		try {
			Gson gson = new Gson();
			// A parse failure is printed and leaves the empty list created above in place.
			userList = gson.fromJson(response.getBodyArray("users"), new TypeToken<List<SearchUser>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty page shows a no-more-results tip; a non-empty page hides any tip left from
		// before.
		if (userList == null || userList.size() == 0) {
			showprogressorerror("无更多搜索内容!!!", 0);
			plView.onRefreshComplete();
		} else {
			hideErrorTip();
		}

		pAdapter.addListData(userList);

		pAdapter.notifyDataSetChanged();
		plView.onRefreshComplete();

		// Example: with allCnt 35, 20 rows keep paging on, and after 15 more arrive, 35 >= 35
		// turns it off.
		if (pAdapter.getCount() >= allCnt) {
			plView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**
	 * Type 0 shows the message and hides the progress bar, and type 1 does the reverse; any other
	 * type only makes the container visible.
	 */
	public void showprogressorerror(String smsg, int type) {
		rl_errororprogress.setVisibility(View.VISIBLE);
		if (type == 0) {
			tv_error_tip.setText(smsg);
			tv_error_tip.setVisibility(View.VISIBLE);
			smoothprogressbar.setVisibility(View.GONE);
		} else if (type == 1) {
			tv_error_tip.setVisibility(View.GONE);
			smoothprogressbar.setVisibility(View.VISIBLE);
		}
	}

	public void hideErrorTip() {
		rl_errororprogress.setVisibility(View.GONE);
	}

	/**
	 * When the reply's "success" is true, marks the row behind curView as followed (1). The row is
	 * whichever view was clicked last when the reply arrives.
	 */
	public void followSuccess(HttpJsonResponse response) {
		LogUtil.i(TAG, "followSuccess");

		JsonObject jsonObject = response.json;
		boolean success = response.getNameBoolean(jsonObject, "success");
		if (success) {
			((SearchUser) curView.getTag()).setIsfollowed(1);
			pAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same as followSuccess, but after an unfollow it sets the state to 0.
	 */
	public void cancelFollowSuccess(HttpJsonResponse response) {
		LogUtil.i(TAG, "followSuccess");
		JsonObject jsonObject = response.json;
		boolean success = response.getNameBoolean(jsonObject, "success");
		if (success) {
			((SearchUser) curView.getTag()).setIsfollowed(0);
			pAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * A network failure gets a fixed network-unavailable tip; other failures show the method name,
	 * a colon and the status message. The refresh indicator is closed either way.
	 */
	public void onHttpError(String methodName, AjaxStatus status) {
		String smsg = methodName + ":" + status.getMessage();
		if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
			smsg = "网络不可用,请打开网络后重试.";
		}
		showprogressorerror(smsg, 0);
		plView.onRefreshComplete();
	}

	/**
	 * For replies that carry a server message, that message is shown as it is.
	 */
	public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {
		String smsg = json.getMessage();
		showprogressorerror(smsg, 0);
		plView.onRefreshComplete();
	}

	/**
	 * Only code 52, the unfollow confirmation, acts; the code 43 notice closes with no further
	 * step.
	 */
	public void onPositiveButtonClicked(int requestCode) {
		switch (requestCode) {

		case 52:
			if (curView != null) {
				SearchUser item = (SearchUser) curView.getTag();
				if (item != null) {
					long fid = item.getId();
					http.cancelFollow(fid);
				}
			}
			break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}
}
