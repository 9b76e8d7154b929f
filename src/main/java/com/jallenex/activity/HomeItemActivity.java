/*
 * Shows one post in detail: a header with the image, owner, praise count, reading stats and tags,
 * a list of comments below it, and a comment box. onCreate reads either a full HomeListItem or
 * only a show id, InitUI builds the list and header, and LoadMoreData requests the comments.
 * commentSuccess fills the adapter and, when the response carries the post, replaces m_hlt and
 * fills the header again before refreshing the poke state through isShowTong. The fields toid and
 * prtoid hold the current reply target and the owner it falls back to. istongta and iskongka, set
 * by isShowTong and by the confirm dialog, decide which dialog the poke button opens.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.BiaoQianClass.BiaoQianView;
import com.jallenex.MainApplication;
import com.jallenex.adapter.ContentItemAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.AddBookDBHelper;
import com.jallenex.db.HomeItemDBAsyncTask;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.db.PriMsgHomeStateTask;
import com.jallenex.im.ImOutputThread;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.share.ShareMenu;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.struct.CommentList;
import com.jallenex.struct.ContentFriendList;
import com.jallenex.struct.ContentPlListItem;
import com.jallenex.struct.ContentUserItem;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.TouXiangList;
import com.jallenex.struct.TouXiangListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.AnimatorUtils;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.ContentListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.speex.encode.AudioLoader;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.List;

/**
 * Serves as the click listener for header, popup and send views, as the HTTP error listener, and
 * as the dialog listener for request codes 42 (poke) and 50 (delete); dialogs with code 43 are
 * informational and have no positive-button action.
 */
public class HomeItemActivity extends BaseActivity implements View.OnClickListener,IHttpListener,ISimpleDialogListener{
	/**
	 * Used both as the log tag and as the page name for MobclickAgent in onResume and onPause.
	 */
	private static String TAG = "HomeItemActivity";
	
	/**
	 * Starts hidden and empty, and is filled again only after the post image finishes loading and
	 * the item carries label JSON.
	 */
	private BiaoQianView biaoQianView;//标签功能
	private Http http;
	/**
	 * Id of the shown post, taken from the SHOWID extra or from the item; used to load and post
	 * comments and to query poke state.
	 */
	private String ShowID;
	private ImageView iv_Praise;
	/**
	 * 0 means the extras carry a full item under TEMP; 1 means only SHOWID; any other value leaves
	 * both ShowID and m_hlt null.
	 */
	private long lShowType;
	/**
	 * May be null until commentSuccess receives a ShowItem, which then replaces it.
	 */
	private HomeListItem m_hlt;
	private ContentItemAdapter pContentAdapter;
	private ContentListView plView;
	private View HeadView;
	private ImageView iv_image;
	private PopupWindow popWindow;
	private TextView homeactivity_dianz_num;
	private EditText et_content;
	/**
	 * User id that the next comment is addressed to; a comment-row tap changes it, and sending or
	 * dismissing resets it to prtoid.
	 */
	private String toid;
	/**
	 * Owner id of the post, the default reply target.
	 */
	private String prtoid;
	/**
	 * Logged-in user id, read once in onCreate; empty when no id is stored.
	 */
	private String uid;
	private RelativeLayout mCiRelativeLayout;
	/**
	 * Default input hint; InitListViewHead switches it to the public text for public posts, and
	 * every reset of the input restores it.
	 */
	private String sHintText = "匿名发表评论";
	/**
	 * True after a comment-row tap opened the keyboard for a reply; the next row tap then only
	 * closes the keyboard.
	 */
	private boolean isSoftInput = false;
	private boolean istongta = false;//用来判断是否已经已经被通踏
	private boolean iskongka = false;//用来判断是否身份牌已开
	/**
	 * Comment whose avatar was tapped last; the popup actions read its user id.
	 */
	private ContentPlListItem m_cplt = null;
	private LinearLayout ll_data_loading;
	
