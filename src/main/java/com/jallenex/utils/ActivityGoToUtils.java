/*
 * Routes navigation between the app's screens: each method starts, or brings forward, a target
 * activity and, unless the caller is HomeActivity, finishes the caller so it leaves the back
 * stack. Home is reached through the activity manager's existing home instance when there is one,
 * so a second copy is not launched. Opening a followed user's page goes to the comment screen when
 * that user's id matches the stored "userid". Otherwise it opens the user's page for a result and
 * keeps the caller alive.
 */
package com.jallenex.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallenex.activity.CommentActivity;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.MysunActivity;
import com.jallenex.activity.OtherSunActivity;
import com.jallenex.activity.PriMsgActivity;
import com.jallenex.activity.SearchActivity;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.struct.JsonGuanzhuItem;

public class ActivityGoToUtils {

	/**
	 * 首页跳转
	 * 
	 * @param ac
	 * @param kksp
	 * @param ispz
	 */
	public static void GoHome(Activity ac, KKeyeSharedPreferences kksp,
			boolean ispz) {
		// Saved before either branch runs, so the flag is written whether home is reused or
		// started fresh.
		kksp.putBoolean("gohome", ispz);// 判断是否跳转去家页面
		if (KKeyeActivityMgr.getInstance().GetHome() != null) {
			KKeyeActivityMgr.getInstance().goHome();
		} else {
			Intent intent = new Intent();
			intent.setClass(ac, HomeActivity.class);
			intent.putExtra("type", 0);
			ac.startActivity(intent);
		}
		// A caller that is HomeActivity is kept; any other caller is finished, and finish is
		// skipped when it is already finishing.
		if (ac instanceof HomeActivity) {
			// 若当前是 home 则不进行任何操作
		} else {
			if (!ac.isFinishing()) {
				ac.finish();
			}
		}
	}

	/**
	 * 评论点击外部跳
	 * 
	 * @param ac
	 */
	public static void GoComment(Activity ac) {
		Intent intent = new Intent();
		intent.setClass(ac, CommentActivity.class);
		ac.startActivity(intent);
		if (ac instanceof HomeActivity) {
			// 若当前是 home 则不进行任何操作
		} else {
			if (!ac.isFinishing()) {
				ac.finish();
			}
		}
	}

	/**
	 * 跳转去搜索
	 * 
	 * @param ac
	 */
	public static void GoSearch(Activity ac) {
		Intent intent = new Intent();
		intent.setClass(ac, SearchActivity.class);
		ac.startActivity(intent);
		if (ac instanceof HomeActivity) {
			// 若当前是 home 则不进行任何操作
		} else {
			if (!ac.isFinishing()) {
				ac.finish();
			}
		}
	}

	/**
	 * 跳转去people页面
	 * 
	 * @param ac
	 */
	public static void GoPeople(Activity ac) {
		Intent intent = new Intent();
		intent.setClass(ac, MysunActivity.class);
		ac.startActivity(intent);
		if (ac instanceof HomeActivity) {
			// 若当前是 home 则不进行任何操作
		} else {
			if (!ac.isFinishing()) {
				ac.finish();
			}
		}
	}

	/**
	 * 跳去私信
	 * 
	 * @param ac
	 */
	public static void GoPriMsg(Activity ac) {
		Intent intent = new Intent();
		intent.setClass(ac, PriMsgActivity.class);
		ac.startActivity(intent);
		if (ac instanceof HomeActivity) {
			// 若当前是 home 则不进行任何操作
		} else {
			if (!ac.isFinishing()) {
				ac.finish();
			}
		}
	}
	/**
	 * 用用主界面点击头像进入其他sun
	 * @param ac
	 * @param guanzhu
	 */
	public static void ToGuanZhuSun(Activity ac, JsonGuanzhuItem guanzhu) {
		if (guanzhu != null) {
			String UserID = KKeyeSharedPreferences.getInstance().getString(
					"userid", "");
			// The stored "userid" defaults to an empty string when unset. A match sends the caller
			// to the comment screen instead of the other user's page.
			boolean bol = guanzhu.getId().contentEquals(UserID);
			if (bol) {
				ActivityGoToUtils.GoComment(ac);
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("TEMP", guanzhu);
				intent.putExtras(bundle);
				intent.setClass(ac, OtherSunActivity.class);
				// Request code 0; unlike the other methods, the caller is not finished here.
				ac.startActivityForResult(intent, 0);
			}
		}
	}

}
