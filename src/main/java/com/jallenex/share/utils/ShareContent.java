package com.jallenex.share.utils;

import android.graphics.Bitmap;

import com.jallenex.activity.PackageConfig;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.StringUtils;

import java.io.File;

/**
 * What a share sends: the show's link, its text and its picture. The dimensional code tells where
 * the picture is: a code image file (IMAGE_DIMEN), the bitmap given (IMAGE_BITMAP) or the path or
 * url given (IMAGE_PATH).
 */
public class ShareContent {
	public static final int IMAGE_DIMEN = 1;
	public static final int IMAGE_BITMAP = 2;
	public static final int IMAGE_PATH = 3;

	public static final int SEND_TEXT = 0;
	public static final int SEND_IMAGE = 1;

	private String shareBase;
	private String showid;
	private Bitmap bitmap;
	private String content;
	private String picUrl;
	private int dimensionalcode = IMAGE_PATH;
	private int isSendImage = SEND_TEXT;
	private String tempImageFilePath;

	public ShareContent(String shareBase, String showid, Bitmap bitmap, String content, String picUrl) {
		this.shareBase = shareBase;
		this.showid = showid;
		this.bitmap = bitmap;
		this.content = content;
		this.picUrl = picUrl;
	}

	public String getShowid() {
		return showid;
	}

	public int getDimensionalcode() {
		return dimensionalcode;
	}

	public void setDimensionalcode(int dimensionalcode) {
		this.dimensionalcode = dimensionalcode;
	}

	public int getIsSendImage() {
		return isSendImage;
	}

	public void setIsSendImage(int isSendImage) {
		this.isSendImage = isSendImage;
	}

	/** 分享链接: the show's page, or the share page alone when there is no show. */
	public String getUrl() {
		if (StringUtils.isNotEmpty(showid) && !"0".equals(showid))
			return shareBase + "?showid=" + showid;
		return shareBase;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getWeiXinTitle() {
		return PackageConfig.PackageName;
	}

	public String getWeiXinContent() {
		if (StringUtils.isNotEmpty(content))
			return content;
		return PackageConfig.PackageName;
	}

	public String getWeiboContent() {
		String text = StringUtils.isNotEmpty(content) ? content : "";
		return text + " " + getUrl();
	}

	public File getDimensionalCodeFile() {
		return new File(ImageUtil.getDir() + "dimensionalcode.png");
	}

	/** Writes the bitmap to a temp file once and returns its path (null without a bitmap). */
	public String getTempImageFilePath() {
		if (tempImageFilePath == null && bitmap != null) {
			String path = ImageUtil.getfilename();
			if (ImageUtil.saveBitmapToFile(bitmap, path))
				tempImageFilePath = path;
		}
		return tempImageFilePath;
	}
}