	private DisplayImageOptions options;
	private ImageLoader imgloader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated views pick it up.
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.homeitemactivity);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras(); 
		// Bundle.getLong returns 0 when the key is missing, so a missing TYPE takes the full-item
		// path.
		lShowType = bundle.getLong("TYPE");
		
		if(lShowType == 0)
		{
			m_hlt = bundle.getParcelable("TEMP");
		}
		else if(lShowType == 1)
		{
			ShowID = bundle.getString("SHOWID");
			m_hlt  = null;
		}
		
		LogDebugUtil.i(TAG, "OnCreate "+(m_hlt != null ? m_hlt.getShowid() : ShowID));
		
		// When a full item was passed, its id overrides ShowID so every later request uses the
		// same id.
		if(m_hlt != null)
		{
			ShowID = m_hlt.getShowid();
		}
		
		uid = KKeyeSharedPreferences.getInstance().getString("userid", "");
		
		ImageView mBackImageView = (ImageView) findViewById(R.id.iv_content_back);
		mBackImageView.setOnClickListener(this);
		// The variable is reused for a second back view; both ids share the finish branch in
		// onClick.
		mBackImageView = (ImageView) findViewById(R.id.iv_bk_touxing);
		mBackImageView.setOnClickListener(this);
		et_content = (EditText) findViewById(R.id.et_content_pl);
		TextView tv = (TextView)findViewById(R.id.tv_pl_send);
		tv.setOnClickListener(this);
		
		imgloader = ImageLoader.getInstance();
		// These options are shared by the owner avatar, the post image and the avatar shown after
		// identities become public: a default avatar appears while loading and on failure, and
		// results are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.defalut_touxiang)
		.showImageOnFail(R.drawable.defalut_touxiang) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888) 
		.build();
		// Runs even when m_hlt is null; the header then stays unfilled until commentSuccess
		// supplies the post.
		InitUI(m_hlt);
		TouXiangList txl = TouXiangList.getInstance();
		txl.clearuse();
		
	}

	/**
	 * Builds the comment list, chooses the adapter constructor, adds the header, installs the
	 * row-tap and layout listeners, and requests the first page of comments.
	 */
	private void InitUI(HomeListItem hlt){
		plView = (ContentListView)findViewById(R.id.lv_content_pl);
		plView.setDividerHeight(0);
		plView.setDivider(null);
		
		// With a known item the adapter gets the owner id and public flag now; otherwise
		// commentSuccess sets both later through setIspublic and setUserID.
		if(m_hlt != null){
			pContentAdapter = new ContentItemAdapter(this, StringUtils.convertString(ShowID),
					StringUtils.convertString(m_hlt.getOnwerid()),(m_hlt.ispublic>0?true:false));			 
		}
		else{
			pContentAdapter = new ContentItemAdapter(this, StringUtils.convertString(ShowID));
		}
		// The header is inflated once and kept so InitListViewHead can fill the same views again
		// after commentSuccess.
		HeadView = inflateView(R.layout.homeitemactivity_head);
		InitListViewHead(hlt,HeadView);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		plView.addHeaderView(HeadView);
		plView.setAdapter(pContentAdapter);		
		// Row positions count the header as 0, so comment rows map to adapter index position-1:
		// tapping the first comment gives position 1 and item 0.
		plView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// While a reply keyboard is open, any row tap only cancels the reply and hides the
				// keyboard.
				if(isSoftInput){
					toid = prtoid;
					et_content.setHint(sHintText);
					et_content.clearFocus();
					isSoftInput = false;
					InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
		            return;
				}
				
				// A tap on the header row cancels any reply and addresses the next comment to the
				// owner again.
				if(position == 0){
					toid = prtoid;		
					et_content.setHint(sHintText);
					et_content.clearFocus();
					isSoftInput = false;
					return;					
				}			
				ContentPlListItem cplt = (ContentPlListItem)pContentAdapter.getItem(position-1);
				if(cplt != null){
					toid = StringUtils.convertNumber(cplt.getUserid());
					String stonick;
					TouXiangList txl = TouXiangList.getInstance();
					// Public posts take the commenter's nickname from ContentFriendList, which
					// commentSuccess fills; anonymous posts use the per-show nick from
					// TouXiangList.
					if(m_hlt.getispublic()){
						ContentFriendList contentFriendList= ContentFriendList.getInstance();
						ContentUserItem contentUserItem = contentFriendList.getfriend(cplt.getUserid());
						stonick = "回复 "+contentUserItem.getNickname();
					}else{
						TouXiangListItem toitem =  txl.get(cplt.getShowid(), cplt.getUserid());
						stonick = "回复 "+ toitem.getNick();						
						
					}
					et_content.setHint(stonick);
					// The keyboard is toggled only when the field was not focused, because
					// toggleSoftInput would close an already open keyboard on a second tap.
					if(!et_content.isFocused()){
						et_content.requestFocus();
						InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
						isSoftInput = true;						
					}
					
				}
						
			}
		});	
		

		mCiRelativeLayout = (RelativeLayout)findViewById(R.id.rl_root_inMain);

		/**
		* OnGlobalLayoutListener接口, 当布局中可视状态或是view树中的一些视图发生变化时所要实现的方法
		*/
		mCiRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() 
			{
			int heightDiff = mCiRelativeLayout.getRootView().getHeight() - mCiRelativeLayout.getHeight();
			if(heightDiff > 100) 
				{ 
					plView.setSelection(pContentAdapter.getCount());
				} 
			}
		});
		// Requests the comment list for ShowID.
		LoadMoreData();//加载第一页内容
	}
	

	
	/**
	 * Fills the header views from the item and does nothing for null. It can run twice, from
	 * InitUI and from commentSuccess, and then re-applies every visibility and listener on the
	 * same views.
	 */
	private void InitListViewHead(final HomeListItem hlt,View cv) {	
		if(hlt != null)
		{	
			if(hlt.getIsdel()>0)
			{
				JalleNexToast.makeText(this, "该秀秀已经被删除.", Toast.LENGTH_SHORT).show();
				finish();
			}
			// Both reply targets start at the owner.
			prtoid = hlt.getOnwerid();
			toid = hlt.getOnwerid();
			boolean isself = false;
			boolean ispublic = hlt.getispublic();
			String userid = KKeyeSharedPreferences.getInstance().getString("userid", "");
			if(userid.equals(hlt.getOnwerid()))
			{
				isself = true;
			}
			else
				isself =  false;	
			
			// The avatar is looked up on the activity layout, not in the header view.
			ImageView ivtx = (ImageView)findViewById(R.id.image_mimitx);
			TextView tv_itemnickname = (TextView) cv.findViewById(R.id.tv_home_item_sex);
			
			
			// Public posts show the owner's avatar and let the avatar and nickname open the
			// owner's page; anonymous posts show a default image and remove both listeners.
			if(ispublic)
			{

				imgloader.displayImage(hlt.getHeadImg(), ivtx, options);
				ivtx.setOnClickListener(this);
				tv_itemnickname.setOnClickListener(this);
				
			}
			else
			{
				ivtx.setImageResource(R.drawable.home_defalut);
				ivtx.setOnClickListener(null);
				tv_itemnickname.setOnClickListener(null);
			}
			
			TextView tv = (TextView)cv.findViewById(R.id.tv_home_share);
			tv.setOnClickListener(this);
			
			homeactivity_dianz_num = (TextView)cv.findViewById(R.id.homeactivity_dianz_num);
			iv_Praise = (ImageView)cv.findViewById(R.id.iv_home_item_dianzan_tip);
			//判断点赞
			iv_Praise.setOnClickListener(this);
			if(hlt.getLiked())
			{
				iv_Praise.setBackgroundResource(R.drawable.home_item_dianzguo);
			}else
			{
				iv_Praise.setBackgroundResource(R.drawable.home_item_dianz);
			}
			
			// A count of 0 or less shows the text 0; otherwise the item's count string is shown as
			// is.
			long lPraiseCount = StringUtils.convertString(hlt.getPraisecount());
			if(lPraiseCount > 0)
			{
				homeactivity_dianz_num.setVisibility(View.VISIBLE);
				homeactivity_dianz_num.setText(hlt.getPraisecount());
			}else 
			{
				homeactivity_dianz_num.setVisibility(View.VISIBLE);
				homeactivity_dianz_num.setText("0");
			}
				
			// The poke button is always clickable; onClick chooses the dialog from the item and
			// from the istongta and iskongka flags.
			TextView tv1 = (TextView) findViewById(R.id.tv_content_item_tongta);
			tv1.setOnClickListener(this);
			// The private-message button shows only when cantalk is positive, suntype is neither 0
			// nor 3, and the viewer is not the owner. The poke branch in onClick refuses on the
			// negation of these checks, and also on public posts.
			if(hlt.getCantalk()>0&&(hlt.getSuntype()!=0)&&(hlt.getSuntype()!=3)
				&&(KKeyeSharedPreferences.getInstance().getString("userid", "").equals(hlt.getOnwerid())==false))
			{
				TextView tv2 = (TextView)cv.findViewById(R.id.tv_home_item_sixin);
				tv2.setVisibility(View.VISIBLE);
				tv2.setOnClickListener(this);
			}
			else
			{
				TextView tv2 = (TextView)cv.findViewById(R.id.tv_home_item_sixin);
				tv2.setVisibility(View.GONE);
			}
			ImageView iv_home_more = (ImageView)cv.findViewById(R.id.iv_home_more) ;
			TextView tv_home_share = (TextView)cv.findViewById(R.id.tv_home_share); 
			TextView tv_buy = (TextView)cv.findViewById(R.id.tv_home_item_buy);   
			// The buy button ends up hidden in both branches; type 1 also dims it and attaches the
			// click listener. View.setAlpha exists from API 11, so older versions dim the
			// background with alpha 100 of 255.
			if(hlt.getType() == 1)
			{					
					tv_buy.setVisibility(View.GONE);
					if(android.os.Build.VERSION.SDK_INT   >= 11)
					{
						tv_buy.setAlpha(0.6f);
					}else{
						tv_buy.getBackground().setAlpha(100);
					}
				
					tv_buy.setOnClickListener(this);
			
			}else
			{  
				tv_buy.setVisibility(View.GONE);
			}
			
			// On the user's own post the share button shows; on other posts the more button shows.
			// Both open ShareMenu, with modes 1 and 2 respectively.
			if(isself)
			{
				tv_home_share.setOnClickListener(this);
				iv_home_more.setVisibility(View.GONE);
				tv_home_share.setVisibility(View.VISIBLE);
			}
			else
			{
				iv_home_more.setOnClickListener(this);
				iv_home_more.setVisibility(View.VISIBLE);
				tv_home_share.setVisibility(View.GONE);
			}
			
			TextView tv_home_item_delete = (TextView)cv.findViewById(R.id.tv_home_item_delete);
			if(isself)
			{
				tv_home_item_delete.setVisibility(View.VISIBLE);
				tv_home_item_delete.setOnClickListener(this);
			}
			else
			{
				tv_home_item_delete.setVisibility(View.GONE);
			}
				
			
			// Sex value 1 or 2 selects one of the two sex drawables; any other value keeps the
			// neutral one.
			long suntype = hlt.getSuntype();
			int dsex = R.drawable.item_home_sex_no;
			String dText ="匿名好友";
			long lSex = hlt.getOnwersex();
			
			if(lSex == 1)
			{
				dsex = R.drawable.item_home_sex_m;
				 
			}
			else if(lSex == 2)
			{
				dsex = R.drawable.item_home_sex_w;
			}
			
			// Public posts show the owner's nickname, or a placeholder when it is empty, and
			// switch the default hint to the public one; anonymous posts keep the default label
			// and hint.
			if(ispublic)
			{
				if(hlt.nickname.contentEquals(""))
				{
					dText = "未设置";
				}
				else
				{
					dText =hlt.getNickname();
				}
				sHintText = "公开发表评论";
			}
			et_content.setHint(sHintText);
			DrawableSharePic(tv_itemnickname,dsex,  dText);	
			
			
			TextView tv_distance = (TextView)cv.findViewById(R.id.tv_distance);
			StringUtils.convertNear(hlt.getDistance());
			String dDistance;
			// Suntype 4 shows the distance supplied with the item; every other type computes it
			// from the item's coordinates.
			if(suntype == 4)
			{
			
				dDistance = StringUtils.convertNear(hlt.getDistance());
			}
			else
			{
				dDistance =  StringUtils.CalcDis(hlt.getLatitude(), hlt.getLongitude());
			}
			tv_distance.setText(dDistance);
			TextView tv2 = (TextView)cv.findViewById(R.id.tv_home_item_time);
			String sDate = StringUtils.convertDate(hlt.getSundate());
			tv2.setText(sDate);

			
			TextView tv_home_item_shuo = (TextView)cv.findViewById(R.id.tv_home_item_shuo);
			RelativeLayout rl_shuoshuo = (RelativeLayout)cv.findViewById(R.id.rl_shuoshuo);
			String sContent = hlt.getContent();
			// Empty content hides both the text and its container.
			if(sContent.length() <= 0)
			{
				rl_shuoshuo.setVisibility(View.GONE);
				tv_home_item_shuo.setVisibility(View.GONE);
			}
			else
			{
				rl_shuoshuo.setVisibility(View.VISIBLE);
				tv_home_item_shuo.setText("\b\b\b\b"+sContent);
			}
			
			iv_image = (ImageView)cv.findViewById(R.id.iv_home_item_image);
			
			ViewGroup.LayoutParams lp = iv_image.getLayoutParams();  
			// Makes the image square, as wide as the screen minus 20 dp: a 1080 px screen at
			// density 3 gives 1080 - 60 = 1020 px per side.
			int i = lp.height = lp.width = Utils.getScreenWidth(this)-Utils.dip2px(this, 20);  
			iv_image.setLayoutParams(lp);
			
			// Acts as a swipe-to-close gesture. Down stores the start point in pA and pB, each
			// move updates pB, and once pB lies more than 200 px from pA and to its right the
			// screen closes. Example: down at (100,500) and move to (320,520) give about 221 px
			// moving right, so it closes; the same swipe to the left does not. Returning false
			// lets the view's own handling, including the click listener set after loading, still
			// run.
			iv_image.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
							case MotionEvent.ACTION_DOWN://拖动
								pA.set(event.getX(), event.getY());
								pB.set(event.getX(), event.getY());
								break;
							case MotionEvent.ACTION_OUTSIDE:
								break;
							case MotionEvent.ACTION_POINTER_UP://缩放不用管////抬起
							case MotionEvent.ACTION_UP:
								
								// Repeats the distance check on release, for gestures whose last
								// move did not trigger it.
								if (spacing(pA.x, pA.y, pB.x, pB.y) > 200) {
									if(pB.x>pA.x){
										finish();
										
									}
								} 
								break;
							case MotionEvent.ACTION_POINTER_DOWN:
								break;
							case MotionEvent.ACTION_MOVE:

								pB.set(event.getX(), event.getY());
								if (spacing(pA.x, pA.y, pB.x, pB.y) > 200) {
									if(pB.x>pA.x){
										finish();
									}
								}
							break;
					}
				return false;
				}        
			});
			
			// 标签
			biaoQianView = (BiaoQianView)cv.findViewById(R.id.biaoqianview);
			// Starts with an empty, hidden tag view; the image-load callback initializes it again.
			biaoQianView.init(HomeItemActivity.this,false,null);
			biaoQianView.setVisibility(View.GONE);
						
			String sImageSrc = hlt.getImgsrc();		
			final ProgressBar progressbar_head = (ProgressBar)cv.findViewById(R.id.progressbar_head);
			// The spinner stays until loading ends, whether it completes, fails or is cancelled.
			progressbar_head.setVisibility(View.VISIBLE);
			
			imgloader.displayImage(sImageSrc, iv_image, options,new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressbar_head.setVisibility(View.VISIBLE);
				}
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					progressbar_head.setVisibility(View.GONE);
				}
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					progressbar_head.setVisibility(View.GONE);
					// The tap toggle is attached only after a successful load; when the tag view
					// has no points it stays hidden.
					iv_image.setOnClickListener(new View.OnClickListener() {//点击图片事件放置				
						@Override
						public void onClick(View v) {
							if(biaoQianView.addPointList==null)
										{
											biaoQianView.setVisibility(View.GONE);
										}
										else{
												if(biaoQianView.getVisibility()==View.GONE)
													{
														biaoQianView.setVisibility(View.VISIBLE);}
												else{biaoQianView.setVisibility(View.GONE);}
											}								
						}
					});
					
					String jsonlabel = hlt.getLabel();
					// Label JSON longer than 10 characters is parsed into tag points and shown; a
					// parse failure leaves pointlist null, which is still passed to init and
					// shown.
					if (jsonlabel!=null&&jsonlabel.length()>10) {
						List<BiaoQianPoint> pointlist = null ;
						try {
							Gson gson = new Gson();
							pointlist = gson.fromJson(jsonlabel, new TypeToken<List<BiaoQianPoint>>(){}.getType());
						} catch (JsonParseException e) {
							e.printStackTrace();
						}
						biaoQianView.init(HomeItemActivity.this, null,false,pointlist);
						biaoQianView.setVisibility(View.VISIBLE);
					}
					else{
						biaoQianView.init(HomeItemActivity.this,false,null);
						biaoQianView.setVisibility(View.GONE);
					}
				}
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					progressbar_head.setVisibility(View.GONE);
				}
			});			
			
			Log.i("-----HomeItemActivity-----532-", "-------hlt = "+hlt.toString());
			
			TextView readbooks = (TextView) cv.findViewById(R.id.tv_readbooks_name);
			TextView readtime = (TextView) cv.findViewById(R.id.tv_readtime);
			TextView readdays = (TextView) cv.findViewById(R.id.tv_read_num);
			RelativeLayout rl_readnum = (RelativeLayout) cv.findViewById(R.id.rl_readnum);
			
			// Reading stats show only when the read time is non-empty and its value is positive.
			if (!StringUtils.isEmpty(hlt.getReadtime())&&StringUtils.convertString(hlt.getReadtime())>0) {
				
				rl_readnum.setVisibility(View.VISIBLE);
				readbooks.setVisibility(View.VISIBLE);
				readdays.setVisibility(View.VISIBLE);
				readtime.setVisibility(View.VISIBLE);
				byte[] byteName = (hlt.getReadbooks()).getBytes();
				
				if ( byteName == null || hlt.getReadbooks().equals(null)) {
				return;
				}
				
				// Names up to 21 bytes, counted in the platform charset, are shown on one line.
				// Longer names are cut with strTruncate; if the cut piece has as many bytes as the
				// whole name, the name stays on one line, otherwise the rest after the piece's
				// character length moves to a second line.
				int bytelengthName = byteName.length;
				String strBookName = new String(byteName);
				
				if (bytelengthName<=21) {
					readbooks.setText("《"+strBookName+"》");
				}else{
					String str1 = StringUtils.strTruncate(strBookName, 21, false);
					int bytelengthstr1 = (str1.getBytes()).length;//截取第一段内容长度
					String str2;
					Log.i("--HomeItemActivity--576----", "---书名长度--lengthBookName = "+bytelengthName+"--书名--strBookName = "+strBookName+"---第一段长度内容--str1 = "+str1+" --第一段长度--str1 = "+bytelengthstr1);
					if (bytelengthName==bytelengthstr1) {
						readbooks.setText("《"+strBookName+"》");
					} else {
						str2 = strBookName.substring(str1.length());
						readbooks.setText("《"+str1+"\n"+"\b\b"+str2+"》");
						Log.i("--HomeItemActivity--583----", "---书名长度--lengthBookName = "+bytelengthName+"--书名--strBookName = "+strBookName+"---第一段长度--str1 = "+str1+" --第二段长度--str2 = "+str2);
					}
					
				}
				
				
				
				readtime.setText("阅读时长:"+hlt.getReadtime()+"分钟");
				
				readdays.setText(hlt.getReaddays());
				
			}
			else{
				rl_readnum.setVisibility(View.GONE);
				readbooks.setVisibility(View.GONE);
				readtime.setVisibility(View.GONE);
			}
			
			if (StringUtils.convertString(PackageConfig.Sourcce)==2) {
				tv_buy.setVisibility(View.GONE);
			}
		}
				
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any audio started through the AudioLoader singleton so it does not keep playing
		// after this screen closes.
		AudioLoader.getInstance().stopCurrentPlaying();
	}
	

	/**
	 * Inflates with the application context and no parent, so the header root gets no layout
	 * parameters from a parent.
	 */
	private View inflateView(int id) {
		LayoutInflater inflater = (LayoutInflater)MainApplication.getInstance()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(id, null);
	}
	
	private void LoadMoreData()
	{
		// One Http instance is created lazily and shared by every request in this activity; every
		// call site repeats the null check.
		if(http == null)
		{
			http  = new Http(this);
		}
		http.getcomment(ShowID);
	}
	
	/**
	 * Start (pA) and current (pB) touch points for the swipe gesture on the post image.
	 */
	PointF pA = new PointF();
	PointF pB = new PointF();
	@Override
	public void onClick(View v) {
		// When ClickFilter.filter() returns true, the click is dropped for every view handled
		// here.
		if(ClickFilter.filter())
			return;
		
		switch(v.getId())
		{
		  case R.id.iv_bk_touxing:
			  case R.id.iv_content_back:{//后退按钮
				finish();
			}
			break;
			case R.id.image_mimitx:
			// Opens the owner's page with the owner's nickname, id and avatar.
			case R.id.tv_home_item_sex:{
				JsonGuanzhuItem guanzhu  = new JsonGuanzhuItem();
				guanzhu.setNickname(m_hlt.getNickname());
				guanzhu.setId(m_hlt.getOnwerid());
				guanzhu.setPic(m_hlt.getHeadImg());
				ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
			}
			break;
			case R.id.iv_home_item_dianzan_tip:{
				//点赞
				LogDebugUtil.i(TAG,"点赞"+m_hlt.getShowid()+":"+m_hlt.getPraisecount());
				// Praise is one-way here: an already liked post ignores the tap. The count is
				// updated locally before the request. Example: "7" becomes 8, is stored back as
				// "8" with liked set, and the icon switches before the request is sent.
				if(!m_hlt.getLiked()){
					long praise = StringUtils.convertString(m_hlt.getPraisecount());
					String praiseText = StringUtils.convertNumber((praise+1));						
					m_hlt.setPraisecount(praiseText); 
					m_hlt.setLiked(true);	
					if(praise + 1 <= 0)
					{
						homeactivity_dianz_num.setVisibility(View.GONE);
					}
					else{
						homeactivity_dianz_num.setVisibility(View.VISIBLE);	
						homeactivity_dianz_num.setText(praiseText);
					}
					
					homeactivity_dianz_num.setText(praiseText);
					iv_Praise.setBackgroundResource(R.drawable.home_item_dianzguo);
					if(http == null){
						http = new Http(HomeItemActivity.this);
					}
					http.praise(m_hlt.getShowid());
					
					AnimatorUtils.PariseAnimiation(homeactivity_dianz_num, iv_Praise, 1);
				}				
			}
			break;
			// Builds share content from the image bitmap, text and image URL and shows ShareMenu
			// in mode 1 over the post image.
			case R.id.tv_home_share:{
				//分享
				if(m_hlt != null)
				{
					LogDebugUtil.i(TAG, "分享ShowID"+m_hlt.getShowid());
					Bitmap pBm = ImageLoader.getInstance().loadImageSync(m_hlt.getImgsrc());
					String savepath = m_hlt.getImgsrc();
					ShareContent shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, m_hlt.getShowid(), pBm, m_hlt.getContent(), savepath);
					shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
					ShareMenu shareMenu = new ShareMenu(mContext, this,1);
					shareMenu.setContent(shareContent);
					shareMenu.showAtLocation(iv_image);
					
				}
			}
			break;
			// Same as sharing, but opens ShareMenu in mode 2 for posts the user does not own.
			case R.id.iv_home_more:{
				//分享
				if(m_hlt != null)
				{
					LogDebugUtil.i(TAG, "分享ShowID"+m_hlt.getShowid());
					Bitmap pBm = ImageLoader.getInstance().loadImageSync(m_hlt.getImgsrc());
					String savepath = m_hlt.getImgsrc();
					ShareContent shareContent = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO, m_hlt.getShowid(), pBm, m_hlt.getContent(), savepath);
					shareContent.setDimensionalcode(ShareContent.IMAGE_BITMAP);
					ShareMenu shareMenu = new ShareMenu(mContext, this,2);
					shareMenu.setContent(shareContent);
					shareMenu.showAtLocation(iv_image);
			   }
				
		     }
		    break;
			case R.id.tv_home_item_sixin:{
				LogDebugUtil.i(TAG,"私信ShowID"+ShowID);
				OpenPriMsgActivity(ShowID,m_hlt.getOnwerid());
			}
			break;
			// Checks run in order: a post that refuses pokes, is public or belongs to the viewer
			// gets an info dialog first; then an already public identity; then an earlier poke;
			// only the last branch opens confirm dialog 42.
			case R.id.tv_content_item_tongta:{
				if(m_hlt.getCantalk()<=0||(m_hlt.getSuntype()==0)||(m_hlt.getSuntype()==3)||m_hlt.getispublic()==true||
						(KKeyeSharedPreferences.getInstance().getString("userid", "").equals(m_hlt.getOnwerid())))
				{
					SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setTitle(" ").setMessage("美女(帅哥)别捅了,对方不接受捅哦.").setPositiveButtonText("我知道了").setRequestCode(43).show();
					
				}
				else if(iskongka){
					SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setTitle(" ").setMessage("身份已公开,私信或打电话吧!").setPositiveButtonText("我知道了").setRequestCode(43).show();
				
				}
				else{
					if(istongta)
					{
						SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setTitle(" ").setMessage("你已经捅他(她)了，等待对方回捅中...").setPositiveButtonText("我知道了").setRequestCode(43).show();
					}
					else
					{
						SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setTitle(" ").setMessage("你正在悄悄的捅TA一下，如果对方回捅你们会互相公开电话号码身份，是否悄悄捅他一下？").setPositiveButtonText(" 确定").setNeutralButtonText("取消").setRequestCode(42).show();
					}
					
				}			
			}
			break;
			case R.id.tv_pl_send:{
				LogDebugUtil.i(TAG, "发布评论");
				String pushContent = et_content.getText().toString().trim();
				// Empty text and text failing the length-60 check of validateStrByLength are
				// rejected with a toast and nothing is sent.
				if(!StringUtils.isNotEmpty(pushContent))
					JalleNexToast.makeText(HomeItemActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
				else if(!JalleNexTool.validateStrByLength(pushContent, 60))
					JalleNexToast.makeText(HomeItemActivity.this, "评论最多30个汉字", Toast.LENGTH_SHORT).show();
				else{//发布评论
					if(http == null)
					{
						http = new Http(this);
					}
					// If the reply target is the user's own id, it falls back to the owner
					// so users do not reply to themselves. This is an exact match.
					if(uid.equals(toid)){
						toid = prtoid;
					}
					// After sending, the comment is added to the adapter at once, with id 0 and
					// the local time, without waiting for the server, and the list scrolls to the
					// end.
					http.putcomment(ShowID, toid, pushContent);
					ContentPlListItem cplt = new ContentPlListItem();
					cplt.setContent(pushContent);
					cplt.setForuserid(StringUtils.convertString(toid));
					cplt.setId(0);
					cplt.setShowid(StringUtils.convertString(ShowID));
					cplt.setUserid(StringUtils.convertString(uid));
					cplt.setPubtimestamp(System.currentTimeMillis());
					pContentAdapter.AddListData(cplt, 0);
					pContentAdapter.notifyDataSetChanged();
					plView.setSelection(pContentAdapter.getCount()-1);
					
					// Each sent comment ends the reply: the target returns to the owner and the
					// input, hint and keyboard reset.
					toid = prtoid;
					//清空发布的内容
					et_content.setText("");
					et_content.setHint(sHintText);
					et_content.clearFocus();
					isSoftInput = false;
					InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
				}
			}
			break;
			
			case R.id.re_pl_more_qx:{
				if(popWindow != null)
					popWindow.dismiss();
			}
			break;
			// Opens the page of the commenter stored in m_cplt with only the id set.
			case R.id.re_pl_more_home:{
				{
					JsonGuanzhuItem guanzhu  = new JsonGuanzhuItem();
					guanzhu.setId(StringUtils.convertNumber(m_cplt.getUserid()));
					ActivityGoToUtils.ToGuanZhuSun(this, guanzhu);
					if(popWindow != null)
						popWindow.dismiss();
				}				
			}
			break;
			case R.id.re_pl_more_pr:{
				// Opens a private message to the commenter within this post.
				OpenPriMsgActivity(m_hlt.getShowid(),StringUtils.convertNumber(m_cplt.getUserid()));
				if(popWindow != null)
					popWindow.dismiss();
				break;
			}
			
			case R.id.tv_home_item_delete:{
				// Code 50 routes the confirm button to the delete branch of
				// onPositiveButtonClicked.
				SimpleDialogFragment.createBuilder(HomeItemActivity.this, getSupportFragmentManager()).setCancelable(true).setMessage("您确定删除秀秀吗？").setPositiveButtonText(" 确定").setNeutralButtonText("取消").setRequestCode(50).show();				
				break;
			}
			case R.id.iv_homeitem_pl_touxiang:{
				//点击评论头像
				ContentPlListItem cplt = (ContentPlListItem)v.getTag();
				if(cplt != null)
				{
					m_cplt = cplt;
					InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
					ShowPushSunWin();
				}
				
			}
			break;	
		
		}
	}	
	
	/**
	 * Writes a value for this post to the local database through an async task with type, numeric
	 * show id and value; callers pass 21 from praiseSuccess, 22 from delpraSuccess and 23 for the
	 * comment count. Results are ignored, and a non-numeric show id throws NumberFormatException
	 * from parseInt.
	 */
	private void UpdateSunInfo(int type,int value){
		
		if(m_hlt!=null && !m_hlt.getShowid().equals("")){
			int infoshowid = Integer.parseInt(m_hlt.getShowid());
			HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
			HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void dataDownloadedSuccessfully(Object data) {
					//此处不需要回调				
					List<HomeListItem> dt = (List<HomeListItem>)data;
				}
				@Override
				public void dataDownloadFailed() {}
			});
			HomeItemATask.execute(type, infoshowid, value);
		}
		
	}
	
	/**
	 * setCompoundDrawables draws nothing without bounds, so the drawable gets its minimum size
	 * first; it is placed to the right of the text.
	 */
	public void DrawableSharePic(TextView tv,int resid,String sValue){
		Resources res = getResources();
		Drawable img_off = res.getDrawable(resid);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		tv.setCompoundDrawables(null, null, img_off, null);
		tv.setText(sValue);
	}
	
	/**
	 * Only Qubao, Favourite and DeleteShow errors show a toast here, using the status message;
	 * errors for other requests, such as loading or posting comments, pass silently.
	 */
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String medthodName = methodName;
		String showmsg = status.getMessage();
		if(medthodName.contentEquals("Qubao"))
		{
			
			JalleNexToast.makeText(HomeItemActivity.this, showmsg, Toast.LENGTH_SHORT).show();
		}
		else if(medthodName.contentEquals("Favourite"))
		{
			JalleNexToast.makeText(HomeItemActivity.this, showmsg, Toast.LENGTH_SHORT).show();
		}
		else if(medthodName.contentEquals("DeleteShow"))
		{
			JalleNexToast.makeText(HomeItemActivity.this, showmsg, Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Same filter as the other overload, but the text comes from the JSON response, except
	 * Favourite, which shows a fixed text; a null response shows nothing.
	 */
	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		String medthodName = methodName;
		if(medthodName.contentEquals("Qubao"))
		{
			if(json != null)
			{
				JalleNexToast.makeText(HomeItemActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
			}			
		}
		else if(medthodName.contentEquals("Favourite"))
		{
			if(json != null)
			{
				JalleNexToast.makeText(HomeItemActivity.this, "已收藏,无需重复收藏.", Toast.LENGTH_SHORT).show();
			}
		}
		else if(medthodName.contentEquals("DeleteShow"))
		{
			if(json != null)
			{
				JalleNexToast.makeText(HomeItemActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	/**
	 * Stamps every loaded comment with ShowID, stores the loaded count as the item's comment count
	 * and in the database, and adds the returned users to ContentFriendList. When the response
	 * carries the post, it replaces m_hlt, fills the header again, refreshes poke state and adds
	 * the owner and the current user as friend entries. The adapter flags and comments are applied
	 * last.
	 */
	public void commentSuccess(CommentList CList) {
		if(CList != null)
		{
			for(int i = 0; i < CList.items().size(); i++)
			{
				((ContentPlListItem)CList.items().get(i)).setShowid(Long.parseLong(ShowID));
			}
			if(m_hlt != null)
			{
				m_hlt.setDpcount(StringUtils.convertNumber(CList.items().size()));
			}
			UpdateSunInfo(23,CList.items().size());
		}
		
		if(CList != null)
		{
			ContentFriendList contentFriendList= ContentFriendList.getInstance();
			for(int i = 0; i < CList.userItems().size(); i++)
			{
				contentFriendList.add((ContentUserItem)CList.userItems().get(i));
			}
		}
		
		
		if(CList != null&&CList.ShowItem() != null)
		{
			m_hlt = CList.ShowItem();
			InitListViewHead(m_hlt,HeadView);
			isShowTong(ShowID, prtoid);
			ContentUserItem contentUserItem = new ContentUserItem();
			contentUserItem.setId(StringUtils.convertString(m_hlt.getOnwerid()));
			contentUserItem.setNickname(m_hlt.getNickname());
			contentUserItem.setPic(m_hlt.getHeadImg());
			contentUserItem.setSex(m_hlt.getOnwersex());
			ContentFriendList.getInstance().add(contentUserItem);


			String Userid = SysPreferences.getString("userid", "");
			long luid = StringUtils.convertString(Userid);
			// The current user is added from stored preferences only when missing, so the reply
			// hint can resolve a nickname for the user's own comments on public posts.
			if(ContentFriendList.getInstance().getfriend(luid) == null)
			{
				ContentUserItem tempItem = new ContentUserItem();
				tempItem.setId(luid);

				String nickname = SysPreferences.getString("NICK", "");
				tempItem.setNickname(nickname);

				String headimg = SysPreferences.getString("USERIMAG", "");
				tempItem.setPic(headimg);

				long osex = SysPreferences.getLong("USEX", 0);
				tempItem.setSex(osex);
				ContentFriendList.getInstance().add(tempItem);
			}
			
			
			
		}
		
		if(m_hlt != null)
		{
			pContentAdapter.setIspublic(m_hlt.getispublic());
			pContentAdapter.setUserID(StringUtils.convertString(m_hlt.getOnwerid()));
		}
		
		pContentAdapter.AddListData(CList.items(), 0);
		pContentAdapter.notifyDataSetChanged();
	}

	

	/**
	 * Increments the stored comment count: "4" becomes 5, is stored as "5", and is written with
	 * type 23.
	 */
	public void putcomSuccess(String count) {
		if(m_hlt != null)
		{
			int dp = Integer.parseInt(m_hlt.getDpcount())+1;
			m_hlt.setDpcount(StringUtils.convertNumber(dp));			
			Integer.parseInt(m_hlt.getShowid());
			UpdateSunInfo(23,dp);
		}	
	}

	/**
	 * The count was already raised locally in onClick, so this only persists the current value
	 * with type 21.
	 */
	public void praiseSuccess(String count) {
		if(m_hlt != null)
		{
			int dp = Integer.parseInt(m_hlt.getPraisecount());
			UpdateSunInfo(21,dp);
		}	
			
	}

	public void delpraSuccess(String count) {
		if(m_hlt != null)
		{
			int dp = Integer.parseInt(m_hlt.getPraisecount());
			UpdateSunInfo(22,dp);
		}	
	}
	
	/**
	 * Euclidean distance: (100,500) to (320,520) gives sqrt(48400 + 400), about 220.9.
	 */
	private float spacing(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Builds an OpenPriMsg for the given show and target, adds the post image, type, public flag
	 * and the public-identity status looked up for the show and owner, then opens
	 * PriMsgItemActivity with a left slide.
	 */
	private void OpenPriMsgActivity(String Showid,String toidl){
		LogDebugUtil.i(TAG, "OpenPriMsgActivity"+Showid);
		OpenPriMsg opm = new OpenPriMsg();
		opm.setShowid(Showid);
		opm.setFid(toidl);

			opm.setHomeImgUrl(m_hlt.getImgsrc());
			opm.setSunType(m_hlt.getSuntype());
			opm.setIspublic(m_hlt.ispublic);
			long isGongKai = PriMsgDBHelper.getInstance().getPriMsgGongKaiStatus(Showid, prtoid);
			opm.setIsgongkai(isGongKai);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		bundle.putParcelable("TEMP", opm);
		intent.putExtras(bundle);
		intent.setClass(this, PriMsgItemActivity.class);
		startActivity(intent);		
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	
	}	
	@Override
	protected void onResume() {
		super.onResume();
		// Poke state is queried again on every resume, so changes made in the private-message
		// screen show when returning.
		isShowTong(ShowID, prtoid);
		MobclickAgent.onPageStart(TAG); //统计页面
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);//统计页面
	}
	
	/**
	 * Reads this post's poke state asynchronously with the show id and the given user id. ISTong()
	 * == 0 marks the button as poked; any other value clears it. When the identity is public and
	 * the friend is known, the title shows the name, taken from the address book when the mobile
	 * number matches, with the number and the friend's avatar, and iskongka is set. A failure
	 * clears only istongta.
	 */
	public void isShowTong(String showid,String fid){
		PriMsgHomeStateTask getHome = new PriMsgHomeStateTask();
		getHome.setDataDownloadListener(new PriMsgHomeStateTask.DataDownloadListener() {

			@Override
			public void dataDownloadedSuccessfully(Object data) {
				final PriMsgHomeListItem llp = (PriMsgHomeListItem) data;
				ImageView ivtx = (ImageView)findViewById(R.id.image_mimitx);
				TextView tv_nick = (TextView)findViewById(R.id.Title_Text);
				if (llp.ISTong()==0 ) {
					((TextView) findViewById(R.id.tv_content_item_tongta)).setBackgroundResource(R.drawable.pl_tongta_guo);
					istongta = true;
					tv_nick.setText("(已捅,对方回捅后公开身份)");					
				}else {
					((TextView) findViewById(R.id.tv_content_item_tongta)).setBackgroundResource(R.drawable.pl_tongta);
					istongta = false;
					tv_nick.setText("(互捅后公开身份哦!快来捅吧)");
				}
				if (llp.getIsGongKai() > 0) {//是否公开身份信息
					long fid = StringUtils.convertString(llp.getFOnwerID());
					primsgfirendlist flist = primsgfirendlist.getInstance();
					primsgfrienditem item = flist.getfriend(fid);
					if(item != null)
					{
						
						String dText;
						dText = item.nickname;
						if(StringUtils.isEmpty(dText))
							dText = "未设置";
						if(StringUtils.isNotEmpty(item.mobile)){//获取匿名备注
							List<AddBookListItem> result = AddBookDBHelper.getInstance().GetAddBookInfo(item.mobile);
							if(result != null && result.size() > 0){
								String nameInContacts = result.get(0).getNick();
								if(StringUtils.isNotEmpty(nameInContacts))
									dText = nameInContacts;
							}
						}
						String uImageSrc = item.getPic();						
						tv_nick.setText(dText+":"+ item.mobile+"(公开)");

						ivtx.setImageResource(R.drawable.defalut_touxiang);
						imgloader.displayImage(uImageSrc, ivtx, options);
						iskongka = true;
					}else {
						tv_nick.setText("(互捅后公开身份哦!快来捅吧)");
					}
				}
			}
			
			@Override
			public void dataDownloadFailed() {
				istongta = false;
			}
		});
		getHome.execute("1",showid,fid);		
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// The poke is queued as a type-2 private message whose id is the current time in
		// milliseconds; the button is marked poked right away without waiting for delivery.
		if(requestCode == 42)
		{
			String Userid = KKeyeSharedPreferences.getInstance().getString("userid", "");
			PriMsgListItem pmlt = new PriMsgListItem();
			pmlt.setFromID(Userid);
			pmlt.setToID(m_hlt.getOnwerid());
			pmlt.setHomeImgUrl(m_hlt.getImgsrc());
			pmlt.setPriMsgID(String.valueOf(System.currentTimeMillis()));
			pmlt.setShowID(ShowID);
			pmlt.setSunType(m_hlt.getSuntype());
			pmlt.setMsgInfo(mContext.getString(R.string.tongta));
			pmlt.setMsgData(System.currentTimeMillis());
			pmlt.setMsgType(2L);
			pmlt.setSendstats(0L);
			pmlt.setIspublic(m_hlt.ispublic);
			ImOutputThread.getInstance().setMsg(pmlt);
			((TextView) findViewById(R.id.tv_content_item_tongta)).setBackgroundResource(R.drawable.pl_tongta_guo);
			istongta = true;
		}
		else if(requestCode == 50)
		{
			if(m_hlt != null)
			{
				if(http == null)
				{
					http = new Http(this);
				}			
				http.DeleteShow(m_hlt.getShowid());
				SysPreferences.putBoolean("delshow", true);
				finish();
			}
		}
	}

	/**
	 * Both dialogs put cancel on the neutral button, so neither extra button needs an action.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {
		
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		
	}

	public void QubaoSuccess(HttpJsonResponse jsonResponse) {
		JalleNexToast.makeText(HomeItemActivity.this, "举报成功,我们将在24之内做出处理", Toast.LENGTH_SHORT).show();
	}	
	public void FavouriteSuccess(HttpJsonResponse jsonResponse) {
		JalleNexToast.makeText(HomeItemActivity.this, "收藏成功.", Toast.LENGTH_SHORT).show();
	}	
	public void DeleteShowSuccess(HttpJsonResponse jsonResponse) {
	}
	/**
	 * The popup is built once and reused; its delete option stays hidden. The private-message
	 * option hides when the tapped commenter is the current user: commenter 123 with a stored user
	 * id of "123" hides it. A background drawable is set so taps outside dismiss the popup, which
	 * older platform versions require.
	 */
	public  void ShowPushSunWin()
	{		
		if(popWindow == null)
		{			
			LayoutInflater mLayoutInflater = (LayoutInflater)HomeItemActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = mLayoutInflater.inflate(R.layout.commentmorestep1, null);
			RelativeLayout qx = (RelativeLayout)view.findViewById(R.id.re_pl_more_qx);
			qx.setBackgroundResource(R.drawable.btn_corner_view);
			qx.setOnClickListener(this);
			
			RelativeLayout home = (RelativeLayout)view.findViewById(R.id.re_pl_more_home);
			home.setBackgroundResource(R.drawable.btn_corner_view);
			home.setOnClickListener(this);
			RelativeLayout del = (RelativeLayout)view.findViewById(R.id.re_pl_more_del);
			del.setVisibility(View.GONE);
			RelativeLayout pri = (RelativeLayout)view.findViewById(R.id.re_pl_more_pr);
			pri.setBackgroundResource(R.drawable.btn_corner_view);
			pri.setOnClickListener(this);

			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		View view = popWindow.getContentView();
		if(view != null)
		{
			RelativeLayout pri = (RelativeLayout)view.findViewById(R.id.re_pl_more_pr);
			long lcpuserid = m_cplt.getUserid();
			String mUserid = KKeyeSharedPreferences.getInstance().getString("userid", "");
			long lmuserid = StringUtils.convertString(mUserid);
			if(lcpuserid == lmuserid)
			{
				pri.setVisibility(View.GONE);
			}
			else
				pri.setVisibility(View.VISIBLE);
		}
		
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAtLocation(plView, Gravity.CENTER, 0, 0);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {

			}
			
		});
	}	
	
}
