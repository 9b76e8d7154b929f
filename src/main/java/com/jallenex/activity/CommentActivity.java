/*
 * Runs a profile screen whose five tabs share one pull-to-refresh list and one grid, and each tab
 * switch installs a fresh adapter. Network tabs send their requests through one lazily created
 * Http, and methods such as getShowSunlistSuccess and getFollowListSuccess fill the adapters from
 * the parsed results. The comment tab instead pages rows from CommentDBAsyncTask, using rowcnt as
 * the offset. Click handlers store the row they acted on in fields such as readtemp, del,
 * shoucangdel and guanzhu, so a later confirmation dialog (identified by its request code) or a
 * network callback can finish the work. A receiver registered in onCreate and dropped in onDestroy
 * pulls in new comment rows and toggles a tip flag kept in SysPreferences.
 */
package com.jallenex.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.adapter.CommentAdapter;
import com.jallenex.adapter.GuanZhuAdapter;
import com.jallenex.adapter.MysunAdapter;
import com.jallenex.adapter.ShouCangAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.CommentDBAsyncTask;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.share.ShareMenu;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.share.sharebyqq;
import com.jallenex.share.sharebysinaweibo;
import com.jallenex.share.sharebyweixin;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.struct.CommentItem;
import com.jallenex.struct.HomeList;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.JsonGuanzhuList;
import com.jallenex.struct.JsonHomeListItem;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.AnimatorUtils;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every clickable row, tab and popup button goes through the single onClick switch, and
 * confirmation dialogs come back through the ISimpleDialogListener methods, told apart by request
 * code.
 */
public class CommentActivity extends BaseActivity implements IHttpListener, View.OnClickListener, ISimpleDialogListener {
	private static String TAG = "CommentActivity";

	/**
	 * Set in registerBroadcast and cleared in unregisterBroadcast, so a null value means nothing
	 * is registered.
	 */
	private TipReceiver Receiver = null;

	/**
	 * Only one of plView and plViewgv is visible at a time; the grid is shown only for the
	 * getFavoList tab.
	 */
	private PullToRefreshListView plView;
	private PullToRefreshGridView plViewgv;
	private List<CommentItem> netNewItem;
	private CommentAdapter pAdapter;

	private Http http = null;
	private int isHttp = 0;
	/**
	 * Count of comment rows already in pAdapter and the offset LoadDBData sends for the next page.
	 * It is reset to 0 before a fresh load, raised by each page, lowered by one on delete and
	 * resynced in onResume.
	 */
	private int rowcnt = 0;
	private List<CommentItem> lNewItem;
	/**
	 * PLINFO_ID of the first row of the latest comment page; MsgLoadData passes it to the database
	 * task and then moves it to the first row it inserts.
	 */
	private long maxshowid = 0;
	private ImageLoader imgloader;
	private DisplayImageOptions options;
	/**
	 * Built once by ShowPushSunWin and reused for every comment row menu.
	 */
	private PopupWindow popWindow;
	CommentItem readtemp = null; // 更新已读使用
	CommentItem del = null; // 删除Item
	/**
	 * Row whose removal waits for the request code 50 dialog.
	 */
	HomeListItem shoucangdel = null;

	private ImageView iv_primsg_tip;

	private List<JsonGuanzhuItem> guanzhulist;
	private GuanZhuAdapter guanzhuAdapter;

	private List<JsonGuanzhuItem> fensilist;
	private GuanZhuAdapter fensiAdapter;
	/**
	 * Holds the full screen width after initUI and one fifth of it after GetMyHome. Every
	 * indicator margin is a slot index times this value, plus centring.
	 */
	int pingmuwidth;
	/**
	 * Cursor for pull-up paging of the mysun list: the pubtimestamp of the last item of the latest
	 * reply, or "0" before any reply.
	 */
	String mysunts = "0";
	/**
	 * Cursors taken from getFollowList replies for types "2" and "3"; each list view resets its
	 * own cursor to "0" when it is built.
	 */
	private String guanzhutime, fensitime;
	View myhome_menu_view1, myhome_menu_view2;
	RelativeLayout.LayoutParams fensicntRL, guanzhucntRL, layoutParamsxia;
	ImageView imgmenuxia, ivtest;
	TextView guanzhunnichengOnClick, guanzhucnt, fensicnt, btndongtai,
			btnwoxiu, btnshouchang;
	IMImageView guanzhutouxiangOnClick, pic, imgtouxiang;
	/**
	 * 1 while the type "2" list is shown and 2 for type "3"; it chooses which adapter a follow
	 * change redraws.
	 */
	int isguanzhutype = 0;

	/**
	 * User id that the list requests are made for, read from the userid preference in GetMyHome.
	 */
	String HomeID = "";
	/**
	 * Set to 0 in GetMyHome; onClick uses it to choose between two slot layouts for the tab
	 * indicator.
	 */
	int isShowdongtai = 0;
	private MysunAdapter mysunAdapter;
	private List<HomeListItem> mysunNewItem;
	private List<HomeListItem> shoucangNewItem;
	private ShouCangAdapter shoucangAdapter;
	/**
	 * The user row last acted on. Clicks set it, and the request code 52 dialog,
	 * changeFollowState, followSuccess and onActivityResult then read it.
	 */
	JsonGuanzhuItem guanzhu = new JsonGuanzhuItem();
	private LinearLayout ll_data_loading;
	private TextView loading_tip_txt;
	private ImageView title_center;

	private ShareContent shareContent;
	private ShareMenu shareMenu;
	/**
	 * Item shared by the three status-share buttons, which do nothing while it is null.
	 */
	private HomeListItem mPushdata;

	private SsoHandler mSsoHander;

