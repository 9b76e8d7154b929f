/*
 * Runs the first-launch guide: four inflated layouts are paged through a ViewPager, and the start
 * label on the last page opens RegLoginActivity and closes the guide. On creation it also clears
 * cached sign-in authorization, both through SinaAccessTokenKeeper and by writing blank values
 * into that SDK's preferences file.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.share.utils.SinaAccessTokenKeeper;
import com.jallenex.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class FirstStartActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager mViewPager;
	private List<View> pViews;
	private ScrollLayout.OnScreenChangeListener scrollListener;
	private PopupWindow popWindow;
	private ScrollLayout viewContainer;
	private int IsWhichScreen = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firststartactivity);
		mViewPager = (ViewPager) this.findViewById(R.id.vp_list);

		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(this);

		// 文字图片数据
		View view1 = lf.inflate(R.layout.regloginlayout1_dangdang, null);
		View view2 = lf.inflate(R.layout.regloginlayout2_dangdang, null);
		View view3 = lf.inflate(R.layout.regloginlayout3_dangdang, null);
		View view4 = lf.inflate(R.layout.regloginlayout4_dangdang, null);

		// The order in this list is the swipe order, because the adapter reads views by position.
		pViews = new ArrayList<View>();

		pViews.add(view1);
		pViews.add(view2);
		pViews.add(view3);
		pViews.add(view4);

		mViewPager.setAdapter(new RLListViewPagerAdapter(pViews));
		mViewPager.setCurrentItem(0);

		mViewPager.setOnPageChangeListener(new RegLoginOnPageChangeListener());

		// Only the fourth page carries the start label, so the guide is left by swiping to its
		// end.
		TextView Btn = (TextView) view4.findViewById(R.id.tv_start);
		Btn.setOnClickListener(this);

		// 新浪微博确认缓存
		String PREFERENCES_NAME = "com_weibo_sdk_android"; // 授权消息放在此处

		// 清除已缓存的授权信息
		SinaAccessTokenKeeper.clear(FirstStartActivity.this);

		// Overwrites uid, both tokens and the expiry with blank or zero values in the named
		// preferences file, so no earlier sign-in is read back from it.
		SharedPreferences pref = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", "");
		editor.putString("access_token", "");
		editor.putLong("expiresTime", 0);
		editor.putString("refresh_token", "");
		// commit writes synchronously, so the reset is stored before the guide is shown.
		editor.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start:
			Intent intent = new Intent();
			intent.setClass(FirstStartActivity.this, RegLoginActivity.class);
			startActivity(intent);
			// finish removes the guide from the back stack, so Back from the login screen doesn't
			// return here.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Registered on the pager, but all three callbacks are empty, so page changes trigger nothing.
	 */
	public class RegLoginOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public RegLoginOnPageChangeListener() {
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int arg0) {

		}
	}

	/**
	 * Serves the pre-inflated views by position: instantiateItem attaches a view and returns it as
	 * the page key, isViewFromObject matches by identity, and destroyItem detaches that same view
	 * so it can be attached again when paged back to.
	 */
	private class RLListViewPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public RLListViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), null);

			return mListViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}
	}

}
