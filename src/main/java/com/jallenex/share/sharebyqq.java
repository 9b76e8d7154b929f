/*
 * Builds share requests for QQ and QQ Zone through the Tencent SDK and sends them. The constructor
 * creates one Tencent instance and keeps the activity and listener, which every method reuses.
 * Each public method fills a Bundle with request keys and passes it, with the activity and
 * listener, to the SDK. Three of the four methods first resolve a local image path from the
 * content's image kind, and fall back to the launcher icon saved to a new file when no path
 * results. Results come back only through the listener given to the constructor.
 */
package com.jallenex.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.activity.PackageConfig;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class sharebyqq {
	private static final String TAG = sharebyqq.class.getSimpleName();
	/**
	 * The Tencent SDK reports the outcome of every share call made by this object through this one
	 * listener.
	 */
	private IUiListener qlistener = null;
	private Tencent mTencent;
	private Activity mContext;

	public sharebyqq(Activity context,IUiListener listener) {
		mContext = context;
		qlistener = listener;
		// The SDK instance is built with the application context, and the activity is passed
		// separately on each share call.
		mTencent = Tencent.createInstance(shareAppKeyUtils.QQ_APP_ID, mContext.getApplicationContext());
	}

	// 图文分享到QQ，隐藏分享到空间的选项
	public void ShareToQQ(ShareContent shareContent) {
		// The image goes in as the content's picture URL exactly as given, with no launcher-icon
		// fallback, unlike the other three methods.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareContent.getWeiXinTitle());
		params.putString("summary", shareContent.getWeiXinContent());
		params.putString("targetUrl", shareContent.getUrl());
		params.putString("appName", PackageConfig.PackageName);
		params.putString("imageUrl", shareContent.getPicUrl());
		params.putInt("cflag", 2);
		mTencent.shareToQQ(mContext, params, qlistener);
	}

	// 纯图片分享到QQ，没有图片时使用应用图标
	public void ShareToQQImage(ShareContent shareContent) {
		Bundle params = new Bundle();
		// Starts empty, so an image kind matching none of the three constants leaves it empty and
		// triggers the icon fallback below.
		String path = "";
		if (shareContent.getDimensionalcode() == ShareContent.IMAGE_DIMEN) {
			path = shareContent.getDimensionalCodeFile().getAbsolutePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_BITMAP) {
			path = shareContent.getTempImageFilePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_PATH) {
			path = shareContent.getPicUrl();
		}
		// True when the path is empty. The launcher icon is decoded, written under a fresh name
		// from ImageUtil, and that file is shared, so each fallback writes one more file.
		if (!StringUtils.isNotEmpty(path)) {
			Bitmap thumb = BitmapFactory.decodeResource(MainApplication.getInstance().getResources(),
					R.drawable.ic_launcher);
			path = ImageUtil.getfilename();
			ImageUtil.saveBitmapToFile(thumb, path);
		}
		// Only the local image path and the app name are sent; no title, summary or target URL.
		params.putString("imageLocalUrl", path);
		params.putString("appName", PackageConfig.PackageName);
		params.putInt("req_type", 5);
		mTencent.shareToQQ(mContext, params, qlistener);
	}

	// 纯图片通过QQ分享到空间，没有图片时使用应用图标
	public void ShareToQZone2(ShareContent shareContent) {
		Bundle params = new Bundle();
		String path = "";
		if (shareContent.getDimensionalcode() == ShareContent.IMAGE_DIMEN) {
			path = shareContent.getDimensionalCodeFile().getAbsolutePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_BITMAP) {
			path = shareContent.getTempImageFilePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_PATH) {
			path = shareContent.getPicUrl();
		}
		if (!StringUtils.isNotEmpty(path)) {
			Bitmap thumb = BitmapFactory.decodeResource(MainApplication.getInstance().getResources(),
					R.drawable.ic_launcher);
			path = ImageUtil.getfilename();
			ImageUtil.saveBitmapToFile(thumb, path);
		}
		params.putString("imageLocalUrl", path);
		params.putString("appName", PackageConfig.PackageName);
		params.putInt("req_type", 5);
		// Apart from this flag, the request matches the one ShareToQQImage builds.
		params.putInt("cflag", 1);
		mTencent.shareToQQ(mContext, params, qlistener);
	}

	// 图文分享到QQ空间，没有图片时使用应用图标
	public void ShareToQZone(ShareContent shareContent) {
		Bundle params = new Bundle();
		String path = "";
		if (shareContent.getDimensionalcode() == ShareContent.IMAGE_DIMEN) {
			path = shareContent.getDimensionalCodeFile().getAbsolutePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_BITMAP) {
			path = shareContent.getTempImageFilePath();
		} else if (shareContent.getDimensionalcode() == ShareContent.IMAGE_PATH) {
			path = shareContent.getPicUrl();
		}
		if (!StringUtils.isNotEmpty(path)) {
			Bitmap thumb = BitmapFactory.decodeResource(MainApplication.getInstance().getResources(),
					R.drawable.ic_launcher);
			path = ImageUtil.getfilename();
			ImageUtil.saveBitmapToFile(thumb, path);
		}
		// Unlike the image-only methods, this one goes through shareToQzone and carries title,
		// summary and link along with the image.
		params.putInt("req_type", 1);
		params.putString("title", shareContent.getWeiXinTitle());
		params.putString("summary", shareContent.getWeiXinContent());
		params.putString("targetUrl", shareContent.getUrl());
		// The list always holds exactly one entry, either the resolved path or the icon file.
		ArrayList<String> list = new ArrayList<>();
		list.add(path);
		params.putStringArrayList("imageUrl", list);
		mTencent.shareToQzone(mContext, params, qlistener);
	}
}