	/**
	 * Finds the views and wires each tab and bar button to onClick. It also stores the screen
	 * width and the indicator and count layout params, which GetMyHome and the tab clicks change
	 * later.
	 */
	private void initUI() {
		ImageView ivcomment = (ImageView) findViewById(R.id.image_people);
		ivcomment.setSelected(true);

		FrameLayout fl_home = (FrameLayout) findViewById(R.id.frame_home);
		fl_home.setOnClickListener(this);
		FrameLayout fl_search = (FrameLayout) findViewById(R.id.frame_search);
		fl_search.setOnClickListener(this);
		FrameLayout fl_message = (FrameLayout) findViewById(R.id.frame_private_message);
		fl_message.setOnClickListener(this);
		FrameLayout fl_people = (FrameLayout) findViewById(R.id.frame_people);
		fl_people.setOnClickListener(this);

		ImageView ivHome = (ImageView) findViewById(R.id.image_pushsun);
		ivHome.setOnClickListener(this);

		iv_primsg_tip = (ImageView) findViewById(R.id.image_home_remind);
		// Restores the tip that TipReceiver saved under KEYPRIMSGTIP, so the badge is still shown
		// after the screen is rebuilt.
		boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP", false);
		if (btip == true) {
			iv_primsg_tip.setVisibility(View.VISIBLE);
		}

		// Clears the KEYSUNTIP flag each time this screen is built.
		SysPreferences.putBoolean("KEYSUNTIP", false);
		ImageView btnimgset = (ImageView) findViewById(R.id.image_set);
		btnimgset.setOnClickListener(this);

		imgtouxiang = (IMImageView) findViewById(R.id.image_mimitx);
		ivtest = (ImageView) findViewById(R.id.iv_bk_touxing);
		ivtest.setOnClickListener(this);
		guanzhucnt = (TextView) findViewById(R.id.mysunhome_txt_guanzhucnt);
		fensicnt = (TextView) findViewById(R.id.mysunhome_txt_fensicnt);

		// The params objects are kept so GetMyHome can move the two count labels under their tabs.
		fensicntRL = (RelativeLayout.LayoutParams) fensicnt.getLayoutParams();
		guanzhucntRL = (RelativeLayout.LayoutParams) guanzhucnt
				.getLayoutParams();

		imgmenuxia = (ImageView) findViewById(R.id.myhom_menu_title_bg);
		// Width of the default display in pixels; GetMyHome later divides it into five slots.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		pingmuwidth = width;
		layoutParamsxia = (RelativeLayout.LayoutParams) imgmenuxia
				.getLayoutParams();

		btndongtai = (TextView) findViewById(R.id.mysunhome_txt_dogntai);
		btndongtai.setOnClickListener(this);

		btnwoxiu = (TextView) findViewById(R.id.mysunhome_txt_woxiu);
		btnwoxiu.setOnClickListener(this);

		btnshouchang = (TextView) findViewById(R.id.mysunhome_txt_shoucang);
		btnshouchang.setOnClickListener(this);

		TextView btnguanzhu = (TextView) findViewById(R.id.mysunhome_txt_guanzhu);
		btnguanzhu.setOnClickListener(this);

		TextView btnfensi = (TextView) findViewById(R.id.mysunhome_txt_fensi);
		btnfensi.setOnClickListener(this);

		plViewgv = (PullToRefreshGridView) findViewById(R.id.lv_search_home);
		plView = (PullToRefreshListView) findViewById(R.id.pull_mysun_home);
		myhome_menu_view1 = (View) findViewById(R.id.myhome_menu_view1);
		myhome_menu_view2 = (View) findViewById(R.id.myhome_menu_view2);
		guanzhunnichengOnClick = (TextView) findViewById(R.id.myhome_guanzhu_item_nick);
		guanzhutouxiangOnClick = (IMImageView) findViewById(R.id.iv_search_more_item_head_img);
		// Uses the same view id as imgmenuxia; it serves as the anchor when the share menu is
		// shown.
		title_center = (ImageView) findViewById(R.id.myhom_menu_title_bg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout picks it up.
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.myhomeactivity);
		// When the status bar is made translucent, the titlestatus spacer is given the status bar
		// height so the content below it is not covered.
		if (Utils.handleTranslucentStatus(this, false, 0)) {
			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title
					.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);

		}

