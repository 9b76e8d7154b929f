/*
 * Entry screen that creates the launcher shortcut once and then routes the user. On first run it
 * goes to the guide screen. Otherwise, after one second, it goes to login, or, for a logged-in
 * user, to the page named by a pending push or to home.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.ShortCutUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

	/**
	 * Delay in milliseconds before GoHome runs.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 1000;
	private boolean createShortCut = true;
	private static boolean isInit = false;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		// The flag defaults to true and is stored as false after the first creation, so the
		// shortcut is made only once.
		createShortCut = SysPreferences.getBoolean("createShortCut",true);
		SysPreferences.putBoolean("mimiruning", true);
		initSplash();

		if (createShortCut) {
			createShortCut();// 创建快捷方式
			SysPreferences.putBoolean("createShortCut", false);
		}

		int isfirst = SysPreferences.getInt("showGuide", 0);

		// A stored showGuide of 0 or less goes to the guide at once, with no delay.
		if (isfirst <= 0) {
			Intent intent = new Intent();
			intent.setClass(this, FirstStartActivity.class);
			startActivity(intent);
			this.finish();
		}

		else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					GoHome();
				}
			}, SPLASH_DISPLAY_LENGHT);
		}
	}

	public void GoHome() {

		boolean islogin = SysPreferences.getBoolean("isLogin", false);

		if (!islogin) {
			Intent intent = new Intent();
			intent.setClass(this, RegLoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			this.finish();
		} else {
			// When the manager holds a home activity, it is reused through goHome; otherwise
			// HomeActivity is started. In both cases, push page type 1 opens private messages and
			// type 2 opens comments instead.
			Activity ac = KKeyeActivityMgr.getInstance().GetHome();
			if (ac == null) {
				Long pagetype = JalleNexTool.GetPUSHPAGE();
				if (pagetype == 1) {
					Intent intent = new Intent();
					intent.setClass(this, PriMsgActivity.class);
					startActivity(intent);
				} else if (pagetype == 2) {
					Intent intent = new Intent();
					intent.setClass(this, CommentActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, HomeActivity.class);
					startActivity(intent);
				}
			} else {
				Long pagetype = JalleNexTool.GetPUSHPAGE();
				if (pagetype == 1) {
					Intent intent = new Intent();
					intent.setClass(this, PriMsgActivity.class);
					startActivity(intent);
				} else if (pagetype == 2) {
					Intent intent = new Intent();
					intent.setClass(this, CommentActivity.class);
					startActivity(intent);
				} else
					KKeyeActivityMgr.getInstance().goHome();
			}

			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			this.finish();
		}
		
		// exitlogin is reset to 0 on both the logged-out and the logged-in path.
		SysPreferences.putInt("exitlogin", 0);
	}

	private void createShortCut() {
		ShortCutUtils.addShortCut(this);
	}

	private void initSplash() {
		setContentView(R.layout.splash);
	}
}
