/*
 * Shows another user's profile: a header with avatar, nickname, follow and fan counts and
 * follow/unfollow buttons, above one pull-to-refresh list that switches among that user's posts,
 * the users they follow and their fans. onCreate builds the views and calls GetMyHome, which takes
 * the user from the intent's "TEMP" extra, sets HomeID and asks Http for the first page of posts;
 * the public ...Success methods then fill the header and the current adapter. The field guanzhu
 * holds whichever user a follow action targets: onClick or the unfollow dialog sets it,
 * changeFollowState sends the request, and followSuccess, cancelFollowSuccess and onActivityResult
 * read it back. Leaving through the back button or the back key returns infoguanzhu as the
 * "istype" result extra.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.adapter.CommentAdapter;
import com.jallenex.adapter.GuanZhuAdapter;
import com.jallenex.adapter.MysunAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.HomeItemDBHelper;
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
 * Acts as its own click listener for the header, tabs, list rows and popup rows. It is also its
 * own Http listener for error callbacks and its own dialog listener. The dialog request code tells
 * which dialog a button belongs to: 52 is the unfollow confirmation, 43 is a plain notice, and 42
 * dismisses the popup.
 */
public class OtherSunActivity extends BaseActivity implements IHttpListener,
		OnClickListener, ISimpleDialogListener {

	/**
	 * Log tag, also the page name reported to MobclickAgent in onResume and onPause.
	 */
	private static String TAG = "OtherSunActivity";

	private List<CommentItem> netNewItem;
	/**
	 * Replaced by a new adapter each time the posts tab is shown; getShowSunlistSuccess appends to
	 * whichever one is current.
	 */
	private MysunAdapter mysunAdapter;
	/**
	 * Scratch list built by getShowSunlistSuccess for one response and set back to null once
	 * handed to the adapter.
	 */
	private List<HomeListItem> mysunNewItem;
	/**
	 * Non-null only between registerBroadcast and unregisterBroadcast.
	 */
	private TipReceiver Receiver = null;

	/**
	 * The one list shared by the posts, follow and fan tabs; each tab installs its own adapter and
	 * pull-up listener on it. The grid below is only ever hidden here.
	 */
	private PullToRefreshListView plView;
	private PullToRefreshGridView plViewgv;
	private DisplayImageOptions options;
	private ImageLoader imgloader;
	private List<CommentItem> lNewItem;
	private CommentAdapter pAdapter;
	/**
	 * Created on first use by getMySunlist or getFollowList. changeFollowState calls it without a
	 * null check, so a list request must have run before any follow action.
	 */
	private Http http = null;
	/**
	 * Each is recreated whenever its tab is opened, so switching tabs starts that list over from
	 * the first page.
	 */
	private GuanZhuAdapter guanzhuAdapter, fensiAdapter;
	IMImageView imgtouxiang, guanzhutouxiangOnClick;
	private List<JsonGuanzhuItem> guanzhulist, fensilist;
	private ShareContent shareContent;
	private ShareMenu shareMenu;
	private int isHttp = 0;
	/**
	 * Follow state of the profile user to hand back to the caller: "" until a follow or unfollow
	 * of that user succeeds, then "1" or "0".
	 */
	private String infoguanzhu = "";
	ImageView otherback;
	private long maxshowid = 0;

	private ImageView iv_primsg_tip;
	ImageView ivtest, imgmenuxia;
	/**
	 * Starts as the full screen width in pixels. GetMyHome divides it by three when the page is
	 * opened with extras; after that it is the width of one tab slot, used to place the underline.
	 */
	int pingmuwidth;
	/**
	 * Built once by ShowPushSunWin and reused on later calls.
	 */
	private PopupWindow popWindow;
	/**
	 * Comment used by OpenPriMsgActivity to build the private-message target; that method does
	 * nothing while this is null.
	 */
	CommentItem del = null;
	HomeListItem shoucangdel = null;

	/**
	 * The three direct share buttons act only when this is non-null.
	 */
	private HomeListItem mPushdata;
	/**
	 * The underline image's own layout params; setting leftMargin and calling setLayoutParams
	 * moves the underline under the selected tab.
	 */
	LayoutParams layoutParamsxia;
	private LinearLayout ll_data_loading;
	private TextView loading_tip_txt;
	TextView guanzhunnichengOnClick;
	/**
	 * Paging cursors for the follow and fan lists: "0" for the first page, then the timestamp from
	 * the last reply.
	 */
	private String guanzhutime, fensitime;
	private SsoHandler mSsoHander;// 新浪微博客户端Sso认证

	/**
	 * Paging cursor for posts: the pubtimestamp of the last post received, sent with the next
	 * pull-up request.
	 */
	String mysunts = "0";
	// / 1 关注 2 粉丝
	int isguanzhutype = 0;
	TextView fensicnt, guanzhucnt;
	/**
	 * Id of the profile user, filled by GetMyHome and sent with every list request; empty until
	 * then.
	 */
	String HomeID = "";
	/**
	 * Set to 1 when the page was opened with extras. The btndongtai and btnshouchang tabs are then
	 * hidden, so the remaining tabs move one slot left in the underline arithmetic.
	 */
	int isShowdongtai = 0;
	TextView btndongtai;
	TextView btnwoxiu;
	TextView btnshouchang;
	View myhome_menu_view1;
	View myhome_menu_view2;
	/**
	 * The profile user passed in by the caller. The header follow buttons act on this object, and
	 * it is compared by reference to keep header actions out of the list adapters.
	 */
	JsonGuanzhuItem otherHomeguanzhu = null;
	RelativeLayout rl_other_quxiaoguanzhu, rl_other_jiaguanzhu;
	/**
	 * Layout params of the two count labels, positioned under their tabs in GetMyHome.
	 */
	RelativeLayout.LayoutParams fensicntRL, guanzhucntRL;
	/**
	 * Target of the current follow or unfollow. Row clicks, the header buttons and
	 * onActivityResult all write or read this one field, so one follow action is tracked at a
	 * time.
	 */
	JsonGuanzhuItem guanzhu = new JsonGuanzhuItem();

	/**
	 * Looks up the header, tab and bottom-bar views, routes their clicks to onClick and keeps
	 * references that later methods reposition or fill. Must run before GetMyHome, which uses
	 * layoutParamsxia, the count-label params and the list views found here.
	 */
	private void initUI() {

		ImageView imgPopu = (ImageView) findViewById(R.id.image_people);
		imgPopu.setSelected(true);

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
		// The private-message dot starts from the "KEYPRIMSGTIP" preference, which TipReceiver
		// writes; onResume syncs it again.
		boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP",
				false);
		if (btip) {
			iv_primsg_tip.setVisibility(View.VISIBLE);
		}
		SysPreferences.putBoolean("KEYSUNTIP", false);
		ImageView btnimgset = (ImageView) findViewById(R.id.image_set);
		btnimgset.setOnClickListener(this);

		TextView btnbj = (TextView) findViewById(R.id.tv_mysun_guanzhu);
		btnbj.setOnClickListener(this);
		imgtouxiang = (IMImageView) findViewById(R.id.image_mimitx);

		ivtest = (ImageView) findViewById(R.id.iv_bk_touxing);
		guanzhucnt = (TextView) findViewById(R.id.mysunhome_txt_guanzhucnt);
		fensicnt = (TextView) findViewById(R.id.mysunhome_txt_fensicnt);
		// These are the labels' live params objects, so GetMyHome can change their margins
		// directly.
		fensicntRL = (LayoutParams) fensicnt.getLayoutParams();
		guanzhucntRL = (LayoutParams) guanzhucnt.getLayoutParams();
		imgmenuxia = (ImageView) findViewById(R.id.myhom_menu_title_bg);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		final int width = metric.widthPixels; // 屏幕宽度（像素）
		pingmuwidth = width;
		layoutParamsxia = (LayoutParams) imgmenuxia
				.getLayoutParams();
		// On screens wider than 500 px the nickname label gets a fixed width of 360 px.
		if (width > 500) {
			TextView nickwidthTxt = (TextView) findViewById(R.id.txt_musun_username);
			LayoutParams nickwidthlay = (LayoutParams) nickwidthTxt
					.getLayoutParams();
			nickwidthlay.width = 360;
			nickwidthTxt.setLayoutParams(nickwidthlay);
		}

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
		rl_other_jiaguanzhu = (RelativeLayout) findViewById(R.id.rl_other_jiaguanzhu);
		rl_other_jiaguanzhu.setOnClickListener(this);
		rl_other_quxiaoguanzhu = (RelativeLayout) findViewById(R.id.rl_other_quxiaoguanzhu);
		rl_other_quxiaoguanzhu.setOnClickListener(this);

		// 返回
		otherback = (ImageView) findViewById(R.id.iv_content_back);
		otherback.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied after super.onCreate but before setContentView so the layout is inflated with
		// this theme.
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.othersunactivity);

		// When the status bar is made translucent, the titlestatus strip is sized to the status
		// bar height and shown, so the content starts below the bar.
		boolean isNeedTranslucent = Utils.handleTranslucentStatus(this, false,
				0);
		if (isNeedTranslucent) {
			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);
			LayoutParams layoutParams = (LayoutParams) ll_title
					.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}

		// SysPreferences comes from BaseActivity; fall back to the shared singleton if it is not
		// set yet.
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		imgloader = ImageLoader.getInstance();
		// Avatars are cached in memory and show the default avatar while loading and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.defalut_touxiang)
				.showImageOnFail(R.drawable.defalut_touxiang).build();

		// Views must exist before the receiver can touch the dot and before GetMyHome fills the
		// header and starts the first request.
		initUI();
		inittip();

		isHttp = 1;
		registerBroadcast();
		GetMyHome();
	}

	/**
	 * Finds the loading panel; showtip and hidetip use these fields, so this must run first.
	 */
	public void inittip() {
		ll_data_loading = (LinearLayout) findViewById(R.id.ll_data_loading);
		loading_tip_txt = (TextView) findViewById(R.id.loading_tip_txt);
	}

	/**
	 * Shows the loading panel with msg in place of view; hidetip swaps them back.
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

	/**
	 * Single dispatcher for every clickable view, keyed by id. Row views carry their item in the
	 * tag, which is cast here to CommentItem, HomeListItem or JsonGuanzhuItem depending on the id,
	 * so a tag of another type throws ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment_cov:
			CommentItem ci = (CommentItem) v.getTag();
			OpenDpActivity(ci);
			break;
		case R.id.tv_comment_cov_con:
			CommentItem cis = (CommentItem) v.getTag();
			OpenDpActivity(cis);
			break;
		case R.id.iv_mysun_image:
			CommentItem civ = (CommentItem) v.getTag();
			OpenDpActivity(civ);
			break;
		case R.id.image_set:
			Intent intent = new Intent();
			intent.setClass(OtherSunActivity.this, PersonalSetActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_bk_touxing:
			Toast.makeText(OtherSunActivity.this, "点击了头像", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.image_mimitx:
			Toast.makeText(OtherSunActivity.this, "点击了头像", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.tv_mysun_guanzhu:
			Intent intentm = new Intent();
			intentm.setClass(OtherSunActivity.this, MysunActivity.class);
			startActivity(intentm);
			break;
		case R.id.frame_home:
			ActivityGoToUtils.GoHome(OtherSunActivity.this, SysPreferences,
					false);
			break;
		case R.id.frame_search:
			ActivityGoToUtils.GoSearch(OtherSunActivity.this);
			break;
		case R.id.frame_private_message:
			ActivityGoToUtils.GoPriMsg(OtherSunActivity.this);
			break;
		case R.id.image_pushsun:
			ActivityGoToUtils.GoHome(OtherSunActivity.this, SysPreferences,
					true);
			break;
		case R.id.re_pl_more_pr:
			OpenPriMsgActivity();
			break;
		case R.id.iv_search_more_item_head_img:
			// The clicked row item is also stored in guanzhu, which onActivityResult later reads.
			guanzhu = (JsonGuanzhuItem) v.getTag();
			ActivityGoToUtils.ToGuanZhuSun(OtherSunActivity.this, guanzhu);
			break;
		case R.id.myhome_guanzhu_item_nick:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			ActivityGoToUtils.ToGuanZhuSun(OtherSunActivity.this, guanzhu);
			break;
		case R.id.mysun_guanzhu_jiaguanzhu:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			String Userid = SysPreferences.getString("userid", "");
			// Following yourself is refused with a notice dialog when the row's id equals the
			// stored user id; the check is skipped when no user id is stored.
			if (guanzhu.getId().equals(Userid) && !Userid.equals("")) {
				SimpleDialogFragment
						.createBuilder(this, getSupportFragmentManager())
						.setCancelable(true).setMessage("不可以关注自己哦")
						.setPositiveButtonText("我知道了")
						.setRequestCode(43).show();
				break;
			}
			// Setting "1" first makes changeFollowState send a follow; the row is redrawn only in
			// followSuccess.
			guanzhu.isfollowed = "1";
			changeFollowState();
			break;
		case R.id.mysun_guanzhu_xianghu:
			// The row is set to "0" and the request is sent only from onPositiveButtonClicked with
			// request code 52.
			guanzhu = (JsonGuanzhuItem) v.getTag();
			SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消关注TA吗？")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消").setRequestCode(52).show();
			break;
		case R.id.mysun_guanzhu_yiguanzhu:
			guanzhu = (JsonGuanzhuItem) v.getTag();
			SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消关注TA吗")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消").setRequestCode(52).show();
			break;
		// Each direct share sends mPushdata's show id and text with the image path stored under
		// "savepath"; the WeChat path also marks the content to send an image.
		case R.id.iv_status_share_friend:
			if (mPushdata != null) {
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString(
						"savepath", "");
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
				String TempSavePath = SysPreferences.getString(
						"savepath", "");
				// The QQ callbacks are empty, so the outcome of the QZone share is not reported
				// back to this page.
				sharebyqq qqShare = new sharebyqq(this, new IUiListener() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onComplete(Object arg0) {
					}

					@Override
					public void onError(UiError arg0) {
					}
				});
				ShareContent shareContent = new ShareContent(
						shareAppKeyUtils.SHARE_SHUOSHUO,
						mPushdata.getShowid(), null, mPushdata.getContent(),
						TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				qqShare.ShareToQZone(shareContent);
			}
			break;
		case R.id.iv_status_share_sina:
			if (mPushdata != null) {
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString(
						"savepath", "");
				sharebysinaweibo weibo = sharebysinaweibo.getInstance();
				ShareContent shareContent = new ShareContent(
						shareAppKeyUtils.SHARE_SHUOSHUO,
						mPushdata.getShowid(), null, mPushdata.getContent(),
						TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				mSsoHander = weibo.share(this, shareContent);
			}
			break;
		// The share menu needs the post's bitmap, so the image is loaded first. The menu is built
		// in onLoadingComplete and anchored to the underline image, while a failed load only shows
		// a toast. shareMenu is created once and reused with new content.
		case R.id.iv_home_more:
			final HomeListItem hlt = (HomeListItem) v.getTag();
			LogDebugUtil.i(TAG, "分享ShowID" + hlt.getShowid());
			final Activity activity = this;
			runOnUiThread(new Runnable() {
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
													activity,
													"分享失败,网络较慢.稍后再试.",
													Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									shareContent = new ShareContent(
											shareAppKeyUtils.SHARE_SHUOSHUO,
											hlt.getShowid(), loadedImage,
											hlt.getContent(), imageUri);
									shareContent
											.setDimensionalcode(ShareContent.IMAGE_BITMAP);
									if (shareMenu == null)
										shareMenu = new ShareMenu(mContext,
												(Activity) activity,
												2);
									shareMenu
											.setShareType(2);
									shareMenu.setContent(shareContent);
									shareMenu.showAtLocation(imgmenuxia);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
				}
			});

			break;
		// Hands infoguanzhu back as "istype" with RESULT_OK, the same as the back key in onKeyUp.
		case R.id.iv_content_back:
			Intent intentback = new Intent();
			intentback.putExtra("istype", infoguanzhu);
			setResult(RESULT_OK, intentback);
			finish();
			break;
		// Posts are slot 0 in both layouts, so both branches centre the underline in the first
		// slot. With a 360 px slot and a 120 px underline, leftMargin = (360 - 120) / 2 = 120. A
		// new MysunAdapter is installed before the first page (rf "1", ts "0") is requested.
		case R.id.mysunhome_txt_woxiu:
			if (isShowdongtai == 0) {
				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			} else {
				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}
			mysunListView();

			getMySunlist("1", "0");
			break;
		// With isShowdongtai 1 the follow tab is slot 1: for a 360 px slot and a 120 px underline,
		// leftMargin = 360 + 120 = 480. With 0 it is slot 2.
		case R.id.mysunhome_txt_guanzhu:
			isguanzhutype = 1;
			guanzhuListView();
			if (isShowdongtai == 0) {
				layoutParamsxia.leftMargin = pingmuwidth * 2
						+ (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			} else {
				layoutParamsxia.leftMargin = pingmuwidth
						+ (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}
			break;
		// The fan tab is slot 2 when two tabs are hidden (720 + 120 = 840 with the numbers above)
		// and slot 3 otherwise.
		case R.id.mysunhome_txt_fensi:
			isguanzhutype = 2;
			fensiListView();
			if (isShowdongtai == 0) {
				layoutParamsxia.leftMargin = pingmuwidth * 3
						+ (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			} else {
				layoutParamsxia.leftMargin = pingmuwidth * 2
						+ (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
			}
			break;
		case R.id.iv_mysun_image_mysun:
			HomeListItem ci1 = (HomeListItem) v.getTag();
			OpenDpActivity(ci1);
			break;
		// A header action acts on otherHomeguanzhu, so the follow/fan adapters are not updated for
		// it.
		case R.id.rl_other_jiaguanzhu:
			// Nothing happens if the page was opened without a user.
			if (otherHomeguanzhu != null) {
				String Userid1 = SysPreferences.getString("userid",
						"");
				if (otherHomeguanzhu.getId().equals(Userid1)
						&& !Userid1.equals("")) {
					SimpleDialogFragment
							.createBuilder(this, getSupportFragmentManager())
							.setCancelable(true)
							.setMessage("不可以关注自己哦")
							.setPositiveButtonText("我知道了")
							.setRequestCode(43).show();
					break;
				}
				// guanzhu is pointed at the header object itself, which is how the success
				// handlers and onPositiveButtonClicked recognise a header action by reference.
				guanzhu = otherHomeguanzhu;
				guanzhu.isfollowed = "1";
				changeFollowState();
			}
			break;
		case R.id.rl_other_quxiaoguanzhu:
			guanzhu = otherHomeguanzhu;
			SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setCancelable(true).setMessage("您确定取消关注TA吗")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消").setRequestCode(52).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String msg = methodName + ":" + status.getMessage();
		if (status.getCode() == -101) {

		}
	}

	/**
	 * Only "Qubao" and "Favourite" failures are reported: the first shows the server's message,
	 * the second a fixed already-favourited notice. Nothing is shown when no JSON reply came back
	 * or for other method names.
	 */
	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		String medthodName = methodName;
		if (medthodName.contentEquals("Qubao")) {
			if (json != null) {
				JalleNexToast.makeText(this, json.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else if (medthodName.contentEquals("Favourite")) {
			if (json != null) {
				JalleNexToast.makeText(this, "已收藏,无需重复收藏",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// / 举报接口
	public void QubaoSuccess(HttpJsonResponse jsonResponse) {
		JalleNexToast.makeText(this, "举报成功,我们将在24之内做出处理",
				Toast.LENGTH_SHORT).show();

	}

	public void FavouriteSuccess(HttpJsonResponse jsonResponse) {
		JalleNexToast.makeText(this, "收藏成功.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A comment only carries the show id, so the full post is looked up in HomeItemDBHelper; if it
	 * is not stored locally, nothing opens. The post goes to HomeItemActivity as the "TEMP"
	 * parcelable with a slide-in transition.
	 */
	private void OpenDpActivity(CommentItem ci) {
		HomeListItem hlt = HomeItemDBHelper.getInstance().getPLShowInfo(
				ci.getPL_SHOWID());
		if (hlt != null) {
			LogDebugUtil.i(TAG, "OpenDpActivity" + hlt.getShowid());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("TEMP", hlt);
			intent.putExtras(bundle);
			intent.setClass(OtherSunActivity.this, HomeItemActivity.class);
			OtherSunActivity.this.startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	/**
	 * Same launch as above for a post already in hand; a null item is ignored.
	 */
	private void OpenDpActivity(HomeListItem ci) {
		final HomeListItem hlt = ci;
		if (hlt != null) {
			LogDebugUtil.i(TAG, "OpenDpActivity" + hlt.getShowid());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("TEMP", hlt);
			intent.putExtras(bundle);
			intent.setClass(this, HomeItemActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	private void LoadMoreData(int iType) {

	}

	/**
	 * Listens on "com.jallenex.messagemain" and keeps the private-message dot and its
	 * "KEYPRIMSGTIP" preference in step.
	 */
	private class TipReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A positive IMSERVERKEY shows and records the dot, except the value 101, which leaves
			// it as is. Zero, a negative value or a missing extra hides and clears it. For
			// example, 3 shows the dot, 101 changes nothing and 0 hides it.
			int temp = intent.getIntExtra("IMSERVERKEY", 0);
			if (temp > 0) {
				if (temp != 101) {
					iv_primsg_tip.setVisibility(View.VISIBLE);
					SysPreferences
							.putBoolean("KEYPRIMSGTIP", true);
				}
			} else {
				iv_primsg_tip.setVisibility(View.GONE);
				SysPreferences.putBoolean("KEYPRIMSGTIP",
						false);
			}
		}

	}

	/**
	 * Focus is granted and taken before asking the input method to show, since showSoftInput works
	 * on the view that has focus.
	 */
	private void showSoftInput(EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et, 0);
	}

	/**
	 * Unregisters the receiver first so it cannot touch views during teardown. Then it detaches
	 * the posts list adapter, releases pAdapter through clearDestory and swaps in the viewnull
	 * layout so the old view tree is no longer attached.
	 */
	@Override
	protected void onDestroy() {
		unregisterBroadcast();
		plView.setAdapter(null);
		plView = null;
		if (pAdapter != null) {
			pAdapter.clearDestory();
			pAdapter = null;
		}
		setContentView(R.layout.viewnull);
		lNewItem = null;
		http = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Each return to the page sends the reset broadcast, cancels notifications 4 and 5 and
		// resets the count kept by JalleNexTool.SetPLCnt to 0. It also re-reads the dot from the
		// preference, which TipReceiver may have changed meanwhile.
		super.onResume();

		SendBroadcast();
		NotificationManager notiManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notiManager.cancel(4);
		notiManager.cancel(5);
		JalleNexTool.SetPLCnt(0);
		MobclickAgent.onPageStart(TAG); // 统计页面
		boolean btip = SysPreferences.getBoolean(
				"KEYPRIMSGTIP", false);
		if (btip) {
			iv_primsg_tip.setVisibility(View.VISIBLE);
		} else {
			iv_primsg_tip.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause() {
		// Closes the analytics page opened in onResume.
		super.onPause();
		MobclickAgent.onPageEnd(TAG); // 统计页面
	}

	/**
	 * Tolerates an already-unregistered receiver: only an IllegalArgumentException whose message
	 * contains "Receiver not registered" is swallowed, and any other is rethrown. Receiver is
	 * cleared afterwards, so a second call does nothing.
	 */
	private void unregisterBroadcast() {
		if (Receiver != null) {
			try {
				unregisterReceiver(Receiver);
			} catch (IllegalArgumentException e) {
				LogDebugUtil.i(TAG, "HomeAcitvity---->" + e.getMessage());
				if (e.getMessage().contains("Receiver not registered")) {

				} else {
					throw e;
				}
			}
			Receiver = null;
		}
	}

	/**
	 * Sent on "com.jallenex.type", which TipReceiver does not listen for, so this page's own dot is
	 * not affected.
	 */
	private void SendBroadcast() {
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 0);
		sendBroadcast(broadCast);
		LogDebugUtil.i(TAG, "HomeActivity SendBroadcast");
	}

	/**
	 * Each call creates and registers a new TipReceiver; onCreate calls it once and onDestroy
	 * undoes it.
	 */
	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.jallenex.messagemain");
		Receiver = new TipReceiver();
		registerReceiver(Receiver, inf);
	}

	/**
	 * Shows a full-screen popup centred over the list, with cancel, delete and private-message
	 * rows inflated only on the first call. Of the three rows only re_pl_more_pr has a case in
	 * onClick, which leads to OpenPriMsgActivity; the other two fall through to default.
	 */
	public void ShowPushSunWin() {
		if (popWindow == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.commentmorestep1, null); // 加载布局
			// / 取消
			RelativeLayout qx = (RelativeLayout) view
					.findViewById(R.id.re_pl_more_qx);
			qx.setBackgroundResource(R.drawable.btn_corner_view); // 设置背景
			qx.setOnClickListener(this);

			RelativeLayout del = (RelativeLayout) view
					.findViewById(R.id.re_pl_more_del);
			del.setBackgroundResource(R.drawable.btn_corner_view); // 设置背景
			del.setOnClickListener(this);

			RelativeLayout pri = (RelativeLayout) view
					.findViewById(R.id.re_pl_more_pr);
			pri.setBackgroundResource(R.drawable.btn_corner_view); // 设置背景
			pri.setOnClickListener(this);

			popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable()); // 响应点击事件，进而控制menu的消失
		popWindow.showAtLocation(plView, Gravity.CENTER, 0, 0);
		popWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Request code 52 is the unfollow confirmation. The header buttons switch right away, from the
	 * "0" written into guanzhu here, without waiting for the server.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == 52) {
			if (guanzhu != null) {
				guanzhu.isfollowed = "0";
			}
			// With isfollowed now "0", this sends cancelFollow.
			changeFollowState();
			if (guanzhu != null && otherHomeguanzhu != null
					&& otherHomeguanzhu.getId().equals(guanzhu.id)) {
				if (guanzhu.getIsfollowed().equals("1")) {
					rl_other_quxiaoguanzhu.setVisibility(View.VISIBLE);
					rl_other_jiaguanzhu.setVisibility(View.GONE);
				} else {
					rl_other_quxiaoguanzhu.setVisibility(View.GONE);
					rl_other_jiaguanzhu.setVisibility(View.VISIBLE);
				}
			}
			// The reference comparison keeps the header user out of the adapters. A row item is
			// updated in the adapter of the tab last opened, chosen by isguanzhutype.
			if (isguanzhutype == 1 && guanzhu != otherHomeguanzhu) {
				guanzhuAdapter.Update(guanzhu);
				guanzhuAdapter.notifyDataSetChanged();
			} else if (isguanzhutype == 2 && guanzhu != otherHomeguanzhu) {
				fensiAdapter.Update(guanzhu);
				fensiAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// Only request 42 is handled; it dismisses the popup.
		if (requestCode == 42) {
			popWindow.dismiss();
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		// The unfollow dialog (52) uses its neutral button for cancel, so cancelling reaches here
		// and changes nothing; guanzhu keeps its old state.
		if (requestCode == 42) {
			popWindow.dismiss();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key returns the same "istype" result as the back button. false is returned for
		// every key, including back after finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intentback = new Intent();
			intentback.putExtra("istype", infoguanzhu);
			setResult(RESULT_OK, intentback);
			finish();
		}
		return false;
	}

	/**
	 * When the comment's PL_CANTALK is "0", a notice dialog (43) is shown instead. Otherwise the
	 * popup is closed and an OpenPriMsg is built from del, with the public flag read from
	 * PriMsgDBHelper by show id and fid, and passed as "TEMP" to PriMsgItemActivity. This branch
	 * needs ShowPushSunWin to have built popWindow and needs PL_TYPE to be numeric text for
	 * Long.parseLong.
	 */
	private void OpenPriMsgActivity() {
		if (del != null) {
			KKeyeSharedPreferences.getInstance().getString(
					"userid", "");
			if (del.getPL_CANTALK().equals("0")) {
				SimpleDialogFragment
						.createBuilder(this, getSupportFragmentManager())
						.setCancelable(true)
						.setTitle("")
						.setMessage("美女(帅哥),对方不接受私信哦.")
						.setPositiveButtonText("我知道了")
						.setRequestCode(43).show();
			} else {
				popWindow.dismiss();
				LogDebugUtil.i(TAG, "OpenPriMsgActivity" + del.getPL_SHOWID());
				OpenPriMsg opm = new OpenPriMsg();
				opm.setShowid(del.getPL_SHOWID());
				opm.setFid(del.getPL_FID());
				opm.setHomeImgUrl(del.getPL_SHOWURL());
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
				intent.setClass(OtherSunActivity.this, PriMsgItemActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		}
	}

	/**
	 * Switches the shared list to a fresh posts adapter with pull-up only, and
	 * PauseOnScrollListener pauses image loading while scrolling and flinging. A pull-up asks for
	 * the page after mysunts with rf "0". The refresh indicator is cleared after a fixed 1000 ms,
	 * whether or not the reply has arrived.
	 */
	private void mysunListView() {
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		mysunAdapter = new MysunAdapter(this);
		plView.setAdapter(mysunAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getMySunlist("0", mysunts);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null) {
							plView.onRefreshComplete();
						}
					}
				}, 1000);
			}
		});
	}

	/**
	 * rf "1" with ts "0" requests the first page; rf "0" with the mysunts cursor requests more.
	 */
	public void getMySunlist(String rf, String ts) {
		if (this.http == null) {
			this.http = new Http(this);
		}
		maxshowid = 0;
		this.http.getShowSunlist(rf, HomeID, ts);
	}

	/**
	 * Counts are overwritten only when the reply carries a non-empty value, so a page without them
	 * keeps the current numbers. When the reply includes the user, the header avatar, nickname and
	 * follow buttons are refreshed; tapping the avatar opens LoadingImageZoomActivity with its
	 * URL.
	 */
	public void getShowSunlistSuccess(HomeList homeList) {
		List<JsonHomeListItem> listitem = homeList.items();
		if (mysunNewItem == null) {
			mysunNewItem = new ArrayList<HomeListItem>();
		}
		if (homeList.followcnt != null && !homeList.followcnt.equals("")) {
			guanzhucnt.setText(homeList.followcnt);
		}
		if (homeList.fanscnt != null && !homeList.fanscnt.equals("")) {
			fensicnt.setText(homeList.fanscnt);
		}
		if (homeList.itemuser != null) {
			final String imgurl = homeList.itemuser.pic;
			String nick = homeList.itemuser.nickname;
			imgloader.displayImage(imgurl, imgtouxiang, options);
			imgtouxiang.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OtherSunActivity.this,
							LoadingImageZoomActivity.class);
					intent.putExtra("imgurloading", imgurl);
					OtherSunActivity.this.startActivity(intent);
				}
			});
			((TextView) findViewById(R.id.txt_musun_username)).setText(nick);

			if (homeList.itemuser.isfollowed != null) {
				if (homeList.itemuser.isfollowed.equals("1")) {
					rl_other_quxiaoguanzhu.setVisibility(View.VISIBLE);
					rl_other_jiaguanzhu.setVisibility(View.GONE);
				} else {
					rl_other_quxiaoguanzhu.setVisibility(View.GONE);
					rl_other_jiaguanzhu.setVisibility(View.VISIBLE);
				}
			}

		}

		// Each server item is converted to a HomeListItem, with numeric fields passed through
		// StringUtils.convertNumber.
		for (JsonHomeListItem jh : listitem) {
			HomeListItem hl = new HomeListItem();
			hl.setOnwerid(StringUtils.convertNumber(jh.userid));
			hl.setShowid(StringUtils.convertNumber(jh.id));
			hl.setContent(jh.description);
			hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
			hl.setImgsrc(jh.img);
			hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
			// sundate is pubtimestamp plus a constant offset parsed by StringUtils.convertString.
			hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp
					+ StringUtils.convertString("1388505600000")));
			hl.setSuntype(jh.showtype);
			hl.setCantalk(jh.cantalk);
			hl.setOnwersex(jh.sex);
			hl.setLiked(jh.liked);
			hl.setType(jh.type);
			hl.setGoodsid(jh.goodsid);
			// Overwritten per item, so after the loop mysunts holds the last item's timestamp, the
			// cursor for the next pull-up; an empty page leaves it unchanged.
			mysunts = StringUtils.convertNumber(jh.pubtimestamp);
			mysunNewItem.add(hl);
		}
		mysunAdapter.notifyDataSetChanged();
		// Appends rather than replaces, so pull-ups accumulate on the adapter installed by
		// mysunListView.
		mysunAdapter.AddListData(mysunNewItem);
		mysunAdapter.notifyDataSetChanged();
		mysunNewItem.clear();
		mysunNewItem = null;
	}

	/**
	 * Switches the shared list to a fresh follow adapter, resets the cursor and requests the first
	 * page of type "2" with rf "1" and ts "0". Pull-ups go to guanzhuxiahua, and the indicator
	 * clears after 1000 ms as in mysunListView.
	 */
	private void guanzhuListView() {
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		guanzhutime = "0";
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		guanzhuAdapter = new GuanZhuAdapter(this);
		plView.setAdapter(guanzhuAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				guanzhuxiahua();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null) {
							plView.onRefreshComplete();
						}
					}
				}, 1000);
			}
		});
		getFollowList("2", HomeID, "1", "0");
	}

	/**
	 * Type "2" is the follow list and "3" the fan list, matching the check in
	 * getFollowListSuccess.
	 */
	private void guanzhuxiahua() {
		getFollowList("2", HomeID, "0", guanzhutime);
	}

	private void fensixiahua() {
		getFollowList("3", HomeID, "0", fensitime);
	}

	/**
	 * Fan-list counterpart of guanzhuListView, using type "3" and the fensitime cursor.
	 */
	private void fensiListView() {
		fensitime = "0";
		plView.setVisibility(View.VISIBLE);
		plViewgv.setVisibility(View.GONE);
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		fensiAdapter = new GuanZhuAdapter(this);
		plView.setAdapter(fensiAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				fensixiahua();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (plView != null) {
							plView.onRefreshComplete();
						}
					}
				}, 1000);
			}
		});
		getFollowList("3", HomeID, "1", "0");
	}

	/**
	 * The parameter order differs from Http.getFollowList, which takes fid first and type second.
	 */
	private void getFollowList(String type, String fid, String rf, String ts) {
		if (this.http == null) {
			this.http = new Http(this);
		}
		this.http.getFollowList(fid, type, rf, ts);
	}

	/**
	 * The target adapter is picked by the list the request asked for, so a follow list that
	 * arrives after the fan tab was opened still goes to the follow list. Any type other than "2"
	 * fills the fan list.
	 */
	public void getFollowListSuccess(JsonGuanzhuList list) {
		// A missing list becomes empty so AddListData always receives a list. The reply's
		// timestamp becomes the next cursor, and the count label changes only for a non-empty
		// usercnt.
		if ("2".equals(list.type)) {
			guanzhulist = list.listgz;
			if (guanzhulist == null) {
				guanzhulist = new ArrayList<JsonGuanzhuItem>();
			}
			guanzhutime = list.timestamp;
			if (list.usercnt != null && !list.usercnt.equals("")) {
				guanzhucnt.setText(list.usercnt);
			}
			guanzhuAdapter.notifyDataSetChanged();
			guanzhuAdapter.AddListData(guanzhulist);
			guanzhuAdapter.notifyDataSetChanged();
		} else {
			fensilist = list.listgz;
			if (fensilist == null) {
				fensilist = new ArrayList<JsonGuanzhuItem>();
			}
			if (list.usercnt != null && !list.usercnt.equals("")) {
				fensicnt.setText(list.usercnt);
			}
			fensitime = list.timestamp;
			fensiAdapter.notifyDataSetChanged();
			fensiAdapter.AddListData(fensilist);
			fensiAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does its setup only when the launching intent has extras, which must hold the profile user
	 * as the "TEMP" parcelable; without extras the list is just shown empty.
	 */
	public void GetMyHome() {
		try {
			plView.setVisibility(View.VISIBLE);
			plViewgv.setVisibility(View.INVISIBLE);
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Three tabs remain, so each slot is a third of the screen. The count labels go to
				// the middle of slots 1 and 2, shifted 5 px left. For a 1080 px screen the slot is
				// 360, the follow count sits at 360 + 180 - 5 = 535 and the fan count at 720 + 180
				// - 5 = 895.
				isShowdongtai = 1;
				pingmuwidth = pingmuwidth / 3;
				guanzhucntRL.leftMargin = pingmuwidth + pingmuwidth / 2 - 5;
				fensicntRL.leftMargin = pingmuwidth * 2 + pingmuwidth / 2 - 5;
				myhome_menu_view1.setVisibility(View.GONE);
				myhome_menu_view2.setVisibility(View.GONE);
				btnshouchang.setVisibility(View.GONE);
				btndongtai.setVisibility(View.GONE);
				// HomeID is first the signed-in user's id and is then overwritten by the passed
				// user's id.
				HomeID = KKeyeSharedPreferences.getInstance().getString(
						"userid", "");
				JsonGuanzhuItem useridsun = (JsonGuanzhuItem) bundle
						.getParcelable("TEMP");
				otherHomeguanzhu = useridsun;
				HomeID = useridsun.id;
				if (useridsun.getPic() != null) {
					imgloader.displayImage(useridsun.getPic(), imgtouxiang,
							options);
				}
				if (useridsun.getNickname() != null) {
					((TextView) findViewById(R.id.txt_musun_username))
							.setText(useridsun.getNickname());
				}
				if (useridsun.getIsfollowed() != null) {
					if (useridsun.getIsfollowed().equals("1")) {
						rl_other_quxiaoguanzhu.setVisibility(View.VISIBLE);
						rl_other_jiaguanzhu.setVisibility(View.GONE);
					} else {
						rl_other_quxiaoguanzhu.setVisibility(View.GONE);
						rl_other_jiaguanzhu.setVisibility(View.VISIBLE);
					}
				}

				// The underline goes under slot 0, the posts tab, which is loaded first.
				layoutParamsxia.leftMargin = (pingmuwidth - layoutParamsxia.width) / 2;
				imgmenuxia.setLayoutParams(layoutParamsxia);
				mysunListView();
				getMySunlist("1", "0");
			}
		} catch (Exception e) {

		}

	}

	/**
	 * isfollowed is parsed as an int, so it must be numeric text: 1 sends follow for guanzhu's id,
	 * and any other number sends cancelFollow. Does nothing when guanzhu is null.
	 */
	private void changeFollowState() {
		if (guanzhu != null) {
			int followed = Integer.parseInt(guanzhu.isfollowed);
			Long fid = StringUtils.convertString(guanzhu.id);
			if (followed == 1) {
				this.http.follow(fid);
			} else {
				this.http.cancelFollow(fid);
			}
		}
	}

	public void followSuccess(HttpJsonResponse response) {
		LogUtil.i(TAG, "followSuccess");
		JsonObject jsonObject = response.json;
		// Acts only when the reply's "success" flag is true, then adds one to the global follow
		// count.
		boolean success = response.getNameBoolean(jsonObject, "success");
		if (success == true) {
			JalleNexTool.SetGuanzhuCnt(JalleNexTool.GetGuanzhuCnt() + 1);
			// infoguanzhu becomes "1" only when the followed user is the profile user.
			if (guanzhu != null && HomeID != null && !HomeID.equals("") && guanzhu.getId().equals(HomeID)) {
				infoguanzhu = "1";
			}
			// The header buttons follow guanzhu's state whenever its id matches the profile user,
			// even when the click came from a list row for that same user.
			if (guanzhu != null && otherHomeguanzhu != null
					&& otherHomeguanzhu.getId().equals(guanzhu.id)) {
				if (guanzhu.getIsfollowed().equals("1")) {
					rl_other_quxiaoguanzhu.setVisibility(View.VISIBLE);
					rl_other_jiaguanzhu.setVisibility(View.GONE);
				} else {
					rl_other_quxiaoguanzhu.setVisibility(View.GONE);
					rl_other_jiaguanzhu.setVisibility(View.VISIBLE);
				}
			}

			// Row updates go to the adapter of the tab last opened, chosen by isguanzhutype, and
			// never happen for the header object itself.
			if (isguanzhutype == 1 && guanzhu != otherHomeguanzhu) {
				guanzhuAdapter.Update(guanzhu);
				guanzhuAdapter.notifyDataSetChanged();
			} else if (isguanzhutype == 2 && guanzhu != otherHomeguanzhu) {
				fensiAdapter.Update(guanzhu);
				fensiAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Http calls this only for replies whose success flag is set. The count never goes below zero.
	 */
	public void cancelFollowSuccess(HttpJsonResponse response) {
		LogUtil.i(TAG, "followSuccess");
		if (JalleNexTool.GetGuanzhuCnt() > 0)
			JalleNexTool.SetGuanzhuCnt(JalleNexTool.GetGuanzhuCnt() - 1);
		// Header buttons are not touched here because onPositiveButtonClicked already switched
		// them; only an unfollow of the profile user sets infoguanzhu to "0".
		if (guanzhu != null && HomeID != null && !HomeID.equals("") && guanzhu.getId().equals(HomeID)) {
			infoguanzhu = "0";
		}
	}

	/**
	 * Handles request code 0 with RESULT_OK. A non-empty "istype" extra (the same extra this page
	 * returns) that differs from guanzhu's state is written into guanzhu, and the last-opened
	 * tab's adapter is refreshed. For example, a row at "1" and a returned "0" shows as not
	 * followed, while a matching value changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String newState = data.getStringExtra("istype");
			if (newState != null && !newState.equals("") && guanzhu != null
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
}
