/*
 * Runs the home screen as two swipeable pull-to-refresh lists, pages 0 and 1. Each page has a
 * HomeAdapter at the same index in pHomeAdapter. A page first shows rows cached in the database,
 * then asks the server for ten items relative to its adapter's stored timestamp. The Http success
 * callbacks fill the adapter, and the replace-style callbacks also rewrite the cache on a worker
 * thread. Row clicks reach onClick by view id, carrying the row's HomeListItem in the view tag. A
 * photo flow (popup, picker or camera, crop screen, handler messages) drives the upload status
 * bar, and preference flags carry signals between screens.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.baidu.android.pushservice.PushManager;
import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.MainApplication;
import com.jallenex.adapter.HomeAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.HomeItemDBAsyncTask;
import com.jallenex.db.HomeItemDBHelper;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.im.ImService;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.module.PushResultAsyncTask;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.share.ShareMenu;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.share.sharebyqq;
import com.jallenex.share.sharebysinaweibo;
import com.jallenex.share.sharebyweixin;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.share.utils.SinaAccessTokenKeeper;
import com.jallenex.struct.HomeList;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.JsonHomeListItem;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.ui.CircleImage;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.AnimatorUtils;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.utils.VersionUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.speex.encode.AudioLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views and for list rows built by HomeAdapter. It receives
 * Http errors through IHttpListener and successes through the public *Success methods.
 * Confirmations from the delete dialog arrive through ISimpleDialogListener.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, IHttpListener,ISimpleDialogListener {
	/**
	 * Used both as the log tag and as the page name reported on pause and resume.
	 */
	private static String TAG = "HomeActivity";

	/**
	 * FirstType and PushType double as page indexes and as the argument to startTitleAnimator.
	 */
	public static final int FirstType = 0; 
	public static final int PushType = 1;
	/**
	 * Read from the intent extra "type"; when it is 1, onCreate skips initData, so no adapters or
	 * refresh listeners are created.
	 */
	private int DealType = 0;
	
	private ViewPager mViewPager;
	/**
	 * pHomeAdapter and pRefresslistViews are parallel lists: index 0 and index 1 are the two
	 * pages, and every lookup relies on that pairing.
	 */
	private List<HomeAdapter> pHomeAdapter;
	private List<PullToRefreshListView> pRefresslistViews;

	/**
	 * Item of the upload currently shown in the status bar. It is set by handler messages 1 and 3
	 * and cleared by GoneStatusBar; the three status-bar share buttons do nothing while it is
	 * null.
	 */
	private HomeListItem mPushdata;

	private RelativeLayout rl_content_frame;
	private TextView Title_Text;
	private TextView Title_right;
	private ImageView title_center;
	private ImageView iv_pushsun;
	private int pretransx = 0;

	private long exitTime = 0;
	private boolean firstBack = true;
	boolean isOpen = false;

	//  拍照并选择照片功能	
	private static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * Request codes for startActivityForResult. REQUEST_PUSH_SUN (3) is also the handler message
	 * code meaning an upload finished.
	 */
	private static final int CODE_TAKE_PIC = 2;
	private static final int REQUEST_PUSH_SUN = 3;
	/**
	 * Holds the camera's output file before capture and is replaced by the picked image's URI
	 * after a pick; onActivityResult reads it back for the camera case.
	 */
	private Uri imageFileUri;
	/**
	 * Built once on first use by ShowPushSunWin and reused afterwards; ll_pz_anim and ll_xc_anim
	 * are its child views.
	 */
	private PopupWindow popWindow;
	private LinearLayout ll_pz_anim;
	private LinearLayout ll_xc_anim;
	/**
	 * Set by handler message 5 and cleared by message 6. While true, no new PushResultAsyncTask is
	 * started, so only one poll for upload results runs at a time.
	 */
	private boolean isrunuploadtask = false;

	//notice message
	private ImageView iv_primsg_tip;
	private ImageView iv_primsg_comment;

	//分享
	private ShareMenu shareMenu;
	private ShareContent shareContent;

	//界面状态栏
	private RelativeLayout rl_status;
	private RelativeLayout rl_status_pushing;
	private RelativeLayout rl_status_share;
	private TextView tv_status_text;
	private ImageView iv_status_img;
	private ImageView iv_status_progress;
	private ImageView iv_status_share_friend;
	private ImageView iv_status_share_qq;
	private ImageView iv_status_share_sina;
	/**
	 * Bitmap decoded from a local upload path for the status bar; it is recycled before being
	 * replaced or hidden.
	 */
	private Bitmap mPushBitmap;

	/**
	 * Index of the page on screen, kept by HomeOnPageChangeListener. It selects the adapter used
	 * by network loads, deletes and the home-tab scroll.
	 */
	private int CurrentPage = 0;
	/**
	 * Guards against overlapping network loads. It is set only in the refresh listener and cleared
	 * by the success callbacks, the two-argument onHttpError, or the 15 s timer.
	 */
	private boolean loadRuning = false;

	//上一次操作的Item
	private HomeListItem m_hlt;
	/**
	 * Static, so the update check and the stored-token reset in updateVersion run once per
	 * process, not once per activity instance.
	 */
	public static boolean hasPopUpUmengUpdateDialog = false;

	private boolean isTaskPic = false;

	/**
	 * Created lazily on first use by any of the methods that send requests, then shared by all of
	 * them.
	 */
	private Http http = null;

	/**
	 * Kept from the last status-bar weibo share so onActivityResult can hand the authorization
	 * result back to it.
	 */
	private SsoHandler mSsoHander;

	/**
	 * Setup order matters: preferences are obtained before any flag is read, the layout is set
	 * before initUI and InitStatusBar look up views, and the handler field already exists here
	 * because field initializers run at construction.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		SysPreferences.putInt("showGuide", VersionUtils.getVersionCode());
		
		// The "gohome" flag is consumed: read, then reset to false. Because of this reset,
		// onResume right after creation reads false and does not open the photo popup.
		isTaskPic = SysPreferences.getBoolean("gohome", false);
		SysPreferences.putBoolean("gohome", false);
		
		this.setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.homeactivity);
		initUI();
		InitStatusBar();
		updateVersion();
		DealType = getIntent().getIntExtra("type",0);
		// Adapters are only built in initData, so with DealType 1 every code path that indexes
		// pHomeAdapter must cope with an empty list.
		if(DealType != 1){
			initData();
		}
		registerBroadcast();
		// When the status bar is translucent, the spacer view titlestatus is sized to the status
		// bar height and shown so the title is not drawn under it.
		if (Utils.handleTranslucentStatus(this, false, 0)) {    // 沉侵状态栏调整
			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
		PushManager.startWork(getApplicationContext(),
				0,
				com.jallenex.baidupush.Utils.getMetaValue(HomeActivity.this, "api_key"));

		//查询我的推送上报结果
		if(!isrunuploadtask){
			PushResultAsyncTask ResultTask = new PushResultAsyncTask();
			ResultTask.setHandler(handler);
			ResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		checkFromShop();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerBroadcast in onCreate; unregisterBroadcast tolerates a receiver that
		// is already gone.
		super.onDestroy();
		unregisterBroadcast();
	}

	protected void onPause() {
		// Stops any voice clip playing from a list row before the screen leaves the foreground.
		if (AudioLoader.getInstance() != null){
			AudioLoader.getInstance().stopCurrentPlaying();
		}
		super.onPause();
		// The popup views exist only after ShowPushSunWin has run, hence the null checks before
		// clearing their animations.
		if(ll_pz_anim != null)
			ll_pz_anim.clearAnimation();
		if(ll_xc_anim != null)
			ll_xc_anim.clearAnimation();
		MobclickAgent.onPageEnd(TAG);
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected void onResume(){
        super.onResume();
		// Consumes the "gohome" flag that another screen may set before returning here; when it
		// was set, the photo popup reopens.
		isTaskPic = SysPreferences.getBoolean("gohome", false);
		SysPreferences.putBoolean("gohome", false);
		if(isTaskPic)
			ShowPushSunWin();
		
		// Notifies listeners of "com.jallenex.type" with IMSERVERKEY 0 on every resume.
		SendBroadcast();
		// Back from a show: reloads after a delete there, else refreshes the show opened.
		GetSunInfo();

		MobclickAgent.onPageStart(TAG);

        // The two badge icons mirror persisted flags, so badges set by TipReceiver while this
        // screen was hidden still show on return.
        boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP", false);
        if(btip)
            iv_primsg_tip.setVisibility(View.VISIBLE);
        else
            iv_primsg_tip.setVisibility(View.GONE);

		if(SysPreferences.getBoolean("KEYSUNTIP", false))
			iv_primsg_comment.setVisibility(View.VISIBLE);
		else
			iv_primsg_comment.setVisibility(View.GONE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Showing the popup waits for the first focus gain, because a PopupWindow needs the
		// activity window attached; isFromShop is cleared so it opens only once.
		if(hasFocus && isFromShop) {
			isFromShop = false;
			ShowPushSunWin();
		}
	}

	private boolean isFromShop = false;
	/**
	 * Clears SHOWTYPE and GOODSID on every creation. Then, only for an intent whose data URI has
	 * scheme "showup", it stores the st and gi query parameters under those keys and marks the
	 * popup to open. Missing parameters are stored as whatever getQueryParameter returns.
	 */
	private void checkFromShop() {
		SysPreferences.putString("SHOWTYPE", "");
		SysPreferences.putString("GOODSID", "");
		Intent shopIntent = getIntent();
		if(shopIntent != null) {
			Uri uri = shopIntent.getData();
			if(uri != null && "showup".equals(uri.getScheme())){
				String showtype = uri.getQueryParameter("st");
				String goodsid = uri.getQueryParameter("gi");
				SysPreferences.putString("SHOWTYPE", showtype);
				SysPreferences.putString("GOODSID", goodsid);
				isFromShop = true;
			}
		}
	}
	//友盟sdk默认检测最新版本
	private void updateVersion(){
		// On the first run per process, it clears the stored weibo token and blanks the uid,
		// access_token, expiresTime and refresh_token keys of that SDK's preference file. It then
		// asks the update agent to check for a new version.
		if(hasPopUpUmengUpdateDialog == false){
			//clear
			String PREFERENCES_NAME = "com_weibo_sdk_android";
			SinaAccessTokenKeeper.clear(this);
			SharedPreferences pref = getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("uid", "");
			editor.putString("access_token", "");
			editor.putLong("expiresTime", 0);
			editor.putString("refresh_token", "");
			editor.commit();

			UmengUpdateAgent.update(this);
			hasPopUpUmengUpdateDialog = true;
		}

	}

	private void initUI(){
		rl_content_frame = (RelativeLayout)findViewById(R.id.content_frame);
		Title_Text = (TextView) findViewById(R.id.Title_Text);
		Title_right = (TextView) findViewById(R.id.Title_right);
		Title_Text.setOnClickListener(this);
		Title_right.setOnClickListener(this);
		Title_Text.setTextColor(getResources().getColor(R.color.logo_home_color));
		Title_Text.setBackgroundResource(R.drawable.home_title_background);
		Title_right.setTextColor(getResources().getColor(R.color.white));
		Title_right.setBackgroundColor(getResources().getColor(R.color.logo_home_color));
		title_center = (ImageView) findViewById(R.id.title_center);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_center.getLayoutParams();
		// Places the tab indicator: (screen width / 2 − 50dp) / 2 + 25dp, in integer pixels. For a
		// 1080 px screen at density 3 this is (540 − 150) / 2 + 75 = 195 + 75 = 270 px.
		layoutParams.leftMargin = (Utils.getScreenWidth(this) / 2 - Utils.dip2px(this, 50)) / 2 + Utils.dip2px(this, 50) / 2;
		title_center.setLayoutParams(layoutParams);
		((ImageView) findViewById(R.id.image_home)).setSelected(true);
		FrameLayout fl_home = (FrameLayout) findViewById(R.id.frame_home);
		fl_home.setOnClickListener(this);
		FrameLayout fl_search = (FrameLayout) findViewById(R.id.frame_search);
		fl_search.setOnClickListener(this);
		FrameLayout fl_message = (FrameLayout) findViewById(R.id.frame_private_message);
		fl_message.setOnClickListener(this);
		FrameLayout fl_people = (FrameLayout) findViewById(R.id.frame_people);
		fl_people.setOnClickListener(this);
		iv_pushsun = (ImageView) findViewById(R.id.image_pushsun);
		iv_pushsun.setImageBitmap(CircleImage.GetRoundedCornerBitmap(getResources(), R.drawable.btn_pushsun_dangdang));
		iv_pushsun.setOnClickListener(this);
		ImageView iv_share_friend = (ImageView)findViewById(R.id.iv_status_share_friend);
		iv_share_friend.setOnClickListener(this);
		ImageView iv_share_qq = (ImageView)findViewById(R.id.iv_status_share_qq);
		iv_share_qq.setOnClickListener(this);
		ImageView iv_share_sina = (ImageView)findViewById(R.id.iv_status_share_sina);
		iv_share_sina.setOnClickListener(this);

        iv_primsg_tip = (ImageView) findViewById(R.id.image_home_remind);
		iv_primsg_comment = (ImageView) findViewById(R.id.image_home_remind_comment);

        // Same badge logic as onResume, so the badges are right before the first resume as well.
        boolean btip = SysPreferences.getBoolean("KEYPRIMSGTIP", false);
        if(btip)
            iv_primsg_tip.setVisibility(View.VISIBLE);
        else
            iv_primsg_tip.setVisibility(View.GONE);

		if(SysPreferences.getBoolean("KEYSUNTIP", false))
			iv_primsg_comment.setVisibility(View.VISIBLE);
		else
			iv_primsg_comment.setVisibility(View.GONE);

		mViewPager = (ViewPager)findViewById(R.id.vp_list);
		pHomeAdapter = new ArrayList<HomeAdapter>();
		pRefresslistViews = new ArrayList<PullToRefreshListView>();

		// Both pages inflate the same layout; the page count is fixed at two here, and
		// ListViewPagerAdapter reports the size of this list.
		LayoutInflater mInflater = getLayoutInflater();
		pRefresslistViews.add((PullToRefreshListView) mInflater.inflate(
				R.layout.layout_listview_in_viewpager, null));
		pRefresslistViews.add((PullToRefreshListView) mInflater.inflate(
				R.layout.layout_listview_in_viewpager, null));
		mViewPager.setAdapter(new ListViewPagerAdapter(pRefresslistViews));
		mViewPager.setCurrentItem(0);       //初次显示第一页
		mViewPager.setOnPageChangeListener(new HomeOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		// Drops the click when ClickFilter.filter() returns true, so rapid repeated taps do not
		// open screens or send requests twice.
		if(ClickFilter.filter()) return;
		Intent intent;
		switch (v.getId()){
		case R.id.frame_home:   //  首页
			// Tapping the home tab scrolls the visible page's list back to its first row.
			pRefresslistViews.get(CurrentPage).getRefreshableView().setSelection(0);
			break;
		case R.id.frame_search:  //   搜索
			ActivityGoToUtils.GoSearch(this);
			break;
		case R.id.frame_private_message:   //私信
			ActivityGoToUtils.GoPriMsg(this);
			break;
		case R.id.frame_people:
			ActivityGoToUtils.GoComment(this);
			break;
		//拍照发布
		case R.id.image_pushsun:
			ShowPushSunWin();
			break;
		case R.id.rl_step1:
			EndPzAnim();
			break;
		case R.id.Title_Text:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.Title_right:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.iv_status_share_friend:
			// These three status-bar share buttons share the just-uploaded item using the image
			// path stored under "savepath" rather than a decoded bitmap; nothing happens once
			// mPushdata has been cleared.
			if(mPushdata != null)
			{
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString("savepath", "");
				ShareContent shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO,mPushdata.getShowid(),null, mPushdata.getContent(),TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				shareContent.setIsSendImage(ShareContent.SEND_IMAGE);
				sharebyweixin.getInstance().share(shareContent,true);   //分享到朋友圈
			}
			break;
		case R.id.iv_status_share_qq:
			if(mPushdata != null)
			{
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString("savepath", "");
				// The QQ share callbacks are left empty, so the result of a share is not reported
				// on this screen.
				sharebyqq qqShare = new sharebyqq(HomeActivity.this, new IUiListener() {
							@Override
							public void onComplete(Object o) {
							}

							@Override
							public void onError(UiError uiError) {
							}

							@Override
							public void onCancel() {
							}
						});
				ShareContent shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO,mPushdata.getShowid(),null, mPushdata.getContent(),TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				qqShare.ShareToQZone(shareContent);
			}
			break;
		case R.id.iv_status_share_sina:
			if(mPushdata != null)
			{
				AnimatorUtils.titleAnimiation(v);
				String TempSavePath = SysPreferences.getString("savepath", "");
				//分享新浪跳转
				sharebysinaweibo weibo = sharebysinaweibo.getInstance();
				ShareContent shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO,mPushdata.getShowid(),null, mPushdata.getContent(),TempSavePath);
				shareContent.setDimensionalcode(ShareContent.IMAGE_PATH);
				// The returned SSO handler is kept so onActivityResult can complete the weibo
				// login that the share may start.
				mSsoHander = weibo.share(HomeActivity.this, shareContent);
			}
			break;
		case R.id.rl_home_title_icon:
		case R.id.tv_home_item_pinglun:
		case R.id.tv_home_item_shuo:
            // The tag holds the row's HomeListItem, and vup is recorded so that isSetInfo will
            // accept refreshed data for this item after the detail screen closes.
            m_hlt = null;
            m_hlt = (HomeListItem) v.getTag();
            vup = v;
            LogDebugUtil.i(TAG, "评论" + m_hlt.getShowid() + ":" + m_hlt.getPraisecount());
			OpenDpActivity(m_hlt);
			break;
		case R.id.iv_headimg:
		case R.id.tv_home_item_sex:
            m_hlt = null;
            // The row owner's id, nickname and head image are copied into a JsonGuanzhuItem to
            // open that user's page.
            m_hlt = (HomeListItem) v.getTag();

            JsonGuanzhuItem guanzhu = new JsonGuanzhuItem();
            guanzhu.setNickname(m_hlt.getNickname());
            guanzhu.setId(m_hlt.getOnwerid());
            guanzhu.setPic(m_hlt.getHeadImg());
            ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
			break;
		case R.id.iv_home_item_image:    //  大图
            m_hlt = null;
            m_hlt = (HomeListItem) v.getTag();
            vup = v;
            LogDebugUtil.i(TAG, "图片" + m_hlt.getShowid() + ":" + m_hlt.getPraisecount());
			OpenDpActivity(m_hlt);
			break;

		case R.id.tv_home_item_dianzan_tip:    // 点赞事件
            m_hlt = null;
            // For the like button the tag is a HomeAdapter.PariseData that bundles the row item
            // with the count TextView. The clicked view is cast to ImageView twice, so both icon
            // updates below apply to the same view.
            HomeAdapter.PariseData pariseData = (HomeAdapter.PariseData) v.getTag();
            m_hlt = pariseData.hlt;
            vup = v;
			TextView homeactivity_dianz_num = pariseData.homeactivity_dianz_num;   //点赞数
			ImageView iv_praise = (ImageView) v;  //点赞图标
			ImageView iv_dianz_num = (ImageView) v;    //  点赞旁边的点赞数

            LogDebugUtil.i(TAG, "点赞" + m_hlt.getShowid() + ":" + m_hlt.getPraisecount());
			// Likes are applied optimistically and only once: an already-liked item is ignored.
			// Otherwise the count becomes praise + 1 (for example "12" becomes "13"), liked is
			// set, the icon switches, and only then is the praise request sent.
			if (!m_hlt.getLiked()) {
				long praise = StringUtils.convertString(m_hlt.getPraisecount());   //点数字
				String praiseText = StringUtils.convertNumber(1 + praise);
				m_hlt.setPraisecount(praiseText);
				m_hlt.setLiked(true);
				if ((1 + praise) <= 0) {
					homeactivity_dianz_num.setVisibility(View.GONE);
				} else {
					homeactivity_dianz_num.setVisibility(View.VISIBLE);
					homeactivity_dianz_num.setText(praiseText);    //赞
				}
				homeactivity_dianz_num.setText(praiseText);
				iv_praise.setImageResource(R.drawable.home_item_dianzguo);
				iv_dianz_num.setImageResource(R.drawable.home_item_dianzguo);
				//http
				if(http == null)
				{
					http = new Http(this);
				}
				http.praise(m_hlt.getShowid());
                // Remembered so that praiseSuccess and delpraSuccess can pass the new count to the
                // database task.
                zancnt = Integer.parseInt(praiseText);
                AnimatorUtils.PariseAnimiation(homeactivity_dianz_num, iv_praise, 1);
			}
			break;
        case R.id.tv_home_item_buy:
            m_hlt = null;
            m_hlt = (HomeListItem) v.getTag();
            // Only items of type 1 open the shop screen, passing the goods id as "gi" and the
            // owner id as "sui".
            if(m_hlt!=null && m_hlt.getType()==1){
                intent = new Intent(this, ShopActivity.class);
                intent.putExtra("gi", m_hlt.getGoodsid());
                intent.putExtra("sui", m_hlt.getOnwerid());
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
            break;
		case R.id.tv_home_item_sixin:    //    私信item 
			HomeListItem hlt = (HomeListItem) v.getTag();
            LogDebugUtil.i(TAG, "私信ShowID" + hlt.getShowid());
			OpenPriMsgActivity(hlt);
			break;
		case R.id.tv_home_item_delete:     //删除秀秀
            m_hlt = null;
            m_hlt = (HomeListItem) v.getTag();
            // m_hlt must stay unchanged until the dialog answers, because onPositiveButtonClicked
            // deletes that item when request code 43 is confirmed.
            SimpleDialogFragment.createBuilder(HomeActivity.this, getSupportFragmentManager())
            		.setCancelable(true)
					.setMessage("您确定删除秀秀吗？")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消")
					.setRequestCode(43).show();
			break;
		case R.id.tv_home_share:    //分享
			HomeListItem share_hlt = (HomeListItem) v.getTag();
            LogDebugUtil.i(TAG, "分享ShowID" + share_hlt.getShowid());
			final HomeListItem hlt1 = share_hlt;
			final HomeActivity activity = this;
			// The image is fetched through ImageLoader first, so the share menu receives a bitmap.
			// On failure a toast appears and no menu is shown. Because onClick already runs on the
			// UI thread, runOnUiThread runs this at once.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageLoader.getInstance().loadImage(hlt1.getImgsrc(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}
						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							JalleNexToast.makeText(activity, "分享失败,网络较慢.稍后再试.", Toast.LENGTH_SHORT).show();

						}
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, hlt1.getShowid(), bitmap, hlt1.getContent(), s);
							shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
							// The menu is built once, and the type given to its constructor is
							// fixed by whichever share button is pressed first. setShareType then
							// sets the type (1 here) for every later use.
							if(shareMenu == null)
								shareMenu = new ShareMenu(mContext, activity , 1);
							shareMenu.setShareType(1);
							shareMenu.setContent(shareContent);
							shareMenu.showAtLocation(title_center);
						}
						@Override
						public void onLoadingCancelled(String s, View view) {
						}
					});
				}
			});
			break;
		case R.id.iv_home_more:    //分享
			HomeListItem share_hlt1 = (HomeListItem) v.getTag();
            LogDebugUtil.i(TAG, "分享ShowID" + share_hlt1.getShowid());
			final HomeListItem hlt2 = share_hlt1;
			final HomeActivity activity2 = this;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageLoader.getInstance().loadImage(hlt2.getImgsrc(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}
						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							JalleNexToast.makeText(activity2, "分享失败,网络较慢.稍后再试.", Toast.LENGTH_SHORT).show();

						}
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, hlt2.getShowid(), bitmap, hlt2.getContent(), s);
							shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
							// Same flow as tv_home_share, except this button sets share type 2 on
							// the shared menu.
							if(shareMenu == null)
								shareMenu = new ShareMenu(mContext, activity2 , 2);
							shareMenu.setShareType(2);
							shareMenu.setContent(shareContent);
							shareMenu.showAtLocation(title_center);
						}
						@Override
						public void onLoadingCancelled(String s, View view) {
						}
					});
				}
			});
			break;
		case R.id.rl__xiaoxi_dangdang:   // 评论
			m_hlt = null;
			m_hlt = (HomeListItem) v.getTag();
			vup = v;
			LogDebugUtil.i(TAG, "评论" + m_hlt.getShowid() + ":" + m_hlt.getPraisecount());
			OpenDpActivity(m_hlt);
			break;
		case R.id.rl_sixin_dangdang:   // 私信
			m_hlt = null;
			m_hlt = (HomeListItem) v.getTag();
			// Compares the stored "userid" with the row's owner: for the user's own item this
			// button asks to delete the show, otherwise it opens the private-message screen.
			if(KKeyeSharedPreferences.getInstance().getString("userid", "").equals(m_hlt.getOnwerid()))
            {
                SimpleDialogFragment.createBuilder(HomeActivity.this, getSupportFragmentManager())
						.setCancelable(true)
						.setMessage("您确定删除秀秀吗？")
						.setPositiveButtonText(" 确定")
						.setNeutralButtonText("取消")
						.setRequestCode(43).show();
			}
			else
            {
				OpenPriMsgActivity(m_hlt);
			}
			break;
		case R.id.rl_rome_dangdang_isself:   // 自己的分享
			HomeListItem share_hlt2= (HomeListItem) v.getTag();
			LogDebugUtil.i(TAG, "分享ShowID" + share_hlt2.getShowid());
			final HomeListItem hlt3= share_hlt2;
			final HomeActivity activity3 = this;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageLoader.getInstance().loadImage(hlt3.getImgsrc(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}
						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							JalleNexToast.makeText(activity3, "分享失败,网络较慢.稍后再试.", Toast.LENGTH_SHORT).show();

						}
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, hlt3.getShowid(), bitmap, hlt3.getContent(), s);
							shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
							// Same bitmap share flow, using type 1 for the user's own items.
							if(shareMenu == null)
								shareMenu = new ShareMenu(mContext, activity3 , 1);
							shareMenu.setShareType(1);
							shareMenu.setContent(shareContent);
							shareMenu.showAtLocation(title_center);
						}
						@Override
						public void onLoadingCancelled(String s, View view) {
						}
					});
				}
			});
			break;
		case R.id.rl_rome_dangdang:    //分享
			HomeListItem share_hlt3 = (HomeListItem) v.getTag();
            LogDebugUtil.i(TAG, "分享ShowID" + share_hlt3.getShowid());
			final HomeListItem hlt4 = share_hlt3;
			final HomeActivity activity4 = this;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageLoader.getInstance().loadImage(hlt4.getImgsrc(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}
						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							JalleNexToast.makeText(activity4, "分享失败,网络较慢.稍后再试.", Toast.LENGTH_SHORT).show();

						}
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, hlt4.getShowid(), bitmap, hlt4.getContent(), s);
							shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
							// Same bitmap share flow, using type 2.
							if(shareMenu == null)
								shareMenu = new ShareMenu(mContext, activity4 , 2);
							shareMenu.setShareType(2);
							shareMenu.setContent(shareContent);
							shareMenu.showAtLocation(title_center);
						}
						@Override
						public void onLoadingCancelled(String s, View view) {
						}
					});
				}
			});
			break;
		case R.id.ll_pushsunstep1_xc:
			//选照片
            LogDebugUtil.i(TAG, "选照片");
			// Closing the popup first lets its exit animation run while the picker opens; the
			// result returns as REQUEST_PICK_IMAGE.
			EndPzAnim();
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
			break;
		case R.id.ll_pushsunstep1_pz:
			//拍照
            LogDebugUtil.i(TAG, "拍照去");
			EndPzAnim();
			takePicture();
			break;
		default:
			break;
		}
	}


	/**
	 * Sets resid as the left compound drawable at its minimum size. The text is replaced only when
	 * sValue is non-empty, so an empty string keeps the current text.
	 */
	public void DrawableSharePic(TextView tv,int resid,String sValue){
		Resources res=getResources();
		Drawable img_off = res.getDrawable(resid);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		tv.setCompoundDrawables(img_off, null, null, null);

		if(sValue.length() > 0)
			tv.setText(sValue);
	}
	/**
	 * Creates one HomeAdapter per list, in list order, and attaches the refresh listener. It also
	 * starts a database load whose callback fills the adapter of the page current when it started.
	 */
	private void initData(){
		//初始化数据
		LoadDBData(1);

		for(int i = 0; i < pRefresslistViews.size();i++){
			pRefresslistViews.get(i).setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					String label = DateUtils.formatDateTime(HomeActivity.this,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

					// 显示上次更新的时间，注意：每个页面都要调用这个方法，要不会出现显示不同步的问题
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

					// Only one network load may run at a time. A pull made while another load runs
					// is closed at once on the current page instead of queuing a second request.
					if(!loadRuning){
						loadRuning = true;
						//网络加载数据
						if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
							LoadMoreData(1);
                            LogDebugUtil.i(TAG,"顶部刷新");
						}
						else
						{
							LoadMoreData(0);
                            LogDebugUtil.i(TAG,"底部刷新");
						}
					}else{
						pRefresslistViews.get(CurrentPage).onRefreshComplete();
					}
				}
			});

			//创建首页默认显示一个对应的Adapter
			HomeAdapter adapter = new HomeAdapter(this,handler);
			pHomeAdapter.add(adapter);

			//设置首页的模式跟Adapter
			pRefresslistViews.get(i).setMode(PullToRefreshBase.Mode.BOTH); // 同时支持下拉和上拉   
			pRefresslistViews.get(i).setAdapter(adapter);
		}
	}

	//load data from db
	private void LoadDBData(int type){

		//加载前先显示出当前页的内容
		final int page = CurrentPage;
		HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
		HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {
			@Override
			public void dataDownloadedSuccessfully(Object data) {

				List<HomeListItem> lNewItem = (List<HomeListItem>) data;

				// Mode 0 passed to AddListData is also used by the replace-style network
				// callbacks, whose comment says it clears the previous data.
				pHomeAdapter.get(page).AddListData(lNewItem, 0); 
				pHomeAdapter.get(page).notifyDataSetChanged();
				pRefresslistViews.get(page).onRefreshComplete();
				lNewItem.clear();

				// A timestamp of 0 or less means no network page has been applied to this adapter
				// yet, so a first network load is started on both success and failure.
				if(pHomeAdapter.get(page).getTimestamp() <= 0 )
					LoadMoreData(1);
                LogDebugUtil.i(TAG,"获取数据(dataDownloadedSuccessfully)--CurrentPage：" + CurrentPage);
			}

			@Override
			public void dataDownloadFailed() {
                LogDebugUtil.i(TAG,"获取数据失败(dataDownloadFailed)" + CurrentPage);
				pRefresslistViews.get(page).onRefreshComplete();
				if(pHomeAdapter.get(page).getTimestamp() <= 0 ){
					LoadMoreData(1);
				}
			}
		});
		// The first argument selects the cached list (1 for page 0, 2 for page 1, as chosen by the
		// page listener); the second is unused here and is 0.
		HomeItemATask.execute(type,0);
	}

	private void LoadMoreData(int iType){
		//初始化Http请求
		if(http == null){
			http = new Http(this);
		}

		// Every request asks for 10 items, on either page.
		int Cnt = 10;
		if (CurrentPage == 0) Cnt = 10;
		//前后翻页的量是固定的
		long time = pHomeAdapter.get(CurrentPage).getTimestamp();
		// Page 0 and page 1 call different list endpoints; their results come back through
		// different *Success callbacks that write to the matching page index.
		if (CurrentPage == 0)
			http.getdudufriendlist(iType,StringUtils.convertNumber(time),CurrentPage,Cnt);
		else if(CurrentPage == 1)
			http.getfriendlist(iType,StringUtils.convertNumber(time),CurrentPage,Cnt);

		// Starting a load hides the upload status bar and drops mPushdata, which disables its
		// share buttons.
		GoneStatusBar();
		// Each request starts its own 15 s timer, and timers are never cancelled. When any timer
		// ends, it closes the indicators of both pages, even if a response has already done so,
		// and clears loadRuning.
		timeout();
	}

	//设置超时时间，请求后15s后自动调用取消刷新
	private void timeout(){
		// 15000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish matters.
		CountDownTimer timer = new CountDownTimer(15000, 1000) {     //倒计时15  1s递减
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				for (PullToRefreshListView lv : pRefresslistViews)
					lv.onRefreshComplete();
				loadRuning = false;
			}
		};
		timer.start();
	}

	private void OpenDpActivity(HomeListItem hlt){

        // Recording the item here lets GetSunInfo refresh this row from the database when the
        // activity resumes after the detail screen.
        m_hlt = hlt;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("TEMP", hlt);
		intent.putExtras(bundle);
		intent.setClass(HomeActivity.this, HomeItemActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	public void isSetInfo(HomeListItem infoTemp)
	{
		// Only applies after a click that set vup (detail or like). The distance is copied from
		// m_hlt onto the fetched item, and every adapter is updated because the same show may
		// appear on both pages.
		if(infoTemp != null && m_hlt != null && vup != null){
			infoTemp.setDistance(m_hlt.getDistance());

			//刷新所有列表中的该条目
			for (int i = 0;i < pHomeAdapter.size();i++){
				pHomeAdapter.get(i).UpdateListData(infoTemp);
				pHomeAdapter.get(i).notifyDataSetChanged();
			}
		}
	}

	private void GetSunInfo(){
		// The "delshow" flag is consumed. When another screen deleted a show, the current page
		// reloads from the network in direction 1 instead of refreshing a single row.
		boolean isdelshow =  SysPreferences.getBoolean("delshow", false);
		SysPreferences.putBoolean("delshow", false);
		if(isdelshow){
			LoadMoreData(1);
		}else{
			if(m_hlt != null && (! m_hlt.getShowid().equals(""))){
				// The show id must be numeric, because it is parsed to an int for the database
				// task. Task type 4 looks up that one show, and its first row is passed to
				// isSetInfo.
				int infoshowid = Integer.parseInt(m_hlt.getShowid());
				HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
				HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {

					@Override
					public void dataDownloadedSuccessfully(Object data) {
						List<HomeListItem> dt = (List<HomeListItem>)data;
						if(dt != null){
							isSetInfo(dt.get(0));
						}
					}

					@Override
					public void dataDownloadFailed() {
					}
				});
				HomeItemATask.execute(4,infoshowid);
			}
		}
	}



	//启动私信列表
	private void OpenPriMsgActivity(HomeListItem hlt){
        LogDebugUtil.i(TAG, "OpenPriMsgActivity" + hlt.getShowid());
		OpenPriMsg opm = new OpenPriMsg();
		opm.setShowid(hlt.getShowid());
		opm.setFid(hlt.getOnwerid());
		opm.setHomeImgUrl(hlt.getImgsrc());
		opm.setSunType(hlt.getSuntype());

		opm.setIspublic(hlt.ispublic);

		// The public status is read from the private-message database by show id and owner id, and
		// sent along with the item's own ispublic value.
		long isGongKai = PriMsgDBHelper.getInstance().getPriMsgGongKaiStatus(hlt.getShowid(), hlt.getOnwerid());  //是否公开
		opm.setIsgongkai(isGongKai);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("TEMP", opm);
		intent.putExtras(bundle);
		intent.setClass(HomeActivity.this, PriMsgItemActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	//启动PushSunCutPicActivity裁剪图片
	private void StartPushSunActivity(String picPath){
        LogDebugUtil.i(TAG, "StartPushSunActivity" + picPath);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("url",  picPath);
		intent.putExtras(bundle);
		intent.setClass(HomeActivity.this, PushSunCutPicActivity.class);
		// The crop screen answers as REQUEST_PUSH_SUN, which restarts upload polling; the media
		// scan asks the system to index the picked or captured file.
		startActivityForResult(intent,REQUEST_PUSH_SUN);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
		MediaScannerConnection.scanFile(HomeActivity.this, new String[] { picPath }, null,null);
	}

	public void startTitleAnimator(int animtype) {
		// Stops any playing voice clip whenever the page changes.
		AudioLoader.getInstance().stopCurrentPlaying();

		// The indicator travels (screen width − 100dp) / 2. For a 1080 px screen at density 3 that
		// is (1080 − 300) / 2 = 390 px. Type 0 animates 0 to 0, snapping back to the start; type 1
		// slides from 0 to this width.
		int width = (Utils.getScreenWidth(this) - Utils.dip2px(this, 50 + 50)) / 2;
		ValueAnimator bounceAnim;
		if (animtype == 0) {
			pretransx = width;
			bounceAnim = ObjectAnimator.ofFloat(title_center, "translationX", 0, 0);
			bounceAnim.setDuration(200);
			bounceAnim.start();
			Title_Text.setTextColor(getResources().getColor(R.color.logo_home_color));
			Title_Text.setBackgroundResource(R.drawable.home_title_background);
			Title_right.setTextColor(getResources().getColor(R.color.white));
			Title_right.setBackgroundColor(getResources().getColor(R.color.logo_home_color));
		}
		if (animtype == 1) {
			bounceAnim = ObjectAnimator.ofFloat(title_center, "translationX", 0, width);
			bounceAnim.setDuration(200);
			bounceAnim.start();
			Title_right.setTextColor(getResources().getColor(R.color.logo_home_color));
			Title_right.setBackgroundResource(R.drawable.home_title_background);
			Title_Text.setTextColor(getResources().getColor(R.color.white));
			Title_Text.setBackgroundColor(getResources().getColor(R.color.logo_home_color));
		}
	}

	public void ShowPushSunWin() {
		// The popup's child views route their clicks to onClick (rl_step1 closes it, the two
		// buttons pick or capture).
		if(popWindow == null) {
			LayoutInflater inflater =(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.pushsunstep1, null);
			RelativeLayout rl_step1 = (RelativeLayout) view.findViewById(R.id.rl_step1);
			rl_step1.setOnClickListener(this);
			ll_xc_anim = (LinearLayout) view.findViewById(R.id.ll_pushsunstep1_xc);
			ll_xc_anim.setOnClickListener(this);
			ll_pz_anim = (LinearLayout) view.findViewById(R.id.ll_pushsunstep1_pz);
			ll_pz_anim.setOnClickListener(this);
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// A background drawable is set so the focusable popup can be closed by touches outside it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAtLocation(title_center, Gravity.CENTER, 0, 0);

		StartPZAnim();
	}

	/**
	 * Requires that ShowPushSunWin has run at least once, since it uses the popup's child views
	 * without null checks.
	 */
	public void EndPzAnim(){
		ll_xc_anim.clearAnimation();
		ll_pz_anim.clearAnimation();
		Animation animation =AnimationUtils.loadAnimation(mContext, R.anim.poppz_exit);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				//动画执行完毕后进行一些操作
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (popWindow != null){
							popWindow.dismiss();
						}
					}
				});
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		ll_xc_anim.setAnimation(animation);
		ll_pz_anim.setAnimation(animation);
	}

	public void StartPZAnim()
	{
		//设置一个渐变动画
		Animation animation =AnimationUtils.loadAnimation(mContext, R.anim.poppz_enter);
		//对ImageView开始设置动画
		ll_pz_anim.setAnimation(animation);
		ll_xc_anim.setAnimation(animation);
	}
	//拍照
	private void takePicture() {
		try {
			//照相完记录到上传文件中
			File h = new File(ImageUtil.getShowUppicname());

			// Creates the missing parent folders of the upload file path so the camera app can
			// write its output there.
			if(h != null && (! h.getParentFile().exists()))
			{
				h.getParentFile().mkdirs();
			}
			imageFileUri = Uri.fromFile(h);
			if (imageFileUri != null) {
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
				// Checks that some activity can handle the capture intent before starting it; any
				// exception in this method ends in the same toast.
				if (Utils.isIntentSafe(this, i)) {
					startActivityForResult(i, CODE_TAKE_PIC);
				} else {
					JalleNexToast.makeText(this, "该设备没有拍照应用", Toast.LENGTH_SHORT).show();
				}
			}else{
				JalleNexToast.makeText(this, "发生意外，无法写入相册", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			JalleNexToast.makeText(this, "发生意外，无法写入相册", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Every result is offered to the weibo SSO handler first, once a share has created it,
		// before this screen handles its own request codes.
		if (mSsoHander != null) {
			mSsoHander.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				// The picker returns the chosen image as data's URI. The camera case below instead
				// reuses imageFileUri saved in takePicture, because the output went to
				// EXTRA_OUTPUT.
				imageFileUri = data.getData();
				if (imageFileUri != null) {
					String picPath = Utils.getPicPathFromUri(imageFileUri,this);
					int degree = 0;
					if(!StringUtils.isEmpty(picPath)){
						degree = ImageUtil.readPictureDegree(picPath);
					}
					Matrix matrix = new Matrix();
					if (degree != 0)
						matrix.preRotate(degree);//旋转
					LogDebugUtil.i(TAG, picPath);
					LogDebugUtil.i(TAG, imageFileUri.toString());

					StartPushSunActivity(picPath);
				} else {
					JalleNexToast.makeText(this, "图片获取异常", Toast.LENGTH_SHORT).show();
					LogDebugUtil.i(TAG, "REQUEST_PICK_IMAGE图片获取异常");
				}
				break;
			case CODE_TAKE_PIC:
				if (imageFileUri != null) {
					String picPath = Utils.getPicPathFromUri(imageFileUri, this);
					int degree = 0;
					if(!StringUtils.isEmpty(picPath)){
						degree = ImageUtil.readPictureDegree(picPath);
					}
					Matrix matrix = new Matrix();
					if (degree != 0)
						matrix.preRotate(degree);//旋转
					LogDebugUtil.i(TAG, picPath);
					LogDebugUtil.i(TAG, imageFileUri.toString());

					StartPushSunActivity(picPath);
				} else {
					JalleNexToast.makeText(this, "图片获取异常", Toast.LENGTH_SHORT).show();
					LogDebugUtil.i(TAG, "CODE_TAKE_PIC图片获取异常");
				}
				break;
			case REQUEST_PUSH_SUN:
				//查询我的推送上报结果
				if(!isrunuploadtask){
					PushResultAsyncTask ResultTask = new PushResultAsyncTask();
					ResultTask.setHandler(handler);
					ResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the photo popup if it is showing, and consumes the key.
			if (popWindow != null && popWindow.isShowing()) {
				EndPzAnim();
				return true;
			} else {
				// Exit needs two presses within 3000 ms. For example, a press at 0 s shows the
				// toast and a press at 2 s exits. A second press at 5 s only resets firstBack
				// silently, so a third press shows the toast again.
				if (firstBack) {
					JalleNexToast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					firstBack = false;
				} else {
					if (System.currentTimeMillis() - exitTime < 3000) {		
						// The IM service is stopped only when the application reports it as
						// running, before the activity stack is closed.
						if(MainApplication.getInstance().getRunService())
						{
							Intent service = new Intent(this,ImService.class);
							stopService(service);
						}
						finish();
						KKeyeActivityMgr.getInstance().errorExit();
					} else {
						firstBack = true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Created when the activity is constructed, so it runs on the main thread and exists before
	 * onCreate hands it to PushResultAsyncTask and the adapters.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what) {
			case 1:
                //为了方便直接将消息传过来
                Bundle bundle = msg.getData();
				// Code 1: an upload started. Its item arrives in the bundle under "DATA"; any old
				// preview bitmap is recycled before ResetStatusBar decodes or loads the new one.
				mPushdata = bundle.getParcelable("DATA");
                if(mPushdata != null)
                {
    				//如果存在旧Bitmap先清空
    				if (mPushBitmap != null && !mPushBitmap.isRecycled()) {
    					mPushBitmap.recycle();
    					System.gc();
    				}
    				ResetStatusBar();
                }
                break;
                case 2:
                    Bundle data = msg.getData();
                    String val = data.getString("DATA");
                    break;
			case REQUEST_PUSH_SUN:
                Bundle bundle3 = msg.getData();
                mPushdata = bundle3.getParcelable("DATA");
                // Code 3: upload finished. An item with an empty readtime is added to page 1,
                // otherwise to page 0, with AddListData mode 2, and the pager switches to that
                // page.
                if(StringUtils.isEmpty(mPushdata.getReadtime())){
                    mViewPager.setCurrentItem(1);
                    pHomeAdapter.get(1).AddListData(mPushdata,2);
                    pHomeAdapter.get(1).notifyDataSetChanged();
                }else{
                    mViewPager.setCurrentItem(0);
                    pHomeAdapter.get(0).AddListData(mPushdata, 2);
                    pHomeAdapter.get(0).notifyDataSetChanged();
                }
				FinishStatusBar();
				break;
			// Codes 5 and 6 bracket a running result poll; code 4 hides the status bar.
			case 4:
                GoneStatusBar();
                break;
			case 5:
                isrunuploadtask = true;
                break;
                case 6:
                    isrunuploadtask = false;
                    break;

			// Code 100 carries an item to open in the detail screen.
			case 100:
				Bundle sunInfo = msg.getData();
				HomeListItem hlt = sunInfo.getParcelable("DATA");
				OpenDpActivity(hlt);
				break;

			default:
                break;
            }
		}

	};

	@Override
	public void onPositiveButtonClicked(int requestCode){
		// Removes the row from the current page's adapter before sending the delete request, so
		// the list changes without waiting for the server.
		if (requestCode == 43) {
			pHomeAdapter.get(CurrentPage).DeleteData(m_hlt);
			pHomeAdapter.get(CurrentPage).notifyDataSetChanged();
			//http delete
			if(http == null)
			{
				http = new Http(this);
			}
			http.DeleteShow(m_hlt.getShowid());
		}
	}
	@Override
	public void onNegativeButtonClicked(int requestCode){

	}
	@Override
	public void onNeutralButtonClicked(int requestCode){
	}

	private class ListViewPagerAdapter extends PagerAdapter{
		public List<PullToRefreshListView> mListViews;
		public ListViewPagerAdapter(List<PullToRefreshListView> mListViews){//构造函数
			//Get a List of ListView
			this.mListViews = mListViews;
		}    

		/**
		 * Each page view is its own key object, which is why isViewFromObject compares by
		 * identity.
		 */
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			//Add ListView ==> ViewPager
			container.addView(mListViews.get(position),null);
			return mListViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}    
	}

	public class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			//切换页面的时候进行动画的切换
			if(position == 0)
			{
				startTitleAnimator(FirstType);
				CurrentPage = 0;
				if (!pHomeAdapter.isEmpty() && pHomeAdapter.get(FirstType).getCount() <= 0)
					LoadDBData(1);

			}
			else if(position == 1)
			{
				startTitleAnimator(PushType);
				CurrentPage = 1;
				if(!pHomeAdapter.isEmpty() && pHomeAdapter.get(PushType).getCount() <= 0)
					LoadDBData(2);
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	//----------------------------------Http模块---------------------------------//

    View vup = null;
    int zancnt = -1;

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String medthodName = methodName;
		String showmsg = status.getMessage();
		// Only report and favourite failures are shown to the user. Every error also closes the
		// current page's refresh indicator and allows the next load.
		if (medthodName.contentEquals("Qubao")) {
			JalleNexToast.makeText(this, showmsg, Toast.LENGTH_SHORT).show();
		}else if(medthodName.contentEquals("Favourite"))
		{
			JalleNexToast.makeText(this, showmsg, Toast.LENGTH_SHORT).show();
		}
		pRefresslistViews.get(CurrentPage).onRefreshComplete();
		loadRuning = false;
	}
	@Override
	public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {
		String medthodName = methodName;
		// This variant shows the server message only for report errors; for favourite errors, any
		// JSON body is taken to mean the item was already saved.
		if (medthodName.contentEquals("Qubao")) {
			if(json != null){
				JalleNexToast.makeText(this, json.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		else if (medthodName.contentEquals("Favourite"))
		{
			if(json != null){
				JalleNexToast.makeText(this, "已收藏,无需重复收藏", Toast.LENGTH_SHORT).show();
			}
		}
	}

    /**
     * Passes type 21 with the count from the last like to the database task, and only after a like
     * in this activity has set zancnt.
     */
    public void praiseSuccess(String count) {
        if (zancnt != -1)
            UpdateSunInfo(21, zancnt);
    }

    /**
     * Passes type 22 with the same stored count.
     */
    public void delpraSuccess(String count){
        if (zancnt != -1)
            UpdateSunInfo(22, zancnt);
    }

    public void dudubSuccess(HomeList homeList){
        LogDebugUtil.i(TAG,"bolistSuccess");
        long time = 0;
        if(homeList == null){
            pRefresslistViews.get(0).onRefreshComplete();
            loadRuning = false;
        }
        else{
            List<JsonHomeListItem> listitem = homeList.items();
            // An empty page closes the indicator here. The loop then adds nothing, time stays 0,
            // and 0 is stored as the timestamp, so the next LoadDBData for this page starts a
            // network load.
            if(listitem != null && listitem.size() <= 0){
                pRefresslistViews.get(0).onRefreshComplete();
                loadRuning = false;
            }

            List<HomeListItem> lNewItem = new ArrayList<HomeListItem>();
            for(JsonHomeListItem jh:listitem)
            {
                HomeListItem hl = new HomeListItem();
                hl.setOnwerid(StringUtils.convertNumber(jh.userid));
                hl.setShowid(StringUtils.convertNumber(jh.id));
                hl.setContent(jh.description);
                hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
                hl.setImgsrc(jh.img);
                hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
                // Sundate is pubtimestamp plus a fixed offset parsed from a string constant. The
                // raw pubtimestamp, not sundate, becomes the paging cursor.
                hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp + StringUtils.convertString("1388505600000")));//加上被转换过度启动时间
                hl.setSuntype(jh.showtype);
                hl.setCantalk(jh.cantalk);
                hl.setOnwersex(jh.sex);
                hl.setLiked(jh.liked);
                hl.setLabel(jh.label);
                hl.setCantalkReal(jh.cantalkreal);

                hl.setIspublic(jh.ispublic);

                hl.setNickname(jh.nickname);
                hl.setImg(jh.headimg);
                hl.setLongitude(jh.longitude);
                hl.setLatitude(jh.latitude);

                hl.setType(jh.type);
                hl.setGoodsid(jh.goodsid);

                hl.setReadbooks(jh.readbooks);
                hl.setReadtime(jh.readtime);
                hl.setReaddays(jh.readdays);

                lNewItem.add(hl);

                // After the loop, time holds the last item's pubtimestamp, which becomes the
                // cursor for the next request on this page.
                time = jh.pubtimestamp;
            }
            pHomeAdapter.get(0).setTimestamp(time); //获取当前位置的Timestamp
            // Mode 1 appends to page 0 and does not touch the database cache.
            pHomeAdapter.get(0).AddListData(lNewItem, 1);
            pHomeAdapter.get(0).notifyDataSetChanged();
            pRefresslistViews.get(0).onRefreshComplete();
            loadRuning = false;

            homeList.clear();
            lNewItem.clear();
        }
    }

	//接受http回调
	public void duduSuccess(HomeList homeList)   // 首页
	{
		LogDebugUtil.i(TAG,"toplistSuccess");
		if(homeList == null){
			pRefresslistViews.get(0).onRefreshComplete();
			loadRuning = false;
		}
		else{
			List<JsonHomeListItem> listitem = homeList.items();
			if(listitem != null && listitem.size() <= 0){
				pRefresslistViews.get(0).onRefreshComplete();
				loadRuning = false;
			}

			long time = 0;

			//------更新上面二级ListView List----//
			lNewItem = new ArrayList<HomeListItem>();  //  新的数组
			for(JsonHomeListItem jh:listitem) {
				HomeListItem hl = new HomeListItem();
				hl.setOnwerid(StringUtils.convertNumber(jh.userid));
				hl.setShowid(StringUtils.convertNumber(jh.id));
				hl.setContent(jh.description);
				hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
				hl.setImgsrc(jh.img);
				hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
				hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp + StringUtils.convertString("1388505600000")));            //加上被转换过度启动时间
				hl.setSuntype(jh.showtype);
				hl.setCantalk(jh.cantalk);
				hl.setOnwersex(jh.sex);
				hl.setLiked(jh.liked);
				hl.setLabel(jh.label);
				hl.setCantalkReal(jh.cantalkreal);

				hl.setIspublic(jh.ispublic);

				hl.setNickname(jh.nickname);
				hl.setImg(jh.headimg);
				hl.setLongitude(jh.longitude);
				hl.setLatitude(jh.latitude);

                hl.setType(jh.type);
                hl.setGoodsid(jh.goodsid);
                hl.setReadbooks(jh.readbooks);
                hl.setReadtime(jh.readtime);
                hl.setReaddays(jh.readdays);

				lNewItem.add(hl);
				time = jh.pubtimestamp;
			}
			pHomeAdapter.get(0).setTimestamp(time); //获取当前位置的Timestamp
			pHomeAdapter.get(0).AddListData(lNewItem,0);  //清0表示清除历史数据
			pHomeAdapter.get(0).notifyDataSetChanged();
			pRefresslistViews.get(0).onRefreshComplete();
			loadRuning = false;
			
			//入库操作
			homeList.clear();
			final List<HomeListItem> cacheItems = lNewItem;
			new Thread(new Runnable(){
				@Override
				public void run(){
					try{
						HomeItemDBHelper dbHelper = HomeItemDBHelper.getInstance();
						// Rebuilds cache list 1 from scratch. An item whose suntype is 0 is stored
						// with suntype 2, its counts and liked state are updated, and it is
						// written again after cantalk is set to 0. Other items are written once.
						dbHelper.delAllHomeItem(1);
						for(HomeListItem hlt:cacheItems){
							if(hlt.getSuntype() == 0){
								hlt.setSuntype(2);
								dbHelper.addHomeListItem(hlt);
								hlt.setCantalk(0);
								dbHelper.UpdateSuninfoCnt(hlt.getShowid(), hlt.liked?"1":"0", hlt.getPraisecount(), hlt.getDpcount());
							}
							dbHelper.addHomeListItem(hlt);
						}

						// Failures while writing the cache are only logged; the list on screen was
						// already updated above.
						cacheItems.clear();
					}
					catch(Exception ex){
						LogDebugUtil.e(TAG, ex.getMessage());
					}
				}
			}).start();
		}
	}
	//接受http回调
	public void friendbSuccess(HomeList homeList) //推送 更多
	{
        LogDebugUtil.i(TAG,"bolistSuccess");
        long time = 0;
        if(homeList == null){
            pRefresslistViews.get(1).onRefreshComplete();
            loadRuning = false;
        }
        else{
            List<JsonHomeListItem> listitem = homeList.items();
            if(listitem != null && listitem.size() <= 0){
                pRefresslistViews.get(1).onRefreshComplete();
                loadRuning = false;
            }

            List<HomeListItem> lNewItem = new ArrayList<HomeListItem>();
            for(JsonHomeListItem jh:listitem)
            {
                HomeListItem hl = new HomeListItem();
                hl.setOnwerid(StringUtils.convertNumber(jh.userid));
                hl.setShowid(StringUtils.convertNumber(jh.id));
                hl.setContent(jh.description);
                hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
                hl.setImgsrc(jh.img);
                hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
                hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp + StringUtils.convertString("1388505600000")));//加上被转换过度启动时间
                hl.setSuntype(jh.showtype);
                hl.setCantalk(jh.cantalk);
                hl.setOnwersex(jh.sex);
                hl.setLiked(jh.liked);
                hl.setLabel(jh.label);
                // The page-1 callbacks also copy distance, which isSetInfo later carries over when
                // refreshing a row.
                hl.setDistance(jh.distance);
                hl.setCantalkReal(jh.cantalkreal);

                hl.setIspublic(jh.ispublic);

                hl.setNickname(jh.nickname);
                hl.setImg(jh.headimg);
                hl.setLongitude(jh.longitude);
                hl.setLatitude(jh.latitude);

                hl.setType(jh.type);
                hl.setGoodsid(jh.goodsid);

                lNewItem.add(hl);
                time = jh.pubtimestamp;
            }
            pHomeAdapter.get(1).setTimestamp(time); //获取当前位置的Timestamp
            // Mode 1 appends to page 1 without writing the cache.
            pHomeAdapter.get(1).AddListData(lNewItem, 1);
            pHomeAdapter.get(1).notifyDataSetChanged();
            pRefresslistViews.get(1).onRefreshComplete();
            loadRuning = false;

            homeList.clear();
            lNewItem.clear();
        }
    }

	//接受http回调
	private List<HomeListItem> lNewItem;
	public void friendSuccess(HomeList homeList)  //  附近的
	{
		LogDebugUtil.i(TAG,"toplistSuccess");
		if(homeList == null){
			pRefresslistViews.get(1).onRefreshComplete();
			loadRuning = false;
		}
		else{
			List<JsonHomeListItem> listitem = homeList.items();
			if(listitem != null && listitem.size() <= 0){
				pRefresslistViews.get(1).onRefreshComplete();
				loadRuning = false;
			}

			long time = 0;
			//------更新上面二级ListView List----//
			lNewItem = new ArrayList<HomeListItem>();    // 附近数组
			for(JsonHomeListItem jh:listitem)
			{
				HomeListItem hl = new HomeListItem();
				hl.setOnwerid(StringUtils.convertNumber(jh.userid));
				hl.setShowid(StringUtils.convertNumber(jh.id));
				hl.setContent(jh.description);
				hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
				hl.setImgsrc(jh.img);
				hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
				hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp + StringUtils.convertString("1388505600000")));//加上被转换过度启动时间
				hl.setSuntype(jh.showtype);
				hl.setCantalk(jh.cantalk);
				hl.setOnwersex(jh.sex);
				hl.setLiked(jh.liked);
				hl.setLabel(jh.label);
				hl.setDistance(jh.distance);
				hl.setCantalkReal(jh.cantalkreal);

				hl.setIspublic(jh.ispublic);

				hl.setNickname(jh.nickname);
				hl.setImg(jh.headimg);
				hl.setLongitude(jh.longitude);
				hl.setLatitude(jh.latitude);

                hl.setType(jh.type);
                hl.setGoodsid(jh.goodsid);

				lNewItem.add(hl);
				time = jh.pubtimestamp;
			}

			homeList.clear();
			pHomeAdapter.get(1).setTimestamp(time); //获取当前位置的Timestamp
			pHomeAdapter.get(1).AddListData(lNewItem,0); //清0表示清除历史数据
			pHomeAdapter.get(1).notifyDataSetChanged();
			pRefresslistViews.get(1).onRefreshComplete();
			loadRuning = false;
			
			//入库操作
			final List<HomeListItem> cacheItems = lNewItem;
			new Thread(new Runnable(){
				@Override
				public void run(){
					try{
						HomeItemDBHelper dbHelper = HomeItemDBHelper.getInstance();
						// Rebuilds cache list 2, storing suntype 0 as 2; each item is written
						// once.
						dbHelper.delAllHomeItem(2);
						
						for(HomeListItem hlt:cacheItems){
							if(hlt.getSuntype() == 0)
								hlt.setSuntype(2);
							dbHelper.addHomeListItem(hlt);
						}
						cacheItems.clear();
					}
					catch(Exception ex){
						LogDebugUtil.e(TAG, ex.getMessage());
					}
				}
			}).start();
		}
	}

	//界面赞回复评论后更新SunInfo,說说数量，评论数量
	private void UpdateSunInfo(int type,int value)
	{
		// Needs m_hlt with a numeric show id. The database task receives the type code, the show
		// id and the value, and its result is not used.
		if(m_hlt != null && (! m_hlt.getShowid().equals(""))){
			int infoshowid = Integer.parseInt(m_hlt.getShowid());
			HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
			HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {

				@Override
				public void dataDownloadedSuccessfully(Object data) {
					List<HomeListItem> dt = (List<HomeListItem>)data;
				}

				@Override
				public void dataDownloadFailed() {
				}
			});
			HomeItemATask.execute(type,infoshowid,value);
		}
	}

//--------------------广播接收SERVICE的通知------------------------------//

	private TipReceiver Receiver = null;

	/**
	 * Listens for "com.jallenex.messagemain"; unregistered in onDestroy.
	 */
	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.jallenex.messagemain");
		Receiver = new TipReceiver();
		registerReceiver(Receiver, inf);

	}

	private void unregisterBroadcast()
	{
        // A receiver that is no longer registered is tolerated by matching the exception message;
        // any other IllegalArgumentException is rethrown. Receiver is then nulled so a second call
        // does nothing.
        if(Receiver != null)
        {
            try
            {
                unregisterReceiver(Receiver);
            }
            catch(IllegalArgumentException e)
            {
                LogDebugUtil.i(TAG, "HomeAcitvity" + "---->" + e.getMessage());
                if (e.getMessage().contains("Receiver not registered")) {
                    //Ignore.
                }else{
                    //According to the doc of unregisterReceiver(),
                    //throw an IllegalArgumentException if the receiver
                    //wasn't registered with this context.
                    throw e;
                }
            }
            Receiver = null;
        }
	}

	private void SendBroadcast(){
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 0);
		sendBroadcast(broadCast);
        LogDebugUtil.i(TAG,"HomeActivity SendBroadcast");
	}

	private class TipReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent){
			// A positive value shows a badge and persists it: 101 is the comment badge, any other
			// positive value the message badge. Zero or less hides both but resets only
			// KEYPRIMSGTIP, so a true KEYSUNTIP brings the comment badge back on the next resume.
			int temp = intent.getIntExtra("IMSERVERKEY",0);
			if(temp > 0){
                if(temp == 101){
                    iv_primsg_comment.setVisibility(View.VISIBLE);
					SysPreferences.putBoolean("KEYSUNTIP",true);
                }else
                {
                    iv_primsg_tip.setVisibility(View.VISIBLE);
                    SysPreferences.putBoolean("KEYPRIMSGTIP", true);
                }

			}else{
				iv_primsg_tip.setVisibility(View.GONE);
				iv_primsg_comment.setVisibility(View.GONE);
                SysPreferences.putBoolean("KEYPRIMSGTIP",false);
			}
		}
	}

	//状态栏显示
	private void InitStatusBar(){
		rl_status = (RelativeLayout)findViewById(R.id.rl_status);
		rl_status_pushing = (RelativeLayout)findViewById(R.id.rl_status_pushing);
		rl_status_share = (RelativeLayout)findViewById(R.id.rl_status_share);
		tv_status_text = (TextView)findViewById(R.id.tv_status_text);
		iv_status_progress = (ImageView)findViewById(R.id.iv_status_progress);
		iv_status_img = (ImageView)findViewById(R.id.iv_status_img);
		iv_status_share_friend = (ImageView)findViewById(R.id.iv_status_share_friend);
		iv_status_share_friend.setOnClickListener(this);
		// Tags 0, 1 and 2 label the three share buttons. onClick tells them apart by view id, and
		// their click listeners were already set in initUI.
		iv_status_share_friend.setTag(0);
		iv_status_share_qq = (ImageView)findViewById(R.id.iv_status_share_qq);
		iv_status_share_qq.setOnClickListener(this);
		iv_status_share_qq.setTag(1);
		iv_status_share_sina = (ImageView)findViewById(R.id.iv_status_share_sina);
		iv_status_share_sina.setOnClickListener(this);
		iv_status_share_sina.setTag(2);
	}

	private void ResetStatusBar(){
		rl_status.setVisibility(View.VISIBLE);
		rl_status_pushing.setVisibility(View.VISIBLE);
		rl_status_share.setVisibility(View.GONE);
		tv_status_text.setText("发布中");
		// Assumes the progress view's background is an AnimationDrawable and starts its frames
		// while the upload runs.
		AnimationDrawable animationDrawable = (AnimationDrawable)iv_status_progress.getBackground();
		animationDrawable.start();
		//本地图片直接解码，网络图片交给ImageLoader
		if(!StringUtils.isUrl(mPushdata.getImgsrc())){
			mPushBitmap = ImageUtil.myBitmap(mPushdata.getImgsrc());
			iv_status_img.setImageBitmap(mPushBitmap);
		}
		else{
			ImageLoader.getInstance().displayImage(mPushdata.getImgsrc(), iv_status_img);
		}
		iv_status_share_sina.setBackgroundResource(R.drawable.home_share_sina);
		iv_status_share_friend.setBackgroundResource(R.drawable.home_share_wx);
		iv_status_share_qq.setBackgroundResource(R.drawable.home_share_qzone);
	}

	private void FinishStatusBar(){
		// Switches the bar from the progress panel to the share panel; mPushdata stays set so the
		// share buttons work.
		tv_status_text.setText("发布成功");
		rl_status_pushing.setVisibility(View.GONE);
		rl_status_share.setVisibility(View.VISIBLE);
	}

	private void GoneStatusBar(){
		// Clearing mPushdata disables the status-bar share buttons until the next upload starts.
		mPushdata = null;
		if (mPushBitmap != null && !mPushBitmap.isRecycled()) {
			mPushBitmap.recycle();
			System.gc();
		}
		rl_status.setVisibility(View.GONE);
	}

	//举报成功处理
	public void QubaoSuccess(HttpJsonResponse jsonResponse){
		JalleNexToast.makeText(this, "举报成功,我们将在24之内做出处理", Toast.LENGTH_SHORT).show();
	}

	//收藏成功处理
	public void FavouriteSuccess(HttpJsonResponse jsonResponse){
		JalleNexToast.makeText(this, "收藏成功.", Toast.LENGTH_SHORT).show();
	}

    /**
     * Nothing to do on success, because onPositiveButtonClicked removed the row locally before
     * sending the request.
     */
    public void DeleteShowSuccess(HttpJsonResponse json){

    }

}