		pic = (IMImageView) findViewById(R.id.image_mimitx);
		// SysPreferences must exist before the avatar URI below and initUI read it.
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		imgloader = ImageLoader.getInstance();
		// Caches in memory and shows the default avatar both while loading and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.defalut_touxiang)
				.showImageOnFail(R.drawable.defalut_touxiang).build();
		findViewById(R.id.progressbar_2).setVisibility(View.GONE);
		// progressbar_2 is visible only while the USERIMAG avatar loads, and is hidden again on
		// success or failure.
		imgloader.displayImage(SysPreferences.getString("USERIMAG", ""), pic,
				options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						findViewById(R.id.progressbar_2).setVisibility(
								View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						findViewById(R.id.progressbar_2).setVisibility(
								View.GONE);

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						findViewById(R.id.progressbar_2).setVisibility(
								View.GONE);

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

		// initUI must run before GetMyHome, which divides the stored width and moves the stored
		// params. inittip must run before any load that calls hidetip.
		initUI();
		inittip();
		isHttp = 1;
		// Registered here and removed only in onDestroy, so comment broadcasts are still handled
		// while the screen is paused.
		registerBroadcast();

		JalleNexTool.getMsgComment(this);
		GetMyHome();
	}

	public void inittip() {
		ll_data_loading = (LinearLayout) findViewById(R.id.ll_data_loading);
		loading_tip_txt = (TextView) findViewById(R.id.loading_tip_txt);
	}

	/**
	 * Replaces the given list view with the loading tip and shows msg; hidetip reverses both
	 * visibility changes.
	 */
	public void showtip(View view, String msg) {
		ll_data_loading.setVisibility(View.VISIBLE);
		view.setVisibility(View.GONE);
		loading_tip_txt.setText(msg);
	}

	public void hidetip(View view) {
		ll_data_loading.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	public void onClick(final View v) {

		// Row views carry their item in their tag, so each case casts getTag to the item type it
		// expects.
		switch (v.getId()) {

		case R.id.iv_mysun_image_touxiang:

			// GetToHome decides whether the commenter's page may be opened; otherwise a dialog
			// without a request code explains why.
			CommentItem ci = (CommentItem) v.getTag();
			if (ci != null) {
				if (ci.GetToHome() == true) {
					// A new item that carries only the commenter id is passed to the page.
					guanzhu = new JsonGuanzhuItem();
					guanzhu.setId(ci.getPL_FID());
					ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
				} else {
					SimpleDialogFragment
							.createBuilder(this, getSupportFragmentManager())
							.setCancelable(true).setMessage("还没公开不能看对方主页哦!")
							.setPositiveButtonText(" 我知道了").show();

				}
			}
			break;
		case R.id.tv_comment_cov_con:
		case R.id.tv_comment_cov:
			// Opening a comment first marks its show as read in the adapter and the database,
			// through readtemp.
			ci = (CommentItem) v.getTag();
			readtemp = ci;
			UpdateCommentReadState("2");
			OpenDpActivity(ci);
			break;
		case R.id.iv_comment_move:
			// The row is kept so the popup's delete and message buttons, which act in later clicks
			// and dialogs, know which comment they apply to.
			del = (CommentItem) v.getTag();
			ShowPushSunWin();
			break;
		case R.id.iv_mysun_image:
			ci = (CommentItem) v.getTag();
			readtemp = ci;
			UpdateCommentReadState("2");
			OpenDpActivity(ci);
			break;
		case R.id.image_set:
			Intent intent = new Intent();
			intent.setClass(CommentActivity.this, PersonalSetActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_bk_touxing:
		case R.id.image_mimitx:
			intent = new Intent();
			intent.setClass(CommentActivity.this, PersonalInfoActivity.class);
			// Request code 1 makes onActivityResult reload the avatar and the nickname on return.
			startActivityForResult(intent, 1);
			break;
		case R.id.frame_home:
			// Each exit through the bottom bar first runs the type "3" read update, which sends
			// show id "0".
			UpdateCommentReadState("3");
			ActivityGoToUtils.GoHome(this, SysPreferences, false);
			break;
		case R.id.frame_search:
			UpdateCommentReadState("3");
			ActivityGoToUtils.GoSearch(this);
			break;
		case R.id.frame_private_message:
			UpdateCommentReadState("3");
			ActivityGoToUtils.GoPriMsg(this);
			break;
		case R.id.image_pushsun:
			UpdateCommentReadState("3");
			// Same destination as frame_home, but with the flag passed as true.
			ActivityGoToUtils.GoHome(this, SysPreferences, true);
			break;
		case R.id.re_pl_more_pr:
			OpenPriMsgActivity();
			break;
		case R.id.re_pl_more_del:

			// Deletion waits for confirmation; request code 44 routes the answer to
			// onPositiveButtonClicked.
			SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setTitle("")
					.setMessage("您确定删除当前评论吗？").setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消").setRequestCode(44).show();

			break;
		case R.id.re_pl_more_qx:
			popWindow.dismiss();
			break;
		case R.id.iv_search_more_item_head_img:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);

			break;
		case R.id.myhome_guanzhu_item_nick:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
			break;
		case R.id.mysun_guanzhu_jiaguanzhu:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			// isfollowed is set before changeFollowState, which reads it to choose follow over
			// cancel.
			guanzhu.isfollowed = "1";
			changeFollowState();
			break;
		case R.id.mysun_guanzhu_xianghu:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			// Unfollowing needs confirmation. Both unfollow buttons use request code 52 and leave
			// guanzhu set for the dialog's answer.
			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消关注TA吗？")
					.setPositiveButtonText(" 确定").setNeutralButtonText("取消")
					.setRequestCode(52).show();
			break;
		case R.id.mysun_guanzhu_yiguanzhu:
			guanzhu = (JsonGuanzhuItem) v.getTag();

			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消关注TA吗").setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消").setRequestCode(52).show();
			break;
		case R.id.iv_status_share_friend:
			if (mPushdata != null) {
				AnimatorUtils.titleAnimiation(v);
				// Each status share reads the savepath preference as its image path and sends the
				// showid and content of mPushdata.
				String TempSavePath = SysPreferences.getString("savepath", "");
				ShareContent shareContent = new ShareContent(
						shareAppKeyUtils.SHARE_SHUOSHUO,
						mPushdata.getShowid(), null, mPushdata.getContent(),
						TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				shareContent.setIsSendImage(ShareContent.SEND_IMAGE);
				sharebyweixin.getInstance().share(shareContent, true);
			}
			break;
		case R.id.iv_status_share_qq:
			if (mPushdata != null) {
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString("savepath", "");
				sharebyqq sharebyqq = new sharebyqq(this, new IUiListener() {

					public void onComplete(Object response) {
					}

					public void onError(UiError uiError) {

					}

					public void onCancel() {

					}
				});
				ShareContent shareContent = new ShareContent(
						shareAppKeyUtils.SHARE_SHUOSHUO,
						mPushdata.getShowid(), null, mPushdata.getContent(),
						TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				sharebyqq.ShareToQZone(shareContent);
			}
			break;
		case R.id.iv_status_share_sina:
			if (mPushdata != null) {
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString("savepath", "");
				sharebysinaweibo sinaweibosdk = sharebysinaweibo.getInstance();
				ShareContent shareContent = new ShareContent(
						shareAppKeyUtils.SHARE_SHUOSHUO,
						mPushdata.getShowid(), null, mPushdata.getContent(),
						TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				mSsoHander = sinaweibosdk.share(this, shareContent);
			}
			break;
		// The share needs the image as a bitmap, so the image is loaded first. The menu opens only
		// when loading completes; a failure shows a toast instead.
		case R.id.iv_home_more: {
			HomeListItem hlt = (HomeListItem) v.getTag();
			LogDebugUtil.i(TAG, "分享ShowID" + hlt.getShowid());
			final Activity activity1 = this;
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ImageLoader.getInstance().loadImage(hlt.getImgsrc(),
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									JalleNexToast
											.makeText(
													activity1,
													"分享失败,网络较慢.稍后再试.",
													0)
											.show();
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {

									shareContent = new ShareContent(
											shareAppKeyUtils.SHARE_SHUOSHUO, hlt
													.getShowid(), loadedImage, hlt
													.getContent(), imageUri);
									shareContent
											.setDimensionalcode(ShareContent.IMAGE_BITMAP);
									// One ShareMenu is kept and reused, and its type and content
									// are reset for each share.
									if (shareMenu == null) {
										shareMenu = new ShareMenu(mContext,
												activity1, 1);
									}
									shareMenu.setShareType(1);
									shareMenu.setContent(shareContent);
									shareMenu.showAtLocation(title_center);

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {

								}
							});
				}
			});
		}
			break;

		case R.id.mysunhome_txt_woxiu:

			// Both branches put the indicator in slot 0. With a 1080 px screen, pingmuwidth is
			// 216, and a 60 px indicator gets leftMargin (216 - 60) / 2 = 78.
			if (isShowdongtai == 0) {

				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);

			} else {

				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);

			}

			mysunListView();

			// rf "1" with ts "0" asks for a first page.
			getMySunlist("1", "0");

			break;
		case R.id.mysunhome_txt_dogntai:
			// rowcnt is zeroed before LoadDBData so the page starts at offset 0 and replaces what
			// the adapter held.
			rowcnt = 0;
			initListView();
			LoadDBData();
			// Slot 1: with the numbers above, 216 + 78 = 294.
			layoutParamsxia.leftMargin = pingmuwidth
					+ ((pingmuwidth - layoutParamsxia.width) / 2);
			imgmenuxia.setLayoutParams(layoutParamsxia);
			break;

		case R.id.mysunhome_txt_guanzhu:
			// Set before the list is built, so a later follow change redraws the right adapter.
			isguanzhutype = 1;
			guanzhuListView();
			// Slot 2 while isShowdongtai is 0, otherwise slot 1. With 216 px slots, 2 * 216 + 78 =
			// 510.
			if (isShowdongtai == 0) {

				layoutParamsxia.leftMargin = (pingmuwidth * 2 + (pingmuwidth - layoutParamsxia.width) / 2);
				imgmenuxia.setLayoutParams(layoutParamsxia);

			} else {
				layoutParamsxia.leftMargin = pingmuwidth
						+ ((pingmuwidth - layoutParamsxia.width) / 2);
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}

			break;
		case R.id.mysunhome_txt_fensi:
			isguanzhutype = 2;
			fensiListView();
			if (isShowdongtai == 0) {

				// Slot 3, or slot 2 when isShowdongtai is not 0: 3 * 216 + 78 = 726.
				layoutParamsxia.leftMargin = (pingmuwidth * 3 + (pingmuwidth - layoutParamsxia.width) / 2);
				imgmenuxia.setLayoutParams(layoutParamsxia);

			} else {

				layoutParamsxia.leftMargin = (pingmuwidth * 2 + (pingmuwidth - layoutParamsxia.width) / 2);
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}

			break;
		case R.id.mysunhome_txt_shoucang:
			// Slot 4 is the last of the five, and the grid takes the place of the list here.
			rowcnt = 0;
			shoucangListView();
			getFavoList();
			layoutParamsxia.leftMargin = pingmuwidth * 4
					+ ((pingmuwidth - layoutParamsxia.width) / 2);
			imgmenuxia.setLayoutParams(layoutParamsxia);
			break;
		case R.id.iv_mysun_image_mysun:
			HomeListItem ci2 = (HomeListItem) v.getTag();
			OpenDpActivity(ci2);
			break;
		case R.id.myhome_shoucang_img:
			OpenDpActivity((HomeListItem) v.getTag());
			break;
		case R.id.myhome_shoucang_del:

			// Kept for the request code 50 dialog, which cancels it on the server and removes it
			// from the grid.
			shoucangdel = (HomeListItem) v.getTag();

			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消当前收藏的晒晒吗？")
					.setPositiveButtonText(" 确定").setNeutralButtonText("取消")
					.setRequestCode(50).show();
			break;

		}
	}

	public void GetUserInfo() {
		if (this.http == null) {
			this.http = new Http(this);
		}

		// Asks Http for the profile of the stored userid.
		this.http.GetUserInfoServlet(KKeyeSharedPreferences.getInstance()
				.getString("userid", ""));
	}

	/**
	 * Only a successful reply that has a friendinfo object changes the screen: it sets the
	 * nickname text and loads the pic URL into the avatar.
	 */
	public void GetUserInfoServletSuccess(HttpJsonResponse result) {
		if (result.isOk()) {
			JsonObject jo = result.getJsonObject("friendinfo");
			if (jo != null) {
				String nick = result.getNameString(jo, "nickname");
				String ismy = result.getNameString(jo, "sex");
				String imgurl = result.getNameString(jo, "pic");

				Uri uri = Uri.parse(imgurl);

				((TextView) findViewById(R.id.txt_musun_username))
						.setText(nick);
				ivtest.setOnClickListener(this);

				imgloader.displayImage(imgurl, pic, options);
			}
		}

	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String s = methodName + ":" + status.getMessage();
		if (status.getCode() == -101) {
		}
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		if (json != null) {
			json.getMessage();
		}

	}

	/**
	 * Shows the comment list with a fresh CommentAdapter. Only pull-up is enabled, and each
	 * pull-up reads the next database page.
	 */
	private void initListView() {
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		// Image loading pauses while the list is scrolled or flung.
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		pAdapter = new CommentAdapter(this);
		plView.setAdapter(pAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				LoadMoreData(0);
				// The spinner closes after a fixed second, whether or not the load has finished.
				// The null check covers a runnable that fires after onDestroy.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

		});
	}

	/**
	 * Reads one page of comments with database task type "0" at offset rowcnt. With rowcnt at 0, a
	 * non-empty page replaces the adapter contents and sets maxshowid from its first row, and an
	 * empty page changes nothing. Later pages are appended, so a page of 20 moves rowcnt from 20
	 * to 40.
	 */
	private void LoadDBData() {
		CommentDBAsyncTask commentTask = new CommentDBAsyncTask();
		commentTask
				.setDataDownloadListener(new CommentDBAsyncTask.DataDownloadListener() {
					@Override
					public void dataDownloadedSuccessfully(Object data) {
						// onDestroy nulls plView, so a result that arrives afterwards is dropped.
						if (plView == null)
							return;
						lNewItem = (List<CommentItem>) data;
						if (rowcnt == 0) {
							if (lNewItem != null && lNewItem.size() != 0) {
								hidetip(plView);
								plView.setBackgroundColor(getResources()
										.getColor(R.color.white));

								if (lNewItem != null && lNewItem.size() > 0) {
									maxshowid = StringUtils
											.convertString(lNewItem.get(0)
													.getPLINFO_ID());
									rowcnt += lNewItem.size();
									pAdapter.clearNetData();
									pAdapter.notifyDataSetChanged();
									pAdapter.AddListData(lNewItem);
									pAdapter.notifyDataSetChanged();
									lNewItem.clear();
									lNewItem = null;
								}
							}
						} else {
							hidetip(plView);
							if (lNewItem != null && lNewItem.size() > 0) {
								rowcnt += lNewItem.size();
								pAdapter.AddListData(lNewItem);
								pAdapter.notifyDataSetChanged();
								lNewItem.clear();
								lNewItem = null;
							}
						}
					}

					@Override
					public void dataDownloadFailed() {
						if (rowcnt == 0) {
						}
					}
				});
		// Type "0", with rowcnt turned into a string as the offset.
		commentTask.execute(new String[] { "0", StringUtils.convertNumber(rowcnt) });
	}

	/**
	 * Runs database task type "4" with maxshowid and inserts the returned rows through
	 * InsertListData. maxshowid moves to the first returned row, and rowcnt grows by the same
	 * count so that later offset pages stay aligned.
	 */
	private void MsgLoadData() {
		CommentDBAsyncTask commentTask = new CommentDBAsyncTask();
		commentTask
				.setDataDownloadListener(new CommentDBAsyncTask.DataDownloadListener() {
					@Override
					public void dataDownloadedSuccessfully(Object data) {
						if (plView == null)
							return;
						lNewItem = (List<CommentItem>) data;

						hidetip(plView);
						if (lNewItem != null && lNewItem.size() > 0) {
							rowcnt += lNewItem.size();
							maxshowid = StringUtils.convertString(lNewItem
									.get(0).getPLINFO_ID());
							pAdapter.InsertListData(lNewItem);
							pAdapter.notifyDataSetChanged();
							lNewItem.clear();
							lNewItem = null;
						}
					}

					@Override
					public void dataDownloadFailed() {

					}
				});
		commentTask.execute(new String[] { "4",
				StringUtils.convertNumber(maxshowid) });
	}

	/**
	 * 更新其他状态
	 * 
	 * @param type
	 */
	private void UpdateCommentReadState(String type) {
		// showid stays "0" for any type other than "2".
		String showid = "0";
		// Type "2" needs readtemp and returns early without it. The adapter row is marked read
		// before the database update so the list changes at once.
		if (type.equals("2")) {
			if (readtemp == null)
				return;
			showid = readtemp.getPL_SHOWID();
			pAdapter.SetIsRead(showid);
			pAdapter.notifyDataSetChanged();

		}

		CommentDBAsyncTask commentTask = new CommentDBAsyncTask();
		commentTask
				.setDataDownloadListener(new CommentDBAsyncTask.DataDownloadListener() {
					@Override
					public void dataDownloadedSuccessfully(Object data) {
						if (readtemp == null) {

						}
					}

					@Override
					public void dataDownloadFailed() {

					}
				});
		// The task gets the type and the show id; its result is not used here.
		commentTask.execute(new String[] { type, showid });
	}

	/**
	 * 跳转
	 * 
	 * @param ci
	 */
	private void OpenDpActivity(CommentItem ci) {
		// Only the show id is copied into the new item, so the detail screen receives an item with
		// just that field set, under the "TEMP" key.
		HomeListItem hlt = new HomeListItem();
		hlt.setShowid(ci.getPL_SHOWID());
		if (hlt != null) {
			LogDebugUtil.i(TAG, "OpenDpActivity" + hlt.getShowid());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("TEMP", hlt);
			intent.putExtras(bundle);
			intent.setClass(CommentActivity.this, HomeItemActivity.class);
			startActivity(intent);
			CommentActivity.this.overridePendingTransition(R.anim.left_in,
					R.anim.left_out);
		}
	}

	/**
	 * Passes the item as the "TEMP" parcelable, the same key the comment overload uses, with the
	 * same slide transition.
	 */
	private void OpenDpActivity(HomeListItem ci) {
		HomeListItem hlt = ci;
		if (hlt != null) {
			LogDebugUtil.i(TAG, "OpenDpActivity" + hlt.getShowid());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("TEMP", hlt);
			intent.putExtras(bundle);
			intent.setClass(CommentActivity.this, HomeItemActivity.class);
			startActivity(intent);
			CommentActivity.this.overridePendingTransition(R.anim.left_in,
					R.anim.left_out);
		}
	}

	/***
	 * 更多
	 * 
	 * @param iType
	 */
	private void LoadMoreData(int iType) {
		// Reads the next database page at offset rowcnt.
		LoadDBData();
	}

	/**
	 * 弹出软键盘
	 */
	private void showSoftInput(EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et, 0);
	}

	@Override
	protected void onDestroy() {
		// The receiver goes first so no broadcast reaches a screen being torn down. plView is then
		// nulled, and pending refresh runnables and database callbacks check for that before
		// touching it.
		unregisterBroadcast();
		plView.setAdapter(null);
		plView = null;
		if (pAdapter != null) {
			pAdapter.clearDestory();
			pAdapter = null;
		}
		// An empty layout replaces the inflated views before super.onDestroy runs.
		setContentView(R.layout.viewnull);
		lNewItem = null;
		this.http = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// rowcnt is set to the rows already shown, so the next LoadDBData continues after them.
		rowcnt = pAdapter != null ? pAdapter.getCount() : 0;
		SendBroadcast();
		NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Removes notifications 4 and 5 and resets the PLCnt counter in JalleNexTool while this
		// screen is shown.
		notiManager.cancel(4);
		notiManager.cancel(5);
		JalleNexTool.SetPLCnt(0);

		// Paired with onPageEnd in onPause under the same TAG.
		MobclickAgent.onPageStart(TAG); // 统计页面
		// Resynced on every resume because the flag may have changed while another screen was
		// shown.
		boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP", false);
		if (btip == true) {

			iv_primsg_tip.setVisibility(View.VISIBLE);
		} else {
			iv_primsg_tip.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG); // 统计页面
	}

	/**
	 * 解除广播
	 */
	private void unregisterBroadcast() {
		if (Receiver != null) {
			try {
				unregisterReceiver(Receiver);
			} catch (IllegalArgumentException e) {
				LogDebugUtil.i(TAG, "HomeAcitvity---->" + e.getMessage());
				if (e.getMessage().contains("Receiver not registered")) {
					// Ignore this exception. This is exactly what is desired
				} else {
					// unexpected, re-throw
					throw e;
				}
			}
			Receiver = null;
		}
	}

	/**
	 * Sent on every resume with IMSERVERKEY 4 on the "com.jallenex.type" action.
	 */
	private void SendBroadcast() {
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 4);
		sendBroadcast(broadCast);
		LogDebugUtil.i(TAG, "HomeActivity SendBroadcast");
	}

	/**
	 * 接收广播
	 */
	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.jallenex.messagedongtai");
		Receiver = new TipReceiver();
		registerReceiver(Receiver, inf);
	}

	/**
	 * Reads the IMSERVERKEY extra of "com.jallenex.messagedongtai" broadcasts. 101 loads new
	 * comments into the list, and any other positive value shows the tip and saves the flag. Zero,
	 * a negative value or a missing extra hides the tip and clears the flag.
	 */
	private class TipReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {

			int temp = intent.getIntExtra("IMSERVERKEY", 0);
			if (temp > 0) {
				if (temp == 101) {
					// MsgLoadData runs only once the comment adapter exists, and any exception it
					// throws is swallowed here.
					try {
						if (pAdapter != null) {
							MsgLoadData();
						}
					} catch (Exception e) {

					}
				} else {
					iv_primsg_tip.setVisibility(View.VISIBLE);
					// Saved so initUI and onResume can restore the tip later.
					SysPreferences.putBoolean("KEYPRIMSGTIP", true);

				}

			} else {
				iv_primsg_tip.setVisibility(View.GONE);
				SysPreferences.putBoolean("KEYPRIMSGTIP", false);

			}
		}
	}

	/**
	 * Builds the comment action popup on first use and reuses it afterwards. Inside, del is the
	 * delete button view, not the del field.
	 */
	public void ShowPushSunWin() {
		if (popWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.commentmorestep1, null);

			RelativeLayout qx = ((RelativeLayout) view
					.findViewById(R.id.re_pl_more_qx));
			qx.setBackgroundResource(R.drawable.btn_corner_view);
			qx.setOnClickListener(this);
			((RelativeLayout) view.findViewById(R.id.re_pl_more_home))
					.setVisibility(View.GONE);
			RelativeLayout del = ((RelativeLayout) view
					.findViewById(R.id.re_pl_more_del));
			del.setBackgroundResource(R.drawable.btn_corner_view);
			del.setOnClickListener(this);
			RelativeLayout pri = ((RelativeLayout) view
					.findViewById(R.id.re_pl_more_pr));
			pri.setBackgroundResource(R.drawable.btn_corner_view);
			pri.setOnClickListener(this);
			popWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		}
		// Focus, outside touch and a background drawable are set on every show; on older platform
		// versions a PopupWindow needs a background for outside touches to dismiss it.
		popWindow.setFocusable(true);
		// 设置允许在外点击消失
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to plView's window and centred both ways.
		popWindow.showAtLocation(plView, Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL, 0, 0);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Request code 44 comes from the delete dialog. The popup closes, and database task type
		// "1" removes the comment using its PLINFO_ID, PL_ID and PL_SHOWID.
		if (requestCode == 44) {
			popWindow.dismiss();
			if (del != null) {
				CommentDBAsyncTask commentTask = new CommentDBAsyncTask();
				commentTask
						.setDataDownloadListener(new CommentDBAsyncTask.DataDownloadListener() {

							@Override
							public void dataDownloadedSuccessfully(Object data) {
								if (pAdapter != null) {
									pAdapter.DelListData(del);
									pAdapter.notifyDataSetChanged();
									// rowcnt drops by one so the next offset page skips no row:
									// with 20 rows loaded and one deleted, the next page starts at
									// 19.
									rowcnt = rowcnt - 1;

								}
							}

							@Override
							public void dataDownloadFailed() {
							}
						});
				commentTask.execute(new String[] { "1", del.getPLINFO_ID(),
						del.getPL_ID(), del.getPL_SHOWID() });
			}
		} else if (requestCode == 50) {
			if (shoucangdel != null) {
				// The row leaves the grid at once, without waiting for CancelFavoSuccess.
				CancelFavo(shoucangdel.getShowid());
				shoucangAdapter.Remove(shoucangdel);
				shoucangAdapter.notifyDataSetChanged();
			}

		} else if (requestCode == 52) {
			// Request code 52 is the unfollow dialog. isfollowed "0" makes changeFollowState send
			// cancelFollow, and the row is redrawn in whichever list isguanzhutype names.
			guanzhu.isfollowed = "0";
			changeFollowState();
			if (isguanzhutype == 1) {
				guanzhuAdapter.Update(guanzhu);
				guanzhuAdapter.notifyDataSetChanged();
			} else if (isguanzhutype == 2) {

				fensiAdapter.Update(guanzhu);
				fensiAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		if (requestCode == 42) {
			popWindow.dismiss();
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		if (requestCode == 42) {
			popWindow.dismiss();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back leaves for the home screen after the type "3" read update; the method returns false
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UpdateCommentReadState("3");
			ActivityGoToUtils.GoHome(this, SysPreferences, false);
		}
		return false;
	}

	/**
	 * Opens a private message screen about the comment held in del. PL_CANTALK "0" shows a dialog
	 * instead. Otherwise the popup closes and an OpenPriMsg is built from the comment, plus the
	 * public state that PriMsgDBHelper holds for that show and user.
	 */
	private void OpenPriMsgActivity() {
		if (del != null) {
			String fid = KKeyeSharedPreferences.getInstance().getString(
					"userid", "");
			if (del.getPL_CANTALK().equals("0")) {
				SimpleDialogFragment
						.createBuilder(this, getSupportFragmentManager())
						.setCancelable(true).setTitle("")
						.setMessage("美女(帅哥),对方不接受私信哦.").setPositiveButtonText("我知道了")
						.setRequestCode(43).show();
			} else {
				popWindow.dismiss();
				LogDebugUtil.i(TAG, "OpenPriMsgActivity" + del.getPL_SHOWID());
				OpenPriMsg opm = new OpenPriMsg();
				opm.setShowid(del.getPL_SHOWID());
				opm.setFid(del.getPL_FID());
				opm.setHomeImgUrl(del.getPL_SHOWURL());
				// Long.parseLong throws NumberFormatException if PL_TYPE is not a number.
				opm.setSunType(Long.parseLong(del.getPL_TYPE()));
				opm.setIspublic(del.getPL_ISPUBLIC());
				long isGongKai = PriMsgDBHelper.getInstance()
						.getPriMsgGongKaiStatus(del.getPL_SHOWID(),
								del.getPL_FID());
				opm.setIsgongkai(isGongKai);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("TEMP", opm);
				intent.putExtras(bundle);
				intent.setClass(CommentActivity.this, PriMsgItemActivity.class);
				startActivity(intent);
				CommentActivity.this.overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
		}
	}

	/**
	 * Shows the list with a fresh MysunAdapter and both pull directions: pull-down asks for a
	 * first page, and pull-up asks for the page after mysunts.
	 */
	private void mysunListView() {
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		mysunAdapter = new MysunAdapter(this);
		plView.setAdapter(mysunAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(PullToRefreshBase.Mode.BOTH);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				getMySunlist("1", "0");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				getMySunlist("0", mysunts);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

		});
	}

	/**
	 * Every request goes out for HomeID; rf "1" with ts "0" asks for a first page, and rf "0" with
	 * mysunts asks for more.
	 */
	public void getMySunlist(String rf, String ts) {
		if (http == null) {
			http = new Http(this);
		}
		http.getShowSunlist(rf, HomeID, ts);
	}

	public void getShowSunlistSuccess(HomeList homelist) {
		List<JsonHomeListItem> listitem = homelist.items();
		if (mysunNewItem == null) {
			mysunNewItem = new ArrayList<HomeListItem>();
		}

		// A non-empty followcnt marks a first-page reply. The count is shown and stored, and the
		// adapter is emptied with lastdate reset, so the new items replace the old ones.
		if (homelist.followcnt != null && !homelist.followcnt.equals("")) {
			guanzhucnt.setText(homelist.followcnt);
			JalleNexTool.SetGuanzhuCnt(StringUtils
					.StringToInt(homelist.followcnt));
			mysunAdapter.clearNetData();
			mysunAdapter.lastdate = "";
		}
		if (homelist.fanscnt != null && !homelist.fanscnt.equals("")) {
			fensicnt.setText(homelist.fanscnt);
		}
		// When the reply has no itemuser, the stored avatar and nickname are shown instead.
		if (homelist.itemuser == null) {
			String imgurl = SysPreferences.getString("USERIMAG", "");
			String nick = SysPreferences.getString("NICK", "");
			imgloader.displayImage(imgurl, imgtouxiang, options);
			((TextView) findViewById(R.id.txt_musun_username)).setText(nick);
		} else {
			String imgurl = homelist.itemuser.pic;
			String nick = homelist.itemuser.nickname;
			imgloader.displayImage(imgurl, imgtouxiang, options);
			((TextView) findViewById(R.id.txt_musun_username)).setText(nick);
		}
		for (JsonHomeListItem jh : listitem) {
			HomeListItem hl = new HomeListItem();
			hl.setOnwerid(StringUtils.convertNumber(jh.userid));
			hl.setShowid(StringUtils.convertNumber(jh.id));
			hl.setContent(jh.description);
			hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
			hl.setImgsrc(jh.img);
			hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
			// sundate is the item's pubtimestamp plus a fixed offset parsed by
			// StringUtils.convertString; the raw pubtimestamp is what serves as the cursor.
			hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp
					+ StringUtils.convertString("1388505600000")));
			hl.setSuntype(jh.showtype);
			hl.setCantalk(jh.cantalk);
			hl.setOnwersex(jh.sex);
			hl.setLiked(jh.liked);
			hl.setType(jh.type);
			hl.setGoodsid(jh.goodsid);

			// Overwritten for each item, so after the loop mysunts holds the last item's
			// pubtimestamp; an empty list leaves it unchanged.
			mysunts = StringUtils.convertNumber(jh.pubtimestamp);
			mysunNewItem.add(hl);
		}
		mysunAdapter.notifyDataSetChanged();
		mysunAdapter.AddListData(mysunNewItem);
		mysunAdapter.notifyDataSetChanged();
		mysunNewItem.clear();
		mysunNewItem = null;
	}

	/**
	 * Shows the grid with a fresh ShouCangAdapter. Pull-up only closes the spinner after a second
	 * and requests nothing.
	 */
	private void shoucangListView() {
		plView.setVisibility(View.GONE);
		plViewgv.setVisibility(View.VISIBLE);
		plViewgv.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		shoucangAdapter = new ShouCangAdapter(this);
		plViewgv.setAdapter(shoucangAdapter);
		plViewgv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plViewgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						plViewgv.onRefreshComplete();
					}
				}, 1000);
			}

		});
	}

	public void getFavoList() {
		if (http == null) {
			http = new Http(this);
		}
		http.getFavoList();
	}

	/**
	 * Each reply clears the adapter before adding, so the grid shows only the latest reply. Items
	 * get the same fields as the mysun list, plus isdel.
	 */
	public void getFavoListSuccess(HomeList homelist) {
		List<JsonHomeListItem> listitem = homelist.items();
		if (shoucangNewItem == null) {
			shoucangNewItem = new ArrayList<HomeListItem>();
		}
		shoucangAdapter.clearNetData();
		for (JsonHomeListItem jh : listitem) {
			HomeListItem hl = new HomeListItem();
			hl.setOnwerid(StringUtils.convertNumber(jh.userid));
			hl.setShowid(StringUtils.convertNumber(jh.id));
			hl.setContent(jh.description);
			hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
			hl.setImgsrc(jh.img);
			hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
			hl.setIsdel(jh.isdel);
			hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp
					+ StringUtils.convertString("1388505600000")));
			hl.setSuntype(jh.showtype);
			hl.setCantalk(jh.cantalk);
			hl.setOnwersex(jh.sex);
			hl.setLiked(jh.liked);
			hl.setType(jh.type);
			hl.setGoodsid(jh.goodsid);
			long pubtimestamp = jh.pubtimestamp;
			shoucangNewItem.add(hl);
		}
		shoucangAdapter.notifyDataSetChanged();
		shoucangAdapter.AddListData(shoucangNewItem);
		shoucangAdapter.notifyDataSetChanged();
		shoucangNewItem.clear();
		shoucangNewItem = null;
	}

	public void CancelFavo(String showid) {
		if (http == null) {
			http = new Http(this);
		}
		http.CancelFavo(showid);
	}

	public void CancelFavoSuccess(HttpJsonResponse result) {

	}

	/**
	 * Resets the cursor, shows a fresh GuanZhuAdapter and asks for the first page of the type "2"
	 * list. Pull-down repeats that request, and pull-up continues from guanzhutime.
	 */
	private void guanzhuListView() {
		guanzhutime = "0";
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		guanzhuAdapter = new GuanZhuAdapter(this);
		plView.setAdapter(guanzhuAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(PullToRefreshBase.Mode.BOTH);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				getFollowList("2", HomeID, "1", "0");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				guanzhuxiahua();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

		});

		getFollowList("2", HomeID, "1", "0");

	}

	private void guanzhuxiahua() {
		getFollowList("2", HomeID, "0", guanzhutime);
	}

	/**
	 * Works like guanzhuListView but for type "3", and only pull-up is enabled.
	 */
	private void fensiListView() {
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		fensitime = "0";
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		fensiAdapter = new GuanZhuAdapter(this);
		plView.setAdapter(fensiAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				fensixiahua();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null)
							plView.onRefreshComplete();
					}
				}, 1000);
			}

		});

		getFollowList("3", HomeID, "1", "0");

	}

	private void fensixiahua() {
		getFollowList("3", HomeID, "0", fensitime);
	}

	/**
	 * The parameters come as type then fid, while Http.getFollowList takes fid first, so callers
	 * pass the list type first.
	 */
	private void getFollowList(String type, String fid, String rf, String ts) {
		if (http == null) {
			http = new Http(this);
		}
		http.getFollowList(fid, type, rf, ts);
	}

	/**
	 * The list the request asked for ("2" follows, else fans) decides whether the result belongs
	 * to the follow list or the fan list. A non-empty usercnt clears the adapter as a first page.
	 * The returned timestamp becomes the cursor for the next pull-up.
	 */
	public void getFollowListSuccess(JsonGuanzhuList result) {

		if ("2".equals(result.type)) {
			guanzhulist = result.listgz;
			if (guanzhulist == null) {
				guanzhulist = new ArrayList<JsonGuanzhuItem>();
			}
			// Stored before the adapter update, so a pull-up right after this reply continues from
			// the new cursor.
			guanzhutime = result.timestamp;
			if (result.usercnt != null && !result.usercnt.equals("")) {
				guanzhucnt.setText(result.usercnt);
				guanzhuAdapter.clearNetData();

				JalleNexTool.SetGuanzhuCnt(StringUtils
						.StringToInt(result.usercnt));

			}
			guanzhuAdapter.notifyDataSetChanged();
			guanzhuAdapter.AddListData(guanzhulist);
			guanzhuAdapter.notifyDataSetChanged();

		} else {

			fensilist = result.listgz;
			if (fensilist == null) {
				fensilist = new ArrayList<JsonGuanzhuItem>();
			}
			if (result.usercnt != null && !result.usercnt.equals("")) {
				fensicnt.setText(result.usercnt);
				fensiAdapter.clearNetData();
			}
			fensitime = result.timestamp;
			fensiAdapter.notifyDataSetChanged();
			fensiAdapter.AddListData(fensilist);
			fensiAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Sets up the five-slot tab bar and opens the starting tab. Unless JalleNexTool asks for the
	 * comment tab (PUSHPAGE 2 or DongTaiType 1), the mysun tab loads. Otherwise both flags are
	 * reset, the counts are fetched and the first comment page is read. Any exception is
	 * swallowed, leaving the screen as far as it got.
	 */
	public void GetMyHome() {
		try {
			plView.setVisibility(View.VISIBLE);
			plViewgv.setVisibility(View.INVISIBLE);
			isShowdongtai = 0;
			// Expects pingmuwidth to still hold the full width from initUI; 1080 becomes 216.
			pingmuwidth = pingmuwidth / 5;
			// Centres the count over slot 2, less 5 px: 2 * 216 + 108 - 5 = 535. The second count
			// sits over slot 3 at 3 * 216 + 108 - 5 = 751.
			guanzhucntRL.leftMargin = (pingmuwidth * 2 + pingmuwidth / 2 - 5);
			fensicntRL.leftMargin = (pingmuwidth * 3 + pingmuwidth / 2 - 5);
			myhome_menu_view1.setVisibility(View.VISIBLE);
			myhome_menu_view2.setVisibility(View.VISIBLE);
			btnshouchang.setVisibility(View.VISIBLE);
			btndongtai.setVisibility(View.VISIBLE);

			KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();

			HomeID = sp.getString("userid", "");
			String imgurl = sp.getString("USERIMAG", "");
			String nick = sp.getString("NICK", "");
			imgloader.displayImage(imgurl, imgtouxiang, options);
			((TextView) findViewById(R.id.txt_musun_username)).setText(nick);
			if (JalleNexTool.GetPUSHPAGE() != 2L
					&& JalleNexTool.GetDongTaiType() != 1L) {

				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);

				mysunListView();

				getMySunlist("1", "0");

			} else {
				// Both flags are cleared so a later opening falls back to the mysun tab.
				JalleNexTool.SetPUSHPAGE(0L);
				JalleNexTool.SetDongTaiType(0L);
				rowcnt = 0;
				// On this path getFensicnt fills the counts, while the mysun path gets them from
				// its list reply.
				getFensicnt();
				initListView();
				LoadDBData();
				layoutParamsxia.leftMargin = pingmuwidth
						+ ((pingmuwidth - layoutParamsxia.width) / 2);
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * An isfollowed value of "1" sends follow, and anything else sends cancel. The click handlers
	 * and the unfollow dialog set isfollowed before calling. Integer.parseInt throws if the value
	 * is not numeric.
	 */
	private void changeFollowState() {
		if (guanzhu != null) {
			int followed = Integer.parseInt(guanzhu.isfollowed);
			Long fid = StringUtils.convertString(guanzhu.id);
			if (http == null)
				http = new Http(this);
			if (followed == 1) {
				http.follow(fid);
			} else {
				http.cancelFollow(fid);
			}
		}
	}

	/**
	 * Acts only when the reply's success field is true. The count rises by one in JalleNexTool and
	 * in the label, so a stored 4 becomes 5. The row is then redrawn in the list that
	 * isguanzhutype names.
	 */
	public void followSuccess(HttpJsonResponse result) {
		LogUtil.i(TAG, "followSuccess");

		JsonObject jo = result.json;
		boolean success = result.getNameBoolean(jo, "success");
		if (success) {
			int gzcnt = JalleNexTool.GetGuanzhuCnt();
			if (gzcnt > 0 || guanzhucnt != null) {
				guanzhucnt.setText(StringUtils.convertNumber(gzcnt + 1));

				JalleNexTool.SetGuanzhuCnt(gzcnt + 1);
			}
			if (isguanzhutype == 1) {
				guanzhuAdapter.Update(guanzhu);
				guanzhuAdapter.notifyDataSetChanged();
			} else if (isguanzhutype == 2) {

				fensiAdapter.Update(guanzhu);
				fensiAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The reply is not inspected; the count is lowered whenever this runs.
	 */
	public void cancelFollowSuccess(HttpJsonResponse result) {
		LogUtil.i(TAG, "followSuccess");
		// The stored follow count and its label go down by one, never below zero.
		int gzcnt = JalleNexTool.GetGuanzhuCnt();
		if (gzcnt > 0 && guanzhucnt != null) {
			JalleNexTool.SetGuanzhuCnt(gzcnt - 1);
			guanzhucnt.setText(StringUtils.convertNumber(gzcnt - 1));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The count label is refreshed from JalleNexTool on every return, whatever the request
		// code.
		super.onActivityResult(requestCode, resultCode, data);
		if (guanzhucnt != null) {
			guanzhucnt.setText(StringUtils.convertNumber(JalleNexTool
					.GetGuanzhuCnt()));
		}
		if (requestCode == 1) {
			KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
			String imgurl = sp.getString("USERIMAG", "");
			String nick = sp.getString("NICK", "");
			imgloader.displayImage(imgurl, imgtouxiang, options);
			((TextView) findViewById(R.id.txt_musun_username)).setText(nick);

		} else if (requestCode == 0 && resultCode == RESULT_OK) {

			// For request code 0 with RESULT_OK, an istype extra that differs from guanzhu's
			// isfollowed replaces it and redraws that row; data must not be null on this path.
			String newState = data.getStringExtra("istype");
			if (newState != null && !newState.equals("")
					&& guanzhu != null
					&& !guanzhu.isfollowed.equals(newState)) {
				guanzhu.isfollowed = newState;
				if (isguanzhutype == 1) {
					guanzhuAdapter.Update(guanzhu);
					guanzhuAdapter.notifyDataSetChanged();
				} else if (isguanzhutype == 2) {

					fensiAdapter.Update(guanzhu);
					fensiAdapter.notifyDataSetChanged();
				}
			}

		}

	}

	/**
	 * Asks for both counts; getFensicntSuccess stores them and shows them.
	 */
	public void getFensicnt() {
		if (http == null) {
			http = new Http(this);
		}
		http.getFensiCnt();
	}

	/**
	 * The success field is checked first, and on failure nothing changes.
	 */
	public void getFensicntSuccess(HttpJsonResponse result) {
		LogUtil.i(TAG, "getFensicntSuccess");

		JsonObject jo = result.json;
		boolean success = result.getNameBoolean(jo, "success");
		if (success) {
			// The counts are stored in JalleNexTool first and then shown from there, so other
			// screens read the same values.
			JalleNexTool.SetGuanzhuCnt(result.getNameInt(jo, "followcnt"));
			JalleNexTool.SetFenSiCnt(result.getNameInt(jo, "fanscnt"));
			if (guanzhucnt != null)
				guanzhucnt.setText(StringUtils.convertNumber(JalleNexTool
						.GetGuanzhuCnt()));
			if (fensicnt != null)
				fensicnt.setText(StringUtils.convertNumber(JalleNexTool
						.GetFenSiCnt()));

		}
	}

}
