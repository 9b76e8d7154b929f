/*
 * Entry screen offering register and login. Each choice opens its step-one activity for a result
 * and hides rl_gone while that activity is open. When either returns RESULT_OK, this screen opens
 * HomeActivity with type 0 and finishes; any other result shows rl_gone again. Two text links open
 * the agreement and privacy pages with ACTION_VIEW. onCreate stores the current version code under
 * showGuide.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.VersionUtils;

import java.util.List;

public class RegLoginActivity extends BaseActivity implements View.OnClickListener,IHttpListener{

	private ImageView image_photo;
	private RelativeLayout rl_gone;
	private ViewPager mViewPager;
	private List<View> pViews;
	private PopupWindow popWindow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regloginacitivty);
		
		if(SysPreferences==null){
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		int currCode = VersionUtils.getVersionCode();
		// Written on every creation, so showGuide always holds the version code of the build that
		// last opened this screen.
		SysPreferences.putInt("showGuide", currCode);
		
		image_photo = (ImageView)findViewById(R.id.image_photo);
		
		initUI();
	}
	
	private void initUI(){
		rl_gone = (RelativeLayout)findViewById(R.id.rl_gone);
		
		TextView fl = (TextView)findViewById(R.id.tv_reg);
		fl.setOnClickListener(this);
		TextView fl1 = (TextView)findViewById(R.id.tv_login);
		fl1.setOnClickListener(this);

		TextView sytkView = (TextView)findViewById(R.id.tv_url_sytk);
		sytkView.setOnClickListener(this);
		TextView yxzzView = (TextView)findViewById(R.id.tv_url_yxzz);
		yxzzView.setOnClickListener(this);
	}
	/**
	 * Both error callbacks are empty, so errors delivered here have no effect on the screen.
	 */
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_reg:
		{
			Intent intent = new Intent();
			intent.setClass(this, RegStep1Activity.class);
			// Request codes 101 and 102 share one branch in onActivityResult, so a new code used
			// here also needs a matching case there.
			startActivityForResult(intent,101);
			rl_gone.setVisibility(View.GONE);
		}
		break;
		case R.id.tv_login:
		{
			Intent intent = new Intent();
			intent.setClass(this, LoginStep1Activity.class);
			startActivityForResult(intent,102);
			rl_gone.setVisibility(View.GONE);
		}
		break;
		case R.id.tv_url_sytk:
			Uri uri = Uri.parse("http://app.example/agreement.html");    
			// ACTION_VIEW hands the page address to whichever installed app handles it.
			Intent intent = new  Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
			break;
		case R.id.tv_url_yxzz:
			Uri uri1 = Uri.parse("http://app.example/privacy.html");    
			Intent intent1 = new  Intent(Intent.ACTION_VIEW,uri1);
			startActivity(intent1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
		case 102:
			if(resultCode==RESULT_OK){
				Intent intent = new Intent();
				intent.setClass(this, HomeActivity.class);
				intent.putExtra("type", 0);
				startActivity(intent);
				finish();
			}else{
				// Any result other than RESULT_OK, including a plain back from the step screen,
				// restores the hidden layout.
				rl_gone.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Pages come from a fixed list. instantiateItem adds the view at the given position and
	 * returns that same view as the key, which is why isViewFromObject compares by identity;
	 * destroyItem removes the view from the container.
	 */
	private class RLListViewPagerAdapter extends PagerAdapter {
		
		public List<View> mListViews ;
		
		public RLListViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		public View instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), null);
			return mListViews.get(position);
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public int getCount() {
			return mListViews.size();
		}
	}
	
	/**
	 * Every page-change callback is empty, so page moves trigger nothing.
	 */
	public class RegLoginOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
					
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns false without calling super.onKeyUp, so the superclass key-up handling is
		// skipped for every key, the back key included.
		return false;
	}
}
