/*
 * Shows one image full screen from the URL in the intent extra "imgurloading", loaded by the
 * shared ImageLoader with in-memory caching and placeholder drawables for loading and failure. A
 * progress bar is visible from load start until the load completes, fails or is cancelled. Tapping
 * the image or pressing Back closes the screen.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elvavio.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class LoadingImageZoomActivity extends Activity {

	public int screenWidth = 0;
	public int screenHeight = 0;
	private ImageView iv_loading_image;
	private ProgressBar progressbar_2;

	private ImageLoader imgloader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);

		iv_loading_image = (ImageView) findViewById(R.id.iv_loading_image);
		progressbar_2 = (ProgressBar) findViewById(R.id.progressbar_2);

		Intent intent = getIntent();

		// 获取图片加载器
		imgloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(
						R.drawable.imageloader_default_logo)
				.showImageOnFail(
						R.drawable.imageloader_default_fail)
				.build();

		// Without an intent nothing is loaded and the image gets no click handler; Back still
		// closes the screen.
		if (intent != null) {
			String imageurl = intent.getStringExtra("imgurloading");
			// All four listener outcomes set the progress bar, so however the load ends, only
			// onLoadingStarted leaves it visible.
			imgloader.displayImage(imageurl, iv_loading_image, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressbar_2.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					progressbar_2.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap bitmap) {
					progressbar_2.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					progressbar_2.setVisibility(View.GONE);
				}
			});
			iv_loading_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	// 获取屏幕的宽和高
	private void getScreenWidthAndHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		// Pixel size of the current display, taken from the resources' metrics and stored in the
		// public fields.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 重写键盘的keyDown事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled by finishing, and returning false keeps the superclass from processing
		// it; all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;// 不执行父类点击事件
		}
		return super.onKeyDown(keyCode, event);// 继续执行父类其他点击事件
	}
}
