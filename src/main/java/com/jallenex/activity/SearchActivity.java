/*
 * Runs a search screen: at creation it requests a first page of hot images for a pull-up grid, and
 * a keyword search replaces that content with a matched-user summary plus matching images. The
 * isHotImg flag decides which request the next pull-up sends. Results come in through the public
 * success methods and the IHttpListener error callbacks, and most of them end in bindShowImgList,
 * which fills SearchAdapter and moves its timestamp cursor forward for the next page. Four tab
 * items share menu_style, which resets every tab and panel before one is highlighted and its panel
 * or one of three WebViews loaded at creation is shown. A broadcast receiver and two preference
 * flags keep the unread badges in step, and following the first matched user goes through a
 * confirm dialog and the Http helper.
 */
package com.jallenex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jallenex.adapter.SearchAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.net.UrlConfig;
import com.jallenex.struct.HomeList;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.JsonHomeListItem;
import com.jallenex.struct.SearchUser;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click, dialog and HTTP listener. Every view wired in initUI lands in
 * onClick, and dialog buttons are told apart by request code: 43 for the self-follow notice and 52
 * for the unfollow confirmation.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
		ISimpleDialogListener, IHttpListener {
	// 组件

	private ImageView ivcancel;
	private TextView tvsearch;

	/**
	 * Clicking this row opens SearchMoreActivity with the adapter's full user list.
	 */
	private LinearLayout ll_search_user_list;
	/**
	 * Section around the image results; bindShowImgList shows it when items arrive and hides it
	 * when a fresh load comes back empty.
	 */
	private LinearLayout ll_search_img;

	/**
	 * Views of the first matched user; their tags must hold a SearchUser, because onClick stores
	 * the clicked view in curView and later reads that tag.
	 */
	private IMImageView iv_search_user_first_head_img;
	private TextView tv_search_user_first_nick;
	/**
	 * Follow and followed labels are alternated by changeFollowUI, so exactly one of them is
	 * visible after any follow-state update.
	 */
	private TextView tv_search_user_first_follow;
	private TextView tv_search_user_first_followed;
	/**
	 * Private-message badge, mirrored by the KEYPRIMSGTIP preference.
	 */
	private ImageView iv_primsg_tip;
	/**
	 * Comment badge, mirrored by the KEYSUNTIP preference.
	 */
	private ImageView iv_primsg_comment;

	/**
	 * Shown by showprogressorerror type 1 and hidden by type 0.
	 */
	private SmoothProgressBar smoothprogressbar;

	/**
	 * Container for both the error text and the progress bar; hideErrorTip hides it whole,
	 * whichever state it was in.
	 */
	private RelativeLayout rl_errororprogress;
	private TextView tv_error_tip;

	/**
	 * 当前用户点击的关注
	 */
	private View curView;

	// 搜索数据
	/**
	 * 默认搜索用户数量
	 */
	private final int defaultUserCnt = 20;
	/**
	 * 默认搜索show数量
	 */
	private final int defaultShowCnt = 15;
	/**
	 * 搜索框
	 */
	private EditText et_search_content;

	// / 列表显示相关
	private PullToRefreshGridView plView;
	/**
	 * Holds both the matched users (with their total count) and the image list, plus the timestamp
	 * cursor read by both load methods.
	 */
	private SearchAdapter pAdapter;

	// / 网络
	private TipReceiver Receiver = null;
	/**
	 * Created in initData and cleared in onDestroy; every request and follow action goes through
	 * it.
	 */
	private Http http = null;
	private static final String TAG = "SearchActivity";

	/**
	 * 默认搜索文本框的内容
	 */
	private String keyword = "";

	/**
	 * Panel revealed only by the doukan tab and hidden by menu_style.
	 */
	private RelativeLayout contenttem;

	private TextView sou_menu_dianliangzg;

	private TextView sou_menu_jingxuan;

	private TextView sou_menu_doukan;

	private TextView sou_menu_haitao;

	/**
	 * Divider views under the tabs; menu_style paints them white and the tab cases repaint one or
	 * two of them with the highlight colour.
	 */
	private View sou_menu_haitao_hou;

	private View sou_menu_jingxuan_hou;

	private View sou_menu_dianliangzgn_hou;

	/**
	 * One WebView per web tab: haitao, jingxuan and dianliangzg. Each sits inside the matching
	 * container below and is loaded once at creation.
	 */
	private WebView mWebView;

	private WebView mWebView2;

	private WebView mWebView3;

	RelativeLayout dudu_so_menu_web;
	RelativeLayout dudu_so_menu_web_jingxuan;
	RelativeLayout dudu_so_menu_web_zg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate but before setContentView, so the layout is inflated under this
		// theme.
		setTheme(R.style.CustomLightThemezdy);
		this.setContentView(R.layout.searchactivity);

		// initUI has to run first because it finds the WebViews and badges used later. initData
		// creates http, and initErrorTip plus initListView must come before loadMoreHotShow, which
		// reads pAdapter's timestamp and whose results reach plView and the error views.
		this.initUI();
		this.initData();
		this.initErrorTip();
		this.initListView();
		this.loadMoreHotShow(1);
		// The receiver stays registered until onDestroy calls unregisterBroadcast.
		this.registerBroadcast();
		// The three pages start loading now, even though only a tab click reveals their
		// containers.
		this.initWebView();
		this.initWebView2();
		this.initWebView3();
	}

	/**
	 * 初始化数据
	 */
	private boolean isHotImg = true;

	/**
	 * Falls back to the shared KKeyeSharedPreferences instance when the base class has not set
	 * SysPreferences, and passes this activity to the Http helper.
	 */
	private void initData() {
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		// Starting in hot mode makes the first pull-up page through hot images until a non-empty
		// search switches the flag.
		isHotImg = true;
		http = new Http(this);
	}

	/**
	 * Type 0 shows smsg and hides the progress bar, and type 1 shows the bar and hides the text.
	 * Any other type makes the container visible and leaves both children as they were.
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

	public void initErrorTip() {
		rl_errororprogress = (RelativeLayout) findViewById(R.id.rl_errororprogress);
		tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		smoothprogressbar = (SmoothProgressBar) this
				.findViewById(R.id.smoothprogressbar);
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		plView = (PullToRefreshGridView) findViewById(R.id.lv_search_home);
		// The two true arguments pause image loading while the grid scrolls and while it flings,
		// and resume it when scrolling stops.
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	
		pAdapter = new SearchAdapter(this);
		plView.setAdapter(pAdapter);
		// Only pull-up is enabled, so the empty pull-down handler below never does any work.
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// iType 0 asks for an appended page: hot images in hot mode, otherwise the next
				// page of the current keyword.
				if (isHotImg) {
					loadMoreHotShow(0);
				} else {
					loadMoreData(0);
				}

				// The spinner is closed as soon as the request is sent; bindShowImgList and
				// onHttpError call onRefreshComplete again when the reply or failure arrives.
				refreshView.onRefreshComplete();
			}

		});
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		// 搜索输入框
		et_search_content = (EditText) this.findViewById(R.id.et_search_text);
		et_search_content.clearFocus();
		// etwatcher shows the clear icon only while there is text and hides any error tip on every
		// edit.
		et_search_content.addTextChangedListener(etwatcher);

		ivcancel = (ImageView) findViewById(R.id.iv_search_cancel);
		ivcancel.setOnClickListener(this);

		tvsearch = (TextView) findViewById(R.id.tv_search_btn);
		tvsearch.setOnClickListener(this);

		// 搜索用户
		iv_search_user_first_head_img = (IMImageView) findViewById(R.id.iv_search_user_first_head_img);
		tv_search_user_first_nick = (TextView) findViewById(R.id.tv_search_user_first_nick);
		tv_search_user_first_follow = (TextView) findViewById(R.id.tv_search_user_first_follow);
		tv_search_user_first_followed = (TextView) findViewById(R.id.tv_search_user_first_followed);

		iv_search_user_first_head_img.setOnClickListener(this);
		tv_search_user_first_nick.setOnClickListener(this);
		tv_search_user_first_follow.setOnClickListener(this);
		tv_search_user_first_followed.setOnClickListener(this);

		ll_search_user_list = (LinearLayout) findViewById(R.id.ll_search_user_list);
		ll_search_user_list.setOnClickListener(this);

		ll_search_img = (LinearLayout) findViewById(R.id.ll_search_img);

		// 底部导航栏
		ImageView iv_search = (ImageView) findViewById(R.id.image_search);
		// Marks the search item of the bottom bar as the current one.
		iv_search.setSelected(true);
		FrameLayout fl_home = (FrameLayout) findViewById(R.id.frame_home);
		fl_home.setOnClickListener(this);
		FrameLayout fl_message = (FrameLayout) findViewById(R.id.frame_private_message);
		fl_message.setOnClickListener(this);
		FrameLayout fl_people = (FrameLayout) findViewById(R.id.frame_people);
		fl_people.setOnClickListener(this);

		ImageView ivHome = (ImageView) findViewById(R.id.image_pushsun);
		// Goes home with the flag set to true, while frame_home passes false.
		ivHome.setOnClickListener(this);

		iv_primsg_tip = (ImageView) findViewById(R.id.image_home_remind);
		iv_primsg_comment = (ImageView) findViewById(R.id.image_home_remind_comment);

		// Badges are restored from preferences here, but only turned on; onResume also turns them
		// off when a flag is false.
		boolean btip = SysPreferences.getBoolean("KEYSUNTIP", false);
		if (btip) {
			iv_primsg_comment.setVisibility(View.VISIBLE);
		}
		if (SysPreferences.getBoolean("KEYPRIMSGTIP", false)) {
			iv_primsg_tip.setVisibility(View.VISIBLE);
		}
		// The WebViews are found here, so the initWebView methods must run after initUI.
		mWebView = (WebView) this.findViewById(R.id.webView);
		mWebView2 = (WebView) this.findViewById(R.id.webView_jingxuan);
		mWebView3 = (WebView) this.findViewById(R.id.webView_zg);


		sou_menu_haitao = (TextView) this.findViewById(R.id.sou_menu_haitao);
		sou_menu_haitao.setOnClickListener(this);
		sou_menu_haitao_hou = this.findViewById(R.id.sou_menu_haitao_hou);

		sou_menu_jingxuan = (TextView) this
				.findViewById(R.id.sou_menu_jingxuan);
		sou_menu_jingxuan.setOnClickListener(this);
		sou_menu_jingxuan_hou = this
				.findViewById(R.id.sou_menu_jingxuan_hou);

		sou_menu_dianliangzg = (TextView) this
				.findViewById(R.id.sou_menu_dianliangzg);
		sou_menu_dianliangzg.setOnClickListener(this);
		sou_menu_dianliangzgn_hou = this
				.findViewById(R.id.sou_menu_dianliangzg_hou);

		sou_menu_doukan = (TextView) this.findViewById(R.id.sou_menu_doukan);
		sou_menu_doukan.setOnClickListener(this);

		contenttem =(RelativeLayout) findViewById(R.id.sou_menu_doukancontent);
		
		 dudu_so_menu_web=(RelativeLayout) findViewById(R.id.dudu_so_menu_web);
		 dudu_so_menu_web_jingxuan= (RelativeLayout) findViewById(R.id.dudu_so_menu_web_jingxuan);
		 dudu_so_menu_web_zg= (RelativeLayout) findViewById(R.id.dudu_so_menu_web_zg);
	}

	@Override
	protected void onDestroy() {

		// Unregistering has to happen before Receiver is set to null, because unregisterBroadcast
		// only acts on a non-null Receiver.
		unregisterBroadcast();
		// The adapter is detached from the grid before its clearDestory runs.
		plView.setAdapter(null);
		plView = null;
		if (pAdapter != null) {
			pAdapter.clearDestory();
			pAdapter = null;
		}
		this.iv_primsg_tip = null;
		this.http = null;

		this.Receiver = null;
		this.et_search_content = null;
		this.ivcancel = null;
		this.tvsearch = null;
		// Swaps in an empty layout, which drops this activity's view hierarchy before
		// super.onDestroy.
		this.setContentView(R.layout.viewnull);
		super.onDestroy();
	}

	@Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// The scroll listener is set again on every resume as well as in initListView.
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
        hideErrorTip();
        // Posts an IMSERVERKEY of 0 on the "com.jallenex.type" action; see registerBroadcast for
        // why this receiver does not get it.
        sendBroadcast();
        MobclickAgent.onPageStart(TAG);
        // Unlike initUI, this re-check hides each badge when its flag is false, so badges cleared
        // elsewhere disappear on return.
        boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP", false);
		if (btip) {
			iv_primsg_tip.setVisibility(View.VISIBLE);
        }else
        {
        	iv_primsg_tip.setVisibility(View.GONE);
        }

		if (SysPreferences.getBoolean("KEYSUNTIP", false)) {
			iv_primsg_comment.setVisibility(View.VISIBLE);
		} else {
			iv_primsg_comment.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击事件转发
	 */
	@Override
	public void onClick(View v) {
		// When ClickFilter.filter() returns true the click is dropped before curView is changed.
		if (ClickFilter.filter()) {
			return;
		}
		// Kept for every click, tabs included; changeFollowState, openOtherSunActivity and
		// onPositiveButtonClicked later read its tag as a SearchUser.
		curView = v;
		switch (v.getId()) {
		case R.id.frame_home:
			ActivityGoToUtils.GoHome(SearchActivity.this, SysPreferences,
					false);
			break;
		case R.id.frame_people:
			ActivityGoToUtils.GoComment(SearchActivity.this);
			break;
		case R.id.image_pushsun:
			ActivityGoToUtils.GoHome(SearchActivity.this, SysPreferences, true);
			break;
		case R.id.frame_private_message:
			ActivityGoToUtils.GoPriMsg(SearchActivity.this);
			break;
		case R.id.sou_menu_haitao:

			// Each tab case starts with menu_style, which puts all four tabs back to unselected
			// colours and hides every panel. The case then highlights only its own tab and shows
			// one panel, so exactly one panel is visible afterwards.
			menu_style();
			sou_menu_haitao.setBackgroundColor(getResources().getColor(
					R.color.white));

			sou_menu_haitao.setTextColor(getResources().getColor(
					R.color.background_menu_so));

			sou_menu_haitao_hou.setBackgroundColor(getResources().getColor(
					R.color.background_menu_so_bg));
			dudu_so_menu_web.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.VISIBLE);
		
			
			break;

		case R.id.sou_menu_jingxuan:
			menu_style();
			sou_menu_jingxuan.setBackgroundColor(getResources().getColor(
					R.color.white));

			sou_menu_jingxuan.setTextColor(getResources().getColor(
					R.color.background_menu_so));

		
			sou_menu_jingxuan_hou.setBackgroundColor(getResources().getColor(
					R.color.background_menu_so_bg));
			// Besides its own divider, this case also paints the haitao divider with the highlight
			// colour.
			sou_menu_haitao_hou.setBackgroundColor(getResources().getColor(
					R.color.background_menu_so_bg));
			dudu_so_menu_web_jingxuan.setVisibility(View.VISIBLE);
			mWebView2.setVisibility(View.VISIBLE);
			
			break;

		case R.id.sou_menu_dianliangzg:
			menu_style();
			sou_menu_dianliangzg.setBackgroundColor(getResources().getColor(
					R.color.white));

			sou_menu_dianliangzg.setTextColor(getResources().getColor(
					R.color.background_menu_so));


			sou_menu_dianliangzgn_hou
					.setBackgroundColor(getResources().getColor(
							R.color.background_menu_so_bg));
			// Besides its own divider, this case also paints the jingxuan divider.
			sou_menu_jingxuan_hou
			.setBackgroundColor(getResources().getColor(
					R.color.background_menu_so_bg));
			dudu_so_menu_web_zg.setVisibility(View.VISIBLE);
			mWebView3.setVisibility(View.VISIBLE);
			
			break;
		case R.id.sou_menu_doukan:
			
			menu_style();
			sou_menu_doukan.setBackgroundColor(getResources().getColor(
					R.color.white));

			sou_menu_doukan.setTextColor(getResources().getColor(
					R.color.background_menu_so));

			
			// This case paints the dianliangzg divider, and the doukan tab has no divider of its
			// own here.
			sou_menu_dianliangzgn_hou
			.setBackgroundColor(getResources().getColor(
					R.color.background_menu_so_bg));
			contenttem.setVisibility(View.VISIBLE);
			break;
			
		case R.id.tv_search_btn:// 搜索按钮
			// The flag is cleared only after the empty check, so an empty search keeps the current
			// pull-up paging. Nothing shown here sets it back to true.
			keyword = et_search_content.getText().toString();

			// Only a zero-length string is rejected, so input made only of spaces still starts a
			// search.
			if (keyword.length() <= 0) {
				showprogressorerror("文字不能为空哦!!!", 0);
				return;
			
			}
			isHotImg = false;
			//收起键盘
			InputMethodManager imm = (InputMethodManager) et_search_content.getContext()
			          .getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search_content.getWindowToken(), 0);
			// iType 1 requests a fresh result set, which replaces the grid through bindShowImgList
			// with type 1.
			loadMoreData(1);
			showprogressorerror("",1);
			break;
		case R.id.iv_search_cancel:// 删除按钮
			// Clearing the text also fires afterTextChanged, which hides the icon and any error
			// tip as well.
			et_search_content.setText("");
			ivcancel.setVisibility(View.GONE);
			break;
		// Both cases fall through to the same handler and open the user's page from the clicked
		// view's tag.
		case R.id.iv_search_user_first_head_img:// 点击用户图片
		case R.id.tv_search_user_first_nick:// 跳转到头像展示页面.
			openOtherSunActivity();
			break;
		// The follow and unfollow labels share a handler; changeFollowState decides from the
		// user's stored state, not from which label was clicked.
		case R.id.tv_search_user_first_follow:// 关注
		case R.id.tv_search_user_first_followed:// 取消关注
			changeFollowState();
			break;
		case R.id.ll_search_user_list:// 更多用户.
			openSearchMoreActivity();
			break;
		// Grid image clicks land here only if the adapter wires them to this listener, and the
		// view's tag must be a HomeListItem or the cast fails.
		case R.id.iv_search_item_image:// 点击图片
			HomeListItem hlt = (HomeListItem) v.getTag();
			openDpActivity(hlt);
			break;
		default:
			break;
		}
	}


	/**
	 * Resets all four tabs to the unselected background and white text, paints every divider
	 * white, and hides the doukan panel, the three web containers and their WebViews. Each tab
	 * case then re-applies the selected look to one tab.
	 */
	private void menu_style()
	{
		sou_menu_haitao.setBackgroundColor(getResources().getColor(
				R.color.background_menu_so_bg));

		sou_menu_haitao.setTextColor(getResources().getColor(R.color.white));

		sou_menu_haitao_hou.setBackgroundColor(getResources().getColor(
				R.color.white));

		sou_menu_jingxuan.setBackgroundColor(getResources().getColor(
				R.color.background_menu_so_bg));

		sou_menu_jingxuan.setTextColor(getResources().getColor(R.color.white));

	
		sou_menu_jingxuan_hou.setBackgroundColor(getResources().getColor(
				R.color.white));

		
		// 电亮
		sou_menu_dianliangzg.setBackgroundColor(getResources().getColor(
				R.color.background_menu_so_bg));

		sou_menu_dianliangzg.setTextColor(getResources()
				.getColor(R.color.white));

	

		sou_menu_dianliangzgn_hou.setBackgroundColor(getResources().getColor(
				R.color.white));

		// 豆库
		sou_menu_doukan.setBackgroundColor(getResources().getColor(
				R.color.background_menu_so_bg));

		sou_menu_doukan.setTextColor(getResources()
				.getColor(R.color.white));


		contenttem.setVisibility(View.GONE);
		dudu_so_menu_web.setVisibility(View.GONE);
		dudu_so_menu_web_jingxuan.setVisibility(View.GONE);
		dudu_so_menu_web_zg.setVisibility(View.GONE);
		
		mWebView.setVisibility(View.GONE);
		mWebView2.setVisibility(View.GONE);
		mWebView3.setVisibility(View.GONE);		
	}
	
	/**
	 * 改变当前的关注状态
	 */
	private void changeFollowState() {
		if (curView != null) {
			SearchUser item = (SearchUser) curView.getTag();
			if (item != null) {
				int followed = item.getIsfollowed();
				long fid = item.getId();
				if (followed == 0) {// 未关注
					String myId = SysPreferences.getString("userid", "");// 如果是自己的就不要去关注自己
					// The long id is turned into a string so it can be compared with the stored
					// userid string.
					if (myId.equals(item.getId() + ""))// 自己
					{
						SimpleDialogFragment
								.createBuilder(this,
										getSupportFragmentManager())
								.setCancelable(true).setMessage("不可以关注自己哦")
								.setPositiveButtonText("我知道了")
								.setRequestCode(43).show();

					} else {
						http.follow(fid);
					}

				} else {// 已关注.
					SimpleDialogFragment
							.createBuilder(this, getSupportFragmentManager())
							.setCancelable(true).setMessage("您确定取消关注TA吗")
							.setPositiveButtonText(" 确定")
							.setNeutralButtonText("取消").setRequestCode(52)
							.show();
				}
			}
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Only the unfollow confirmation acts; its target user is read again from curView's tag
		// rather than kept from when the dialog opened.
		if (requestCode == 52) {
			if (curView != null) {
				SearchUser item = (SearchUser) curView.getTag();
				if (item != null) {
					long fid = item.getId();
					http.cancelFollow(fid);
				}
			}
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	/**
	 * 广播接收
	 */
	private class TipReceiver extends BroadcastReceiver {

		public TipReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			int i;

			i = intent.getIntExtra("IMSERVERKEY", 0);

			if (i > 0) {
				if (i == 101) {
					iv_primsg_comment.setVisibility(View.VISIBLE);
					SysPreferences.putBoolean("KEYSUNTIP", true);

				} else {
					iv_primsg_tip.setVisibility(View.VISIBLE);
					SysPreferences.putBoolean("KEYPRIMSGTIP", true);
				}

			} else {
				iv_primsg_tip.setVisibility(View.GONE);
				iv_primsg_comment.setVisibility(View.GONE);
				SysPreferences.putBoolean("KEYPRIMSGTIP", false);

			}

		}
	}

	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		// Only this action is received. The "com.jallenex.type" broadcast sent in onResume uses a
		// different action and does not reach this receiver.
		inf.addAction("com.jallenex.messagemain");
		// Kept in a field so that onDestroy can unregister the same instance.
		Receiver = new TipReceiver();
		registerReceiver(Receiver, inf);
	}

	/**
	 * 跳转到DPItem
	 */
	private void openDpActivity(HomeListItem hlt) {
		LogDebugUtil.i(TAG, "openDpActivity" + hlt.getShowid());
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The item travels as a Parcelable under "TEMP", with a TYPE of 0L.
		bundle.putParcelable("TEMP", hlt);
		bundle.putLong("TYPE", 0L);
		intent.putExtras(bundle);
		intent.setClass(this, HomeItemActivity.class);
		startActivity(intent);
		// 动画效果
		SearchActivity.this.overridePendingTransition(R.anim.left_in,
				R.anim.left_out);
	}

	/**
	 * 跳转到更多用户
	 */
	private void openSearchMoreActivity() {
		// The keyword is read again from the edit box, so it can differ from the one last
		// submitted when the text was changed without searching.
		keyword = et_search_content.getText().toString();
		Intent intent = new Intent();
		intent.setClass(this, SearchMoreActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("usercnt", pAdapter.getUserCnt());
		// The cast requires getUserData to return an ArrayList; request code 0 is what
		// onActivityResult matches.
		intent.putParcelableArrayListExtra("userdata", (ArrayList<SearchUser>)pAdapter.getUserData());
		this.startActivityForResult(intent, 0);
	}

	/**
	 * 跳转到用户首页
	 */
	private void openOtherSunActivity() {
		if (curView != null) {
			SearchUser item = (SearchUser) curView.getTag();
			if (item != null) {
				// Copies the user into a JsonGuanzhuItem whose id and follow state are strings,
				// e.g. id 42 and isfollowed 1 become "42" and "1".
				JsonGuanzhuItem guanzhu = new JsonGuanzhuItem();
				guanzhu.setId(item.getId() + "");
				guanzhu.setIsfollowed(item.getIsfollowed() + "");
				guanzhu.setNickname(item.getNickname());
				guanzhu.setPic(item.getPic());
				ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
			}
		}
	}

	/**
	 * 当从其他页面返回时，判断当前用户是否有更新
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from SearchMoreActivity (request 0) with RESULT_OK are handled. A numeric
		// "istype" is compared with the first stored user. For example, a stored 0 and "1" sets
		// the state to 1 and shows the followed label, while an equal value changes nothing.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String newState = data.getStringExtra("istype");
			if (StringUtils.isNotEmpty(newState)) {
				List<SearchUser> list = pAdapter.getUserData();
				if (list != null && list.size() > 0) {
					SearchUser item = list.get(0);
					int i_NewState = Integer.parseInt(newState);
					if (item.getIsfollowed() != i_NewState) {
						item.setIsfollowed(i_NewState);
						changeFollowUI(i_NewState);
					}
				}
			}
		}
	}

	/**
	 * 注销广播
	 */
	private void unregisterBroadcast() {
		if (Receiver != null) {
			try {
				unregisterReceiver(Receiver);
			} catch (IllegalArgumentException e) {
				LogDebugUtil.i(TAG, "HomeAcitvity---->" + e.getMessage());
				// Only the "Receiver not registered" failure is swallowed; any other
				// IllegalArgumentException is thrown again. In both the success and the swallowed
				// case the field is then cleared.
				if (e.getMessage().contains("Receiver not registered")) {
					// Ignore this exception. This is exactly what is desired
					// anyway.
				} else {
					throw e;
				}
			}
			Receiver = null;
		}
	}

	/**
	 * 通知不显示数字消息
	 */
	private void sendBroadcast() {
		// This no-argument overload builds the intent and hands it to
		// Context.sendBroadcast(Intent).
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 0);
		sendBroadcast(broadCast);
		LogDebugUtil.i(TAG, "HomeActivity sendBroadcast");
	}

	/**
	 * 获取显示新的数据
	 */
	private void loadMoreData(int iType) {
		// Fresh and appended searches both send the adapter's current timestamp cursor with 15
		// shows and 20 users; ct and uts are always 0.
		long ts = pAdapter.getTimestamp();
		int cnt = defaultShowCnt;
		int userCnt = defaultUserCnt;
		int ct = 0;
		long uts = 0;
		http.getsearchlist(iType, keyword, cnt, userCnt, ct, ts, uts);
	}

	/**
	 * 热门图片请求
	 * 
	 * @param iType
	 */
	private void loadMoreHotShow(int iType) {
		// Sends the same timestamp cursor and the show count of 15; iType tells a first page (1)
		// from an appended one (0).
		long ts = pAdapter.getTimestamp();
		int cnt = defaultShowCnt;
		http.gethotlist(iType, ts, cnt);
	}

	/**
	 * 热门图片请求成功
	 * 
	 * @param homeList
	 */
	public void hotSuccess(HomeList homeList) {
		LogDebugUtil.i(TAG, "hotSuccess");
		// Type 1 replaces the grid; hotbSuccess and searchbSuccess pass 0, which appends.
		bindShowImgList(homeList,1);
	}

	public void hotbSuccess(HomeList homeList) {
		LogDebugUtil.i(TAG, "hotbSuccess");
		bindShowImgList(homeList,0);
	}

	/**
	 * 搜索成功
	 * 
	 * @param response
	 */
	public void searchSuccess(HttpJsonResponse response) {
		LogDebugUtil.i(TAG, "searchSuccess");
		// Users are handled first because bindShowImgList, reached through getShowNewList, reads
		// pAdapter.getUserCnt() to decide whether to show the "nothing found" message.
		getUserNewList(response);
		getShowNewList(response);
	}

	public void searchbSuccess(HomeList homeList) {
		LogDebugUtil.i(TAG, "searchbSuccess");
		bindShowImgList(homeList,0);
	}

	/**
	 * 获取新的用户列表
	 */
	private void getUserNewList(HttpJsonResponse response) {
		LogDebugUtil.i(TAG, "getUserNewList");
		// If parsing throws, an empty list is stored instead, so the adapter still gets a user
		// list.
		ArrayList<SearchUser> userList = new ArrayList<SearchUser>();
		try {
			userList = new Gson().fromJson(response.getBodyArray("users"),
					new TypeToken<List<SearchUser>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		JsonObject jsonObject = response.json;
		// The total user count comes from the top-level "usercnt" field, separate from the parsed
		// list.
		pAdapter.setUserCnt(response.getNameInt(jsonObject, "usercnt"));
		pAdapter.setSearchUserList(userList);
	}

	/**
	 * 获取新的show列表
	 */
	private void getShowNewList(HttpJsonResponse response) {
		LogDebugUtil.i(TAG, "getShowNewList");
		// If parsing throws, homeList keeps the items a new HomeList starts with, and
		// bindShowImgList treats a null or empty list as no results.
		HomeList homeList = new HomeList();
		try {
			List<JsonHomeListItem> tempItems = new Gson().fromJson(response
					.getBodyArray("showlist"),
					new TypeToken<List<JsonHomeListItem>>() {
					}.getType());

			homeList.items_$eq(tempItems);

		} catch (Exception e) {
			e.printStackTrace();
		}

		bindShowImgList(homeList,1);
	}

	/**
	 * 绑定Show（图片）数据列表
	 * 
	 * @param homeList
	 * @param type
	 */
	private void bindShowImgList(HomeList homeList, int type) {
		// The tip is hidden first, so each reply clears any earlier error or progress display
		// before showing its own.
		hideErrorTip();
		if (homeList == null) {
			plView.onRefreshComplete();
			return;
		}
		List<JsonHomeListItem> itemList = homeList.items();

		if (itemList == null || itemList.size() == 0) {

			// An empty appended page only shows the "no more" message; unlike the fresh case it
			// does not return early, clear the adapter or close the refresh spinner.
			if (type == 0) {// 加载更多
				showprogressorerror("无更多搜索内容", 0);

			} else {// 新加载
				// An empty fresh load shows "nothing found" in hot mode, or when the search also
				// matched no users; otherwise the user summary stays and only the image section is
				// hidden.
				if (isHotImg || pAdapter.getUserCnt() == 0) {
					showprogressorerror("没搜索到相关内容", 0);
				}
				ll_search_img.setVisibility(View.GONE);
				pAdapter.clearData();
				pAdapter.notifyDataSetChanged();
				plView.onRefreshComplete();
				return;
			}

		} else {
			ll_search_img.setVisibility(View.VISIBLE);

			long time = 0;
			List<HomeListItem> lNewItem = new ArrayList<HomeListItem>();
			for (JsonHomeListItem jh : itemList) {
				HomeListItem hl = new HomeListItem();
				// Numeric fields arrive as values that StringUtils.convertNumber turns into
				// numbers before they are stored on the HomeListItem.
				hl.setOnwerid(StringUtils.convertNumber(jh.userid));
				hl.setShowid(StringUtils.convertNumber(jh.id));
				hl.setContent(jh.description);
				hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
				hl.setImgsrc(jh.img);
				hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
				hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp
						+ StringUtils
								.convertString("1388505600000")));
				hl.setSuntype(jh.showtype);
				hl.setCantalk(jh.cantalk);
				hl.setOnwersex(jh.sex);
				hl.setCantalkReal(jh.cantalkreal);
				hl.setIspublic(jh.ispublic);
				hl.setNickname(jh.nickname);
				hl.setImg(jh.headimg);
				hl.setLongitude(jh.longitude);
				hl.setLatitude(jh.latitude);
				hl.setType(jh.type);
				hl.setGoodsid(jh.goodsid);
				lNewItem.add(hl);
				// After the loop, time holds the last item's raw pubtimestamp, which becomes the
				// cursor for the next request. For example, items with 900, 850 and 800 leave 800.
				time = jh.pubtimestamp;
			}
			pAdapter.setTimestamp(time);

			// Type 1 clears the old items before adding, and type 0 appends to them.
			if (type == 1) {
				pAdapter.clearData();
			}
			pAdapter.addListData(lNewItem);
			homeList.clear();
			lNewItem.clear();
			pAdapter.notifyDataSetChanged();
			plView.onRefreshComplete();

		}

	}

	/**
	 * 关注某用户
	 */
	public void followSuccess(HttpJsonResponse response) {
		// On success the first stored user is marked as followed, because the follow buttons act
		// on the first-row user.
		LogUtil.i(TAG, "followSuccess");
		JsonObject jsonObject = response.json;
		boolean success = response.getNameBoolean(jsonObject, "success");
		if (success) {
			((SearchUser) pAdapter.getUserData().get(0)).setIsfollowed(1);
			changeFollowUI(1);
		}
	}

	/**
	 * 取消关注某用户
	 * 
	 */
	public void cancelFollowSuccess(HttpJsonResponse response) {
		// Mirrors followSuccess with state 0; its log tag reads the same.
		LogUtil.i(TAG, "followSuccess");
		JsonObject jsonObject = response.json;
		boolean success = response.getNameBoolean(jsonObject, "success");
		if (success) {
			((SearchUser) pAdapter.getUserData().get(0)).setIsfollowed(0);
			changeFollowUI(0);
		}
	}

	/**
	 * 改变关注UI状态
	 * 
	 * @param followed
	 */
	private void changeFollowUI(int followed) {
		// 0 shows the follow label, and any other value shows the followed label.
		if (followed == 0) {// 显示关注
			tv_search_user_first_follow.setVisibility(View.VISIBLE);
			tv_search_user_first_followed.setVisibility(View.GONE);
		} else {
			tv_search_user_first_follow.setVisibility(View.GONE);
			tv_search_user_first_followed.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 网络请求失败
	 */
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		// Shows methodName plus the status message, replaced by a fixed network-unavailable text
		// when the status code is NETWORK_ERROR.
		String smsg = methodName + ":" + status.getMessage();
		if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
			smsg = "网络不可用,请打开网络后重试.";
		}
		showprogressorerror(smsg, 0);
		plView.onRefreshComplete();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		// This overload shows the message carried in the JSON reply instead of the status.
		String smsg = json.getMessage();
		showprogressorerror(smsg, 0);
		plView.onRefreshComplete();
	}

	// 监听

	/**
	 * 编辑框输入监听
	 */
	private TextWatcher etwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear icon is visible exactly when the box has text.
			if (s.length() <= 0) {
				ivcancel.setVisibility(View.GONE);
			} else {
				ivcancel.setVisibility(View.VISIBLE);
			}
			hideErrorTip();
		}
	};

	private void initWebView() {

		mWebView.setVisibility(View.VISIBLE);
		// 启用支持javascript
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript is enabled and the cache is bypassed, so each load goes to the network.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.i(TAG, "shouldOverrideUrlLoading");
				// URLs containing this host go to an external ACTION_VIEW intent, and any other
				// URL is reloaded in the same view. Returning true in both cases means the WebView
				// does no default loading of its own.
				if (url.contains("m.dangdang.com")) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else {
					Uri.parse(url);
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);

				// Only error code -2 shows the network message and hides this WebView; other
				// errors just reach the base handler.
				if (errorCode == -2) {
					showprogressorerror("网络不可用,请打开网络后重试.",0);
					mWebView.setVisibility(View.GONE);
				}
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

		});
		// The page path is appended to UrlConfig.HOST.
		mWebView.loadUrl(UrlConfig.HOST + "duduhaitao.jsp#");
	}

	private void initWebView2() {
		// Same settings and URL handling as initWebView, but visibility is left as the layout sets
		// it.
		WebSettings webSettings = mWebView2.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView2.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.i(TAG, "shouldOverrideUrlLoading");
				if (url.contains("m.dangdang.com")) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else {
					Uri.parse(url);
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);

				if (errorCode == -2) {
					showprogressorerror("网络不可用,请打开网络后重试.",0);
					mWebView2.setVisibility(View.GONE);
				}
			}
		});
		mWebView2.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

		});
		mWebView2.loadUrl(UrlConfig.HOST + "dudujingpin.html");
	}

	private void initWebView3() {

		mWebView2.setVisibility(View.VISIBLE);
		// 启用支持javascript
		WebSettings webSettings = mWebView3.getSettings();
		// Same setup as the other two WebViews; only the error handler's target view and the URL
		// differ.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView3.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.i(TAG, "shouldOverrideUrlLoading");
				if (url.contains("m.dangdang.com")) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else {
					Uri.parse(url);
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);

				if (errorCode == -2) {
					showprogressorerror("网络不可用,请打开网络后重试.",0);
					mWebView3.setVisibility(View.GONE);
				}
			}
		});
		mWebView3.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

		});
		// The stored userid is appended to the URL as a query parameter without encoding.
		String Userid = KKeyeSharedPreferences.getInstance().getString(
				"userid", "");
		mWebView3
				.loadUrl(UrlConfig.HOST + "fitchina.jsp?userid=" + Userid);
	}
}
