/*
 * Settings screen that sends each tapped row or button to one action. One row shows or hides an
 * invite panel. From that panel the user can share the app through QQ or WeChat. Other rows open
 * the password change screen, sync the address book in the background, clear image caches and
 * check for updates through UmengUpdateAgent. Logging out opens a confirmation dialog with request
 * code 43, and onPositiveButtonClicked performs the logout only for that code.
 */
package com.jallenex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.AddBookAsyncTask;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.share.sharebyqq;
import com.jallenex.share.sharebyweixin;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class PersonalSetActivity extends BaseActivity implements IHttpListener,View.OnClickListener,ISimpleDialogListener
{
	
	/**
	 * Invite panel holding the share buttons; the invite row toggles it and each share action
	 * hides it.
	 */
	private LinearLayout yqfriend;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.personalsetactivity);
		if(Utils.handleTranslucentStatus(this, false,0)){
			LinearLayout ll_title = (LinearLayout)findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight=Utils.getStatusBarHeight(this);
			layoutParams.height=SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
		initUI();
		
	}
    
	private void initUI()
	{
		
		ImageView imgBack = (ImageView) findViewById(R.id.mysuninfo_img_back);
		imgBack.setOnClickListener(this);  
		
		RelativeLayout imgf = (RelativeLayout) findViewById(R.id.rl_layout_set);
		imgf.setOnClickListener(this); 
		
		RelativeLayout imgmobile = (RelativeLayout) findViewById(R.id.rl_layout_set2);
		imgmobile.setOnClickListener(this); 
		
		RelativeLayout imgtongbu = (RelativeLayout) findViewById(R.id.rl_layout_set3);
		imgtongbu.setOnClickListener(this); 
		
		RelativeLayout imgql = (RelativeLayout) findViewById(R.id.rl_layout_set4);
		imgql.setOnClickListener(this); 
		
		RelativeLayout imgver = (RelativeLayout) findViewById(R.id.rl_layout_set5);
		imgver.setOnClickListener(this); 
		
		TextView imgtc = (TextView) findViewById(R.id.myinfo_txt_musun_tc);
		imgtc.setOnClickListener(this); 
		
		// The variable names do not match the view ids; onClick dispatches on the ids, so the QQ
		// id leads to QQ sharing.
		TextView imgwx = (TextView) findViewById(R.id.tv_step4_share_qq);
		imgwx.setOnClickListener(this); 
		
	    TextView imgqq = (TextView) findViewById(R.id.tv_step4_share_weixin); 
		imgqq.setOnClickListener(this); 
		
		yqfriend = (LinearLayout) findViewById(R.id.rl_layout_setyq);
		
		RelativeLayout rl_layout_res_pwd = (RelativeLayout) findViewById(R.id.rl_layout_res_pwd);
		rl_layout_res_pwd.setOnClickListener(this); 
		
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.mysuninfo_img_back:
			PersonalSetActivity.this.finish();
			break;
     // Flips the invite panel between GONE and VISIBLE; a panel in the INVISIBLE state would
     // become GONE.
     case R.id.rl_layout_set:
         if(null != yqfriend)
         {
        	 if(yqfriend.getVisibility() == View.GONE)
        		 yqfriend.setVisibility(View.VISIBLE);
        	 else
        		 yqfriend.setVisibility(View.GONE);
         }
         break;     
         
     case R.id.tv_step4_share_qq:
     
         if(null != yqfriend)
         {
        	 yqfriend.setVisibility(View.GONE);
         }
         
         { 
     		
     		// Every callback of the listener is empty, so the share result is not reported to the
     		// user.
     		sharebyqq  shareqq = new sharebyqq(PersonalSetActivity.this,new IUiListener() {
     			
     			@Override
     			public void onComplete(Object response) {
     				
     			}
     			
     			@Override
     			public void onCancel() {
     				
     				
     			}
     			
     			@Override
     			public void onError(UiError error) { 
     			}
     		});
     		
     		// Same caption and logo as the WeChat branch below; both attach
     		// ShareContent.IMAGE_PATH as the code image before sending.
     		ShareContent content = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO,"0",
     				null,"无所顾及的晒,还原最真实的朋友圈",PackageConfig.ShareLogo);	     		
     		content.setDimensionalcode(ShareContent.IMAGE_PATH);
     		shareqq.ShareToQQ(content);
         }
     	
         break;

     	
     case R.id.tv_step4_share_weixin:   //微信好友  
     	
     	if(null != yqfriend)
         {
     	   yqfriend.setVisibility(View.GONE);
         }
    	 
     	{
     		shareAppKeyUtils.CheckValue();
    		ShareContent content = new ShareContent(shareAppKeyUtils.SHARE_SHUOSHUO,"",
    				null,"无所顾及的晒,还原最真实的朋友圈",PackageConfig.ShareLogo);
    		
    		content.setDimensionalcode(ShareContent.IMAGE_PATH);
    		// Shared singleton sender; false is passed as the second argument of share.
    		sharebyweixin  shareweixin = sharebyweixin.getInstance();
    		shareweixin.share(content, false);
     	}
		 
     	break;   
     	
     case R.id.rl_layout_res_pwd:// 修改密码
    	 
    	 {
          	  Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PersonChagePasswordActivity.class);
                startActivity(intent);
    	 }
     	break;   
     	
     case R.id.rl_layout_set3:     //同步通信录
    	 {
        	 // The toast shows at once, but the work runs in AddBookAsyncTask; the listener shows
        	 // the finish or failure toast when the task reports back.
        	 JalleNexToast.makeText(this, "正在同步，请稍后...", Toast.LENGTH_SHORT).show();
        	 AddBookAsyncTask addbook = new AddBookAsyncTask();
        	 addbook.setDataDownloadListener(new AddBookAsyncTask.DataDownloadListener()
        	 {
        		 
            	   @Override
					public void dataDownloadedSuccessfully(Object data)
            	   {
            		   JalleNexToast.makeText(PersonalSetActivity.this, "同步完成", Toast.LENGTH_SHORT).show();
            	   }

            	   @Override
					public void dataDownloadFailed()
            	   {
            		   JalleNexToast.makeText(PersonalSetActivity.this, "同步有误，请重试", Toast.LENGTH_SHORT).show();
            	   }
       		 
        	 });
        	 addbook.execute(1);
    	 }
     	
     	break; 
     	
     case R.id.rl_layout_set4:     //清理缓存
    	 {
        	 // Deletes the two image directories, then empties the image loader's memory and disk
        	 // caches. All of it runs on the UI thread before the done toast, so large caches
        	 // stall the screen until cleared.
        	 JalleNexToast.makeText(this, "正在清理，请稍后...", Toast.LENGTH_SHORT).show();
        	 ImageUtil.delAllFile(ImageUtil.getDir());
        	 ImageUtil.delAllFile(ImageUtil.getSelfDir());
        	 ImageLoader.getInstance().clearMemoryCache();
        	 ImageLoader.getInstance().clearDiskCache();
        	 JalleNexToast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
    	 }
     	
     	break;  
     	
     case R.id.rl_layout_set5:
     	checkVersion();
     	break;
     	
     case R.id.myinfo_txt_musun_tc:
      	 
     	// Request code 43 links this dialog to onPositiveButtonClicked; the neutral button and
     	// cancelling do nothing.
     	SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
		 .setCancelable(true)
		.setTitle("")
			.setMessage("   您确定退出吗 ？")
			.setPositiveButtonText("确定")
			.setNeutralButtonText("取消")
			.setRequestCode(43)
			.show();
    	 
    	 break;

		default:
			break;
		}
	}
	
	@Override
	public void onHttpError(String methodName, AjaxStatus status,HttpJsonResponse json) {
	}
	
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		}

	
	//检测更新，升级
	private void checkVersion()
	{
		
		// Configured before update is called: the check runs only on Wi-Fi and never pops up on
		// its own, so every outcome goes through the listener below.
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					     @Override
					     public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo)
					     {
					         // Status codes outside 0 to 3 fall through the switch with no
					         // feedback; code 0 with null info also shows nothing.
					         switch (updateStatus) 
					         {
					         case 0: // has update
					        	 if(updateInfo != null)
					        		 UmengUpdateAgent.showUpdateDialog(PersonalSetActivity.this.mContext, updateInfo);
					             break;
					         case 1: // has no update
					        	 JalleNexToast.makeText(PersonalSetActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
					             break;
					         case 2: // none wifi
					        	 JalleNexToast.makeText(PersonalSetActivity.this, "请连接wifi在更新", Toast.LENGTH_SHORT).show();
					             return;
					         case 3: // time out
					        	 JalleNexToast.makeText(PersonalSetActivity.this, "请求超时，检查网络是否正常后请重试", Toast.LENGTH_SHORT).show();
					             break;
					         }
					     }
					 });
		
		UmengUpdateAgent.update(this);
			
	}
	
	//显示版本更新提示
	private void showUpdateDialog(final String downloadUrl, String message)
	{  
	        AlertDialog.Builder updateAlertDialog = new AlertDialog.Builder(this);
	        updateAlertDialog.setIcon(R.drawable.ic_launcher);
	        updateAlertDialog.setTitle(R.string.app_name);
	        updateAlertDialog.setMessage(getString(R.string.app_name,message));  
	        updateAlertDialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener()
	        {               
	                @Override
	                public void onClick(DialogInterface dialog, int which)
	                {
	                        dialog.dismiss();
	                        // 下载新版本
	                        try
	                        {
	                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	                        } 
	                        catch (Exception ex){}            
	                }         
	        })
	        
	        .setPositiveButton("以后再说", null);
	        
	        // Skipped when the activity is finishing, since a dialog cannot be attached to a
	        // window that is being closed.
	        if(!isFinishing())
	        	updateAlertDialog.show();
	        	
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) 
	{
			// Only the logout dialog uses code 43, so other dialogs sharing this listener cannot
			// trigger logout.
			if(requestCode == 43)
			{
			
				// Clears the login flag and records the exit before the manager's exitlogin, so
				// any screen opened next sees the user as logged out.
				KKeyeSharedPreferences.getInstance().putBoolean("isLogin", false);
				
				
				SysPreferences.putInt("exitlogin", 1);
				
				KKeyeActivityMgr.getInstance().exitlogin();
				
				Intent intent = new Intent();
		        intent.setClass(this, RegLoginActivity.class);
		        startActivity(intent);
		        // Applied right after startActivity so the login screen slides in; finish then
		        // removes this screen from the back stack.
		        PersonalSetActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				PersonalSetActivity.this.finish();
			}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode)
	{
	
		
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) 
	{
		
	}
}
