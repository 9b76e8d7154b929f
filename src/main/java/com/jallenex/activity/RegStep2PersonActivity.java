/*
 * Registration step that collects a nickname and a sex, checks them on the device and sends them
 * through Http.USetPensonInfo. The submit image validates the input, shows the progress bar and
 * posts the request. The result comes back through USetPensonInfoSuccess or one of the onHttpError
 * overloads, each of which hides the bar. On success the values are saved to SysPreferences,
 * isSexOK is set and the photo step opens, and onResume then refills the form from those saved
 * values instead of clearing it. The skip link opens the photo step without sending anything.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.regex.Pattern;

/**
 * RegStep2Person Class
 */
public class RegStep2PersonActivity extends BaseActivity implements View.OnClickListener, IHttpListener {
	private RelativeLayout rl_line; 
	private EditText edittext_name;
	/***网络类*/
	private Http http;
	private SmoothProgressBar smoothprogressbar;
	private android.widget.TextView tv_hulue;
	/**昵称*/
	private String nick ="";
	/**性别*/
	private int intSex = 0;
	/**输入框图片*/
	private ImageView iv_man,iv_woman,iv_regstep_person;
	private 	Boolean isNicOK = false;
	/**
	 * Set true only by a successful submit; onResume reads it to choose between clearing the form
	 * and restoring the saved nickname and sex.
	 */
	private 	Boolean isSexOK = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regstep2person);
		// With a translucent status bar, the title spacer is sized to the status bar height and
		// shown, so the layout starts below the bar.
		if(Utils.handleTranslucentStatus(this,false,0)){//沉浸式通知栏开启
			LinearLayout ll_title = (LinearLayout) this.findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(RegStep2PersonActivity.this);
			layoutParams.height=SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
		ImageView iv_back = (ImageView) this.findViewById(R.id.mysuninfo_img_back);
		iv_back.setVisibility(View.GONE);
		edittext_name = (EditText) this.findViewById(R.id.edittext_name);
		edittext_name.setOnClickListener(this);
		edittext_name.setText("");
		iv_man = (ImageView) this.findViewById(R.id.iv_man);
		iv_man.setImageResource(R.drawable.search_radio_defort);
		iv_man.setOnClickListener(this);
		iv_woman = (ImageView) this.findViewById(R.id.iv_woman);
		iv_woman.setImageResource(R.drawable.search_radio_defort);
		iv_woman.setOnClickListener(this);
		iv_regstep_person = (ImageView) this.findViewById(R.id.iv_regstep_person);
		iv_regstep_person.setOnClickListener(this);
		tv_hulue = (TextView) this.findViewById(R.id.tv_hulue);
		tv_hulue.setOnClickListener(this);
		smoothprogressbar = (SmoothProgressBar) this.findViewById(R.id.smoothprogressbar);
		rl_line = (RelativeLayout) this.findViewById(R.id.rl_line); 
		// The form itself is reset in onResume, which runs after onCreate; here only the progress
		// views are hidden and the current user is added to the friend list.
		hideprogressbar();
		updatefriend();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_man:
			// 选择男
			intSex =1;
			iv_man.setImageResource(R.drawable.search_radio_sex);
			iv_woman.setImageResource(R.drawable.search_radio_defort);
			break;
		case R.id.iv_woman:
			// 选择女
			intSex = 2;
			iv_woman.setImageResource(R.drawable.search_radio_sex);
			iv_man.setImageResource(R.drawable.search_radio_defort);
			break;
		case R.id.iv_regstep_person:
			// The stored avatar path is cleared before each submit attempt, whatever the
			// validation result.
			SysPreferences.putString("USERIMAG","");
			if(edittext_name!=null){
				nick = edittext_name.getText().toString().trim();
		        if(nick != null){
					if (nick.equals("")) {
						JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					// Pattern.matches needs the whole nickname to match: one or more ASCII
					// letters, digits, underscores, hyphens or CJK ideographs in U+4E00 to U+9FA5.
					// For example "tom_1" passes, while "tom 1" fails on the space.
					String regEx ="[[a-zA-Z0-9_-][\u4e00-\u9fa5]]+";
					boolean res = Pattern.matches(regEx, nick);
					if (!res) {
						JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称中有特殊符号",Toast.LENGTH_SHORT).show();
						return;
					}
					// A false result from validateStrByLength with limit 12 stops the submit; the
					// message shown puts the cap at six Chinese characters.
					if(!JalleNexTool.validateStrByLength(nick, 12)){
						JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称最多6个汉字", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// The done image appears once the nickname passes; the missing-sex branch
					// below puts the plain image back.
					iv_regstep_person.setImageResource(R.drawable.regstep_person_info_ok);
		        }
			}
			
			// Sex is 0 by default and after the skip link; the two radio images set 1 or 2, so
			// this fires until the user picks one.
			if(intSex == 0){
				hideprogressbar();
				iv_regstep_person.setImageResource(R.drawable.regstep_person_info);
				JalleNexToast.makeText(RegStep2PersonActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// From here the bar stays visible until a response or error callback hides it.
			showprogressbar();
			setPensonInfo(nick,intSex);
			break;
		case R.id.tv_hulue:
			// Skipping wipes the nickname and sex and starts the photo step with no request.
			// isSexOK keeps its value, so what onResume shows on return still depends on any
			// earlier successful submit.
			intSex =0;
			edittext_name.setText("");
			nick = "";
			iv_woman.setImageResource(R.drawable.search_radio_defort);
			iv_man.setImageResource(R.drawable.search_radio_defort);
			Intent intent = new Intent(this, RegStep2PersonPhotoActivity.class);
			startActivity(intent);
			hideprogressbar();
			iv_regstep_person.setImageResource(R.drawable.regstep_person_info);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideprogressbar();
		// This branch also runs on first display, so a fresh screen starts with no sex, an empty
		// name and the plain submit image.
		if(!isSexOK){
			intSex = 0;
			edittext_name.setText("");
			iv_woman.setImageResource(R.drawable.search_radio_defort);
			iv_man.setImageResource(R.drawable.search_radio_defort);
			iv_regstep_person.setImageResource(R.drawable.regstep_person_info);
		}else{
			// After a successful submit the form is refilled from SysPreferences. NICK falls back
			// to the current nick, and USEX falls back to 1, which selects the male image.
			nick =  SysPreferences.getString("NICK", nick);
			edittext_name.setText(nick);
			intSex =  SysPreferences.getInt("USEX", 1);
			if(intSex ==1){
				iv_man.setImageResource(R.drawable.search_radio_sex);
				iv_woman.setImageResource(R.drawable.search_radio_defort);
			}
			if(intSex ==2){
				iv_woman.setImageResource(R.drawable.search_radio_sex);
				iv_man.setImageResource(R.drawable.search_radio_defort);
			}
			iv_regstep_person.setImageResource(R.drawable.regstep_person_info_ok);
		}
	}
	
	/**
	 * 注册成功,本地添加好友
	 */
	public void updatefriend() {
		// Builds a friend entry for the current user from KKeyeSharedPreferences (userid,
		// USERIMAG, NICK, and USEX with a default of 0) and adds it to the shared primsgfirendlist
		// instance. It runs from onCreate and again after a successful submit.
		primsgfrienditem item = new primsgfrienditem();
		item.uid = StringUtils.convertString(KKeyeSharedPreferences.getInstance().getString("userid", ""));
		item.setPic(KKeyeSharedPreferences.getInstance().getString("USERIMAG", ""));
		item.nickname =	KKeyeSharedPreferences.getInstance().getString("NICK", "");
		item.sex =	KKeyeSharedPreferences.getInstance().getInt("USEX", 0);
		primsgfirendlist flist = primsgfirendlist.getInstance();
		flist.add(item);
		String token = KKeyeSharedPreferences.getInstance().getString("token", "");
	}
    
	/**
	 * 设置昵称性别
	 * @param content 昵称
	 * @param type 性别
	 */
	private void setPensonInfo(String content,int type){
		// Created on the first submit and reused for later ones.
		if(http==null){
			http = new Http(RegStep2PersonActivity.this);
		}
		// The sex is 1 or 2 here, since 0 was rejected in onClick, and is passed through
		// StringUtils.convertNumber.
		http.USetPensonInfo(content,StringUtils.convertNumber(type));
	}
	
	
	/**
	 * 设置用户昵称和性别回调
	 * @param response
	 */
	public void USetPensonInfoSuccess(HttpJsonResponse response)  {
		if(response == null){
			JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称和性别设置失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only an ok response saves NICK, USEX and an empty USERIMAG, sets isSexOK and opens the
		// photo step.
		if(response.isOk()){
			isSexOK = true;
			SysPreferences.putString("NICK",nick);
			SysPreferences.putInt("USEX",intSex);
			SysPreferences.putString("USERIMAG","");
			hideprogressbar();
			iv_regstep_person.setImageResource(R.drawable.regstep_person_info_ok);
			JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称和性别设置成功", Toast.LENGTH_SHORT).show();
			hideprogressbar();
			Intent intent = new Intent(this, RegStep2PersonPhotoActivity.class);
			startActivity(intent);
			
			updatefriend();
			return;
		}
	}
	
	/**
	 * Transport failures show a retry message and restore the plain submit image so the user can
	 * submit again.
	 */
	public void onHttpError(String methodName, AjaxStatus status) {
		JalleNexToast.makeText(RegStep2PersonActivity.this, "网络错误,请重试.", Toast.LENGTH_SHORT).show();
		hideprogressbar();
		iv_regstep_person.setImageResource(R.drawable.regstep_person_info);
	}

	/**
	 * The overload that carries a JSON body reports that setting the nickname and sex failed.
	 */
	public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {
		hideprogressbar();
		iv_regstep_person.setImageResource(R.drawable.regstep_person_info);
		JalleNexToast.makeText(RegStep2PersonActivity.this, "昵称和性别设置失败", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 显示滚动条
	 */
	private void showprogressbar() {
		// rl_line is hidden here as well as in hideprogressbar.
		smoothprogressbar.setVisibility(View.VISIBLE);
		rl_line.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏滚动条
	 */
	private void hideprogressbar() {
		smoothprogressbar.setVisibility(View.GONE);
		rl_line.setVisibility(View.GONE);
	}
	/**
	 * 屏蔽返回事件
	 */
	public boolean  onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the default back handling is not started
		// from here; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
