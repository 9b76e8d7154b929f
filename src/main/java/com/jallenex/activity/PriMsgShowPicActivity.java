/*
 * Shows a single image full screen. It takes the URL string from the "TEMP" extra, loads it
 * through the shared ImageLoader with memory and disk caching and with loading and failure
 * placeholders, and closes when the image is tapped.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.ui.ShowPicImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PriMsgShowPicActivity  extends BaseActivity implements View.OnClickListener {
	private ShowPicImageView gImageView;
	private static String TAG = "PriMsgShowPicActivity";
	private ImageLoader imgloader;
	private DisplayImageOptions options;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** ImageLoader */
		imgloader = ImageLoader.getInstance();
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.imageloader_default_logo)
		.showImageOnFail(R.drawable.imageloader_default_fail)
		.cacheInMemory(true).cacheOnDisk(true).build();
		
		setContentView(R.layout.primsg_im_showpic);
		//Get PriMsg info
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		
		// getExtras() is null when the intent has no extras, so callers must supply the "TEMP"
		// string.
		String ImageUrl =intent.getExtras().getString("TEMP");
		
		gImageView=(ShowPicImageView)findViewById(R.id.siv_primsg_im_showpic);
		// Hands the image view this activity before loading starts.
		gImageView.setfatherActivity(this);
		imgloader.displayImage(ImageUrl, gImageView, options);
		gImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.siv_primsg_im_showpic:
			finish();
			break;
		}
	}

}
