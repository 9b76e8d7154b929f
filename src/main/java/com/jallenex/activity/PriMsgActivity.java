/*
 * Shows the private-message home list. Conversation summaries are read from a local database by
 * PriMsgHomeDBAsyncTask, and the requested row count grows by 10 on each pull-up. The peers on
 * screen are then sent to the server, and the public-status reply is merged into the adapter and
 * written back to the database on a worker thread. A receiver for "com.jallenex.messagehome" is
 * registered in onCreate and unregistered in onDestroy; it merges pushed items and reloads.
 * Confirmation dialogs link onClick to onPositiveButtonClicked through request codes, with the
 * tapped view kept in del between the two calls.
 */
package com.jallenex.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.adapter.PriMsgHomeAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.db.PriMsgHomeDBAsyncTask;
import com.jallenex.db.UserInfoDBHelper;
import com.jallenex.im.ImOutputThread;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgpubliclist;
import com.jallenex.struct.primsgpublistitem;
import com.jallenex.struct.primsgpubtojson;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriMsgActivity extends BaseActivity implements View.OnClickListener,IHttpListener,ISimpleDialogListener {
	private static String TAG = "PriMsgActivity";
	//Bind the view
	private PullToRefreshListView plView;
	private ImageView iv_primsg_comment;
	//receive broadcast
	private PriMsgReceiver Receiver = null;  
	//EMPTY txt tip
	private TextView loading_tip_txt;
	private  LinearLayout ll_data_loading;
	//数据适配器
	private PriMsgHomeAdapter pMsgAdapter;
	/**
	 * Number of rows asked of the database. It starts at 10, grows by 10 on each pull-up and is
	 * never reset, so every reload, including the one in onResume, asks for the whole count so
	 * far: 10, then 20, then 30.
	 */
	private int iCount=10;
	/**
	 * Built lazily with this activity passed in the first time a non-empty batch loads, then
	 * reused for later public-status requests.
	 */
	private Http http;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.primsg_home);
		
		// Clears the push-page marker only when it is 1; other values are left as they are.
		if(JalleNexTool.GetPUSHPAGE()==1){
			JalleNexTool.SetPUSHPAGE(0);
		}
		
        // When translucent status handling applies, the title placeholder strip is given the
        // status bar's height and made visible, so the content below starts under the bar.
        if (Utils.handleTranslucentStatus(this,false,0)) {
        	LinearLayout ll_title = (LinearLayout) this.findViewById(R.id.titlestatus);
        	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
            int SbHeight = Utils.getStatusBarHeight(this);
            layoutParams.height = SbHeight;
            ll_title.setLayoutParams(layoutParams);
            ll_title.setVisibility(View.VISIBLE);
        } 
        
		// Must be set before initUI, which reads KEYSUNTIP and writes KEYPRIMSGTIP through it.
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		
		initUI();
		
		// Binds the views used by showtip and hidetip; loading starts only in onResume, after
		// these fields are set.
		inittip();

		initListView();

		registerBroadcast();
		//请求重置漂浮未读消息数量
		Intent broadCast=new Intent();  
		broadCast.setAction("com.jallenex.messagemain");  
		broadCast.putExtra("IMSERVERKEY", 0);
	    sendBroadcast(broadCast);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadcast();
		// The adapter exists only if initListView ran, so clearing its data and the KEYPRIMSGTIP
		// flag happen together.
		if(pMsgAdapter!=null){
			pMsgAdapter.clearNetData();
			//重置首页飘浮提示消息
			SysPreferences.putBoolean("KEYPRIMSGTIP" , false);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//标记消息首页页面结束
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//请求高亮颜色设置
		SendBroadcast();
		//加载数据
		LoadMoreData();
		//获取漂浮消息
		JalleNexTool.getMsg(this);
		//Cancel Suntip
		 NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 // Cancels the notification posted with id 2 and zeroes the private-message counter while
		 // this screen is visible.
		 nm.cancel(2);
		 JalleNexTool.SetPrCnt(0);
		//标记消息首页页面Start
		MobclickAgent.onPageStart(TAG);	
		//设置评论提示
		boolean btip=SysPreferences.getBoolean("KEYSUNTIP", false);
		// Sets the marker both ways on each resume, whereas initUI only ever shows it.
		if(btip){
			iv_primsg_comment.setVisibility(View.VISIBLE);
		}else{
			iv_primsg_comment.setVisibility(View.GONE);
		}
	}
	//初始化listview
	private void initListView() {

		plView = (PullToRefreshListView) findViewById(R.id.lv_primsg_home);
		// Pauses image loading both while scrolling and while flinging, so rows do not fetch
		// images mid-scroll.
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),true, true));

		// 数据适配器
		pMsgAdapter = new PriMsgHomeAdapter(this);

		plView.setAdapter(pMsgAdapter);
		plView.getRefreshableView().setDivider(null);
		// Only pull-from-end is enabled, so the pull-down callback below is left empty.
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 下拉or上拉判断
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-up from a 10-row list asks for 20 rows; the next asks for 30.
				iCount = iCount + 10;
				LoadMoreData();
			}

		});
	}
	//加载消息数据 只从本地加载
	private void LoadMoreData() {
		// 异步加载
		PriMsgHomeDBAsyncTask PriMsgTask = new PriMsgHomeDBAsyncTask();
		PriMsgTask.setDataDownloadListener(new PriMsgHomeDBAsyncTask.DataDownloadListener() {
			@Override
			public void dataDownloadedSuccessfully(Object data) {
				@SuppressWarnings("unchecked")
				List<PriMsgHomeListItem> llp = (List<PriMsgHomeListItem>) data;
				// An empty result hides the list and shows the empty tip in its place.
				if (llp.size() <= 0) {
					if (ll_data_loading != null) {
					}
					showtip(plView,"没有私信哦!找朋友,找附近聊天吧!");
				} else {
					hidetip(plView);
					pMsgAdapter.AddListData(llp, 0);
					pMsgAdapter.notifyDataSetChanged();
					
					//异步更新个人公开信息
					List<primsgpubtojson> ppjson = new ArrayList<primsgpubtojson>();
					for(PriMsgHomeListItem pmlt:llp){
						primsgpubtojson pb = new primsgpubtojson();
						pb.setShowid(StringUtils.convertString(pmlt.getShowID()));
						pb.setToid(StringUtils.convertString(pmlt.getFOnwerID()));
						ppjson.add(pb);
					}
					if(ppjson.size()>0){
						if(http==null){
							http = new Http(PriMsgActivity.this);
						}
						http.getpub(ppjson.toString());
					}
				}
				// Reached on both the empty and non-empty paths, so the pull indicator always
				// stops.
				plView.onRefreshComplete();
			}
			@Override
			public void dataDownloadFailed() {
				LogDebugUtil.i(TAG ,"出错了.....");
				plView.onRefreshComplete();
			}
		});
		PriMsgTask.execute(iCount);
	}
	
	public void inittip(){
		ll_data_loading=(LinearLayout)findViewById(R.id.ll_data_loading);
		loading_tip_txt=(TextView)findViewById(R.id.loading_tip_txt);
	}
	
	/**
	 * Swaps the given view out for the tip panel and sets the panel's text.
	 */
	public void showtip(View view,String msg){
		ll_data_loading.setVisibility(View.VISIBLE);
		view.setVisibility(View.GONE);
		loading_tip_txt.setText(msg);
	}
	
	public void hidetip(View view){
		ll_data_loading.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String smsg=methodName+":"+status.getMessage();
		// A network-level failure replaces the "method:message" text with a fixed prompt to turn
		// the network on.
		if(status.getCode()==AjaxStatus.NETWORK_ERROR){
			smsg ="网络不可用,请打开网络后重试.";
		}
		// When rows are already shown, the error appears as a toast so the list stays visible;
		// with no rows, the tip panel takes the list's place.
		if (pMsgAdapter != null && pMsgAdapter.getCount() > 0) {
			JalleNexToast.makeText(this, smsg, Toast.LENGTH_SHORT).show();
		} else {
			showtip(plView, smsg);
		}
		plView.onRefreshComplete();
	}
	
	@Override
	public void onHttpError(String methodName, AjaxStatus status,HttpJsonResponse json) {
		// The message is shown only when a JSON body came back; the refresh indicator stops either
		// way.
		if(json!=null){
			String smsg=json.getMessage();
			showtip(plView, smsg);
		}
		plView.onRefreshComplete();
		
	}
	/**
	 * Merges the server's public-status list into the adapter on the calling thread, then persists
	 * it on a new thread. A null list leaves the screen unchanged.
	 */
	public void getpubSuccess(primsgpubliclist pplist) {
		if(pplist!=null){
			hidetip(plView);
			pMsgAdapter.updatedata(pplist);
			pMsgAdapter.notifyDataSetChanged();
			
			//写入数据库更新
			final primsgpubliclist temp=pplist;
			Thread write = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						PriMsgDBHelper dbHelper = PriMsgDBHelper.getInstance();
						UserInfoDBHelper uinfo=UserInfoDBHelper.getInstance();
						for(primsgpublistitem hlt:temp.items()){
							// Only items marked public are written. Each one updates its home row,
							// stores its friend info with uid set to toid, and is added to the
							// shared friend list.
							if(hlt.ispublic){
								dbHelper.updateHomeGongKai(hlt.showid,hlt.toid);
								//更新源数据,同时公开
								hlt.friendinfo.uid=hlt.toid;
								uinfo.additem(hlt.friendinfo);
								
								//更新公开状态
								primsgfirendlist flist=primsgfirendlist.getInstance();
								flist.add(hlt.friendinfo);
							}
						}
					} catch (Exception ex) {
						LogDebugUtil.e(TAG,ex.getMessage());
					}
				}
			});
			write.start();
		}
	}

	//accept android keyup event
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. Back goes to the home screen, and returning false leaves the
		// event unconsumed.
		if (keyCode == 4) {
			ActivityGoToUtils.GoHome(this, SysPreferences, false);
		}
		return false;
	}

	private void initUI() {
		ImageView ivHome = (ImageView) findViewById(R.id.image_private_message);
		ivHome.setSelected(true);
		
		FrameLayout fl_home = (FrameLayout) this
				.findViewById(R.id.frame_home);
		fl_home.setOnClickListener(this);

		FrameLayout fl_search = (FrameLayout) this
				.findViewById(R.id.frame_search);
		fl_search.setOnClickListener(this);

		FrameLayout fl_message = (FrameLayout) this
				.findViewById(R.id.frame_private_message);
		fl_message.setOnClickListener(this);

		FrameLayout fl_people = (FrameLayout) this
				.findViewById(R.id.frame_people);
		fl_people.setOnClickListener(this);

		ImageView ivHome0 = (ImageView) findViewById(R.id.image_pushsun);
		ivHome0.setOnClickListener(this);

		//back
		ImageView ivHome1 = (ImageView) findViewById(R.id.iv_primsg_back);
		ivHome1.setOnClickListener(this);
		
		//del all
		ImageView ivHome2 = (ImageView) findViewById(R.id.primsg_btn_del_all);
		ivHome2.setOnClickListener(this);
		
		iv_primsg_comment=(ImageView)findViewById(R.id.image_home_remind_comment);
		// Shows the comment marker only when KEYSUNTIP is set; otherwise the layout's default
		// visibility stays until onResume sets it.
		boolean btip=SysPreferences.getBoolean("KEYSUNTIP", false);
		if(btip){
			iv_primsg_comment.setVisibility(View.VISIBLE);
		}
		//重置首页飘浮提示消息
		SysPreferences.putBoolean("KEYPRIMSGTIP" , false);

	}
	/**
	 * View whose delete or poke button was tapped. It is kept here because onPositiveButtonClicked
	 * receives only the request code, and that method reads the view's tag.
	 */
	View del=null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_home:
			ActivityGoToUtils.GoHome(this,SysPreferences,false);
			break;
		case R.id.frame_search:
			ActivityGoToUtils.GoSearch(this);
			break;
		case R.id.frame_people:
			ActivityGoToUtils.GoComment(this);
			break;
		case R.id.image_pushsun:
			ActivityGoToUtils.GoHome(this,SysPreferences,true);
			break;
		case R.id.iv_primsg_back:
			finish();
			break;
		case R.id.primsg_btn_del_all://Delete All
			// An empty list gets an information dialog, code 55, which onPositiveButtonClicked
			// does not handle. A non-empty list gets the delete-all confirmation, code 44.
			if (pMsgAdapter.getCount() <= 0) {
				SimpleDialogFragment.createBuilder(this,getSupportFragmentManager()).setCancelable(true).setTitle("")
				.setMessage("私信列表为空哦!").setPositiveButtonText(" 我知道了")
				.setRequestCode(55)
				.show();
			} else {
				SimpleDialogFragment.createBuilder(this,getSupportFragmentManager()).setCancelable(true).setTitle("").setMessage("您确定删除全部私信？")
						.setPositiveButtonText(" 确定")
						.setNeutralButtonText("取消")
						.setRequestCode(44)
						.show();
			}
			break;
		case R.id.tv_primsg_item_sex://点击所有都打开
		case R.id.tv_primsg_content://点击所有都打开
		case R.id.iv_primsg_image://点击所有都打开
			// Each of these row views carries its PriMsgHomeListItem as its tag. The unread count
			// is zeroed in memory and in the database before the conversation opens.
			PriMsgHomeListItem pmlt=(PriMsgHomeListItem)v.getTag();	
			pmlt.setTipNum(0);
			pMsgAdapter.notifyDataSetChanged();
			PriMsgDBHelper.getInstance().UpdatePrimsgHome(pmlt.getShowID(), pmlt.getFOnwerID(), 0, "");	
			OpenPriMsgActivity(pmlt);	
			
			break;
		case R.id.iv_primsg_item_right_tt:
			del=v;
			SimpleDialogFragment.createBuilder(this,getSupportFragmentManager()).setCancelable(true).setTitle(" ")
			.setMessage("你正在悄悄的捅TA一下，如果对方回捅你们会互相公开电话号码身份，是否悄悄捅他一下？")
			.setPositiveButtonText(" 确定")
			.setNeutralButtonText("取消")
			.setRequestCode(43)
			.show();
			break;
		case R.id.iv_primsg_del:
			del=v;
			SimpleDialogFragment.createBuilder(this,getSupportFragmentManager()).setCancelable(true).setTitle("").setMessage("您确定删除本条私信？")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消")
					.setRequestCode(42)
					.show();
			break;
		default:
			break;
		}
	}
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Code 42 removes the tagged row from the adapter.
		if (requestCode == 42) {//单条删除
			if(del!=null){
				PriMsgHomeListItem pmlt=(PriMsgHomeListItem)del.getTag();
				pMsgAdapter.delete(pmlt);
				pMsgAdapter.notifyDataSetChanged();
			}
		}else if(requestCode==43){
			if(del!=null){
				PriMsgHomeListItem pmltt=(PriMsgHomeListItem)del.getTag();
				// Code 43 builds a type-2 message from the current user to the row's owner. The
				// current time in milliseconds serves as both its id and its timestamp, and
				// sendstats is 0. ImOutputThread sends it asynchronously, and the tapped button is
				// then hidden.
				String Userid = KKeyeSharedPreferences.getInstance().getString("userid", "");
				PriMsgListItem pmlt = new PriMsgListItem();
				pmlt.setFromID(Userid);
				pmlt.setToID(pmltt.getFOnwerID());
				pmlt.setPriMsgID(String.valueOf(System.currentTimeMillis()));
				pmlt.setShowID(pmltt.getShowID());
				pmlt.setMsgInfo(mContext.getString(R.string.tongta));
				pmlt.setMsgData(System.currentTimeMillis());
				pmlt.setMsgType(2);
				pmlt.setSendstats(0);
				pmlt.setIspublic(pmltt.getIspublic());
				
				//分发到异步发送
				ImOutputThread.getInstance().setMsg(pmlt);
				
				JalleNexToast.makeText(this, "捅了它一下.", Toast.LENGTH_SHORT).show();
				((ImageView)del).setVisibility(View.GONE);
				
			}
		}else if (requestCode == 44) {
			// Code 44 clears the adapter and deletes every stored private message.
			pMsgAdapter.clearNetData();
			pMsgAdapter.notifyDataSetChanged();
			PriMsgDBHelper.getInstance().deleteAll();
		}
		
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		
	}
	
	/**
	 * 打开私信列表界面
	 */
	private void OpenPriMsgActivity(PriMsgHomeListItem pmlt) {
		// Packs the row's ids, public flags and image URL into a Parcelable under "TEMP", then
		// starts PriMsgItemActivity with a left slide transition.
		LogDebugUtil.i(TAG ,"OpenPriMsgActivity" + pmlt.getShowID() + ":ONWER"
				+ pmlt.getFOnwerID());
		OpenPriMsg opm = new OpenPriMsg();
		opm.setShowid(pmlt.getShowID());
		opm.setFid(pmlt.getFOnwerID());
		opm.setIsgongkai(pmlt.getIsGongKai());
		opm.setHomeImgUrl(pmlt.getImageUrl());
		//设置公开状态
		opm.setIspublic(pmlt.getIspublic());

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("TEMP", opm);
		intent.putExtras(bundle);
		intent.setClass(PriMsgActivity.this, PriMsgItemActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	
	// 注册广播
	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.jallenex.messagehome");
		Receiver = new PriMsgReceiver();
		registerReceiver(Receiver, inf);  
	}
	// 注销广播
	private void unregisterBroadcast() {
		if (Receiver != null) {
			try{
			// Tolerates a receiver that was never registered, but rethrows any other
			// IllegalArgumentException; nulling Receiver makes repeat calls do nothing.
			unregisterReceiver(Receiver);
			}catch(IllegalArgumentException e){
				 LogDebugUtil.i(TAG , "PriMsgAcitvity:--->" + e.getMessage());
		        if (e.getMessage().contains("Receiver not registered")) {
		 
		        } else {
		// 除了上面这个原因，还有可能是其他原因导致的异常，这里重新抛出
		            throw e;
		        }
			}
			Receiver = null;
		}
	}
	
	//请求高亮颜色
	private void SendBroadcast() {
		Intent broadCast=new Intent();  
		// Sends IMSERVERKEY 1 on "com.jallenex.type" on every resume.
		broadCast.setAction("com.jallenex.type");  
		broadCast.putExtra("IMSERVERKEY", 1);
	    sendBroadcast(broadCast);
	}
	
	/**
	 * Reads the same IMSERVERKEY extra in two ways: as an int for the comment marker, and as a
	 * list of maps for new rows. Each read has its own try, so the one that does not match the
	 * extra's type fails without blocking the other.
	 */
	private class PriMsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			//comment tip
			try{
				// getIntExtra returns the default 0 when the extra is missing or is not an int, so
				// only the value 101 shows the marker and persists KEYSUNTIP.
				int temp=intent.getIntExtra("IMSERVERKEY", 0);
				if(temp>0){
					if(temp==101){
						iv_primsg_comment.setVisibility(View.VISIBLE);
						SysPreferences.putBoolean("KEYSUNTIP", true);
					}
				}
			}catch(Exception ex){
			}
			
			
			try {
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) intent
						.getSerializableExtra("IMSERVERKEY");
				// Each map's "item" entry is added to the adapter. A missing or non-list extra
				// throws here and is swallowed.
				for (int i = 0; i < data.size(); i++) {
					PriMsgHomeListItem home = (PriMsgHomeListItem) data.get(i).get("item");
					pMsgAdapter.Adddata(home);
				}
				pMsgAdapter.notifyDataSetChanged();
				// Reloads from the database after the merge, so the list matches what is stored.
				LoadMoreData();
			} catch (Exception ex) {

			}
		}
	}

}
