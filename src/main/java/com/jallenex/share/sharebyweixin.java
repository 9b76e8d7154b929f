package com.jallenex.share;

import android.widget.Toast;

import com.jallenex.MainApplication;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.utils.JalleNexToast;

/**
 * WeChat sharing, to a friend (session) or to the moments (timeline). The WeChat SDK is not
 * available here, so every share answers that the service is not available.
 */
public class sharebyweixin {
	public static final String MESSAGE_NOT_AVAILABLE = "微信分享不可用";

	private static sharebyweixin instance = null;

	public static synchronized sharebyweixin getInstance() {
		if (instance == null) {
			instance = new sharebyweixin();
		}
		return instance;
	}

	/**
	 * @param timeline true shares to the moments, false to a friend
	 */
	public void share(ShareContent content, boolean timeline) {
		shareAppKeyUtils.CheckValue();
		WXState.changeWXState(timeline ? WXState.TIMELINE : WXState.SESSION);
		JalleNexToast.makeText(MainApplication.getInstance(), MESSAGE_NOT_AVAILABLE,
				Toast.LENGTH_SHORT).show();
	}
}
