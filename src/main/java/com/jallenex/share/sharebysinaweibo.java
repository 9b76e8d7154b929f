/*
 * Posts a status with a picture to the Sina Weibo upload endpoint, running an OAuth authorization
 * first when no valid stored token exists. share() checks the stored token. If it is valid, the
 * post goes out at once. Otherwise the token and cookies are cleared, the content is kept in
 * currentContent, and the authorization page opens. AuthDialogListener.onComplete stores the new
 * token, then posts any pending content and clears it, or notifies an activity implementing
 * BoundListener. The post runs asynchronously, and its callbacks show toasts on the UI thread of
 * the activity last passed to share().
 */
package com.jallenex.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.activity.PackageConfig;
import com.jallenex.share.utils.AccountInfo;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.share.utils.SinaAccessTokenKeeper;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.StringUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboHttpException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 新浪微博分享操作工具类
 */
public class sharebysinaweibo {
	public static final String TAG = sharebysinaweibo.class.getSimpleName();
	/**
	 * Created on the first getInstance call and shared afterwards, so mactivity and currentContent
	 * survive the authorization round trip.
	 */
	private static sharebysinaweibo singleton;
	private WeiboAuth mWeibo;
	private Activity mactivity;
	public static String CONSUMER_KEY = "YOUR_SINA_APP_KEY";
	private static String CONSUMER_SECRET = "";

	static {
		/*
		 * 强制从预置文件读取参数
		 */
		CONSUMER_KEY = null;
		CONSUMER_SECRET = null;
		// Both fields were just set to null, so these checks always pass and both keys always come
		// from shareAppKeyUtils.
		if (StringUtils.isEmpty(CONSUMER_KEY)) {
			CONSUMER_KEY = shareAppKeyUtils.SINA_APP_ID;
			CONSUMER_KEY = shareAppKeyUtils.SINA_APP_ID;
		}
		if (StringUtils.isEmpty(CONSUMER_SECRET)) {
			CONSUMER_SECRET = shareAppKeyUtils.SINA_SECRET;
		}

	}

	// 授权访问后获取code的回调地址，与登陆授权时输入网址一样
	public static String REDIRECT_URL = shareAppKeyUtils.SINA_CALLBACK;
	/**
	 * The upload endpoint that share2weibo posts to, with status, pic and access_token as POST
	 * parameters.
	 */
	public static final String SINA_SERVERURL = "https://api.weibo.com/2/statuses/upload.json";
	// 用来存储access到本机
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	// 当前要分享的实体
	private ShareContent currentContent;

	private sharebysinaweibo() {
	}

	public static sharebysinaweibo getInstance() {
		if (singleton == null) {
			singleton = new sharebysinaweibo();
		}
		return singleton;
	}

	/**
	 * 判断用户是否已经授权
	 * 
	 * @param context
	 *            当前activity
	 * @return 是否已经授权 true/false
	 */
	public static boolean isAuthorised(Context context) {
		// A false result has side effects: the invalid token and all WebView cookies are wiped, so
		// the next authorization starts with nothing stored.
		Oauth2AccessToken accessToken = SinaAccessTokenKeeper
				.readAccessToken(context);

		if (!accessToken.isSessionValid()) {
			SinaAccessTokenKeeper.clear(context);
			clearCookies(context);
			return false;
		}

		return true;
	}

	/**
	 * 显示提示消息
	 * 
	 * @param contexte
	 * @param stext
	 */
	public void showToast(Context contexte, String stext) {
		JalleNexToast.makeText(contexte, stext, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 新浪微博的认证
	 */
	private SsoHandler auth2(Activity activity, AuthDialogListener listener,
			SsoHandler mSsoHandler) {
		// 创建微博授权接口实例
		mWeibo = new WeiboAuth(activity, CONSUMER_KEY, REDIRECT_URL, null);
		// 显示授权页面
		mWeibo.anthorize(new AuthDialogListener(activity));
		// The authorization result arrives in the AuthDialogListener created above, and the
		// handler is returned as passed, which from share() is null.
		return mSsoHandler;
	}

	/**
	 * 解除授权
	 * 
	 * @param context
	 */
	public void unAuth2(Context context) {
		SinaAccessTokenKeeper.clear(context);
		clearCookies(context);
	}

	/**
	 * 每次解除授权时候，同时清除相关cookie
	 * 
	 * @param context
	 */
	public static void clearCookies(Context context) {
		// The sync manager instance is created before CookieManager is used, and removeAllCookie
		// clears every WebView cookie of the app, not only Weibo ones.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	/**
	 * 新浪微博分享操作
	 * 
	 * @param activity
	 *            当前操作Activity
	 * @param content
	 *            分享实体
	 */
	public SsoHandler share(Activity activity, ShareContent content) {
		// This stays null on both paths, because auth2 returns the value it is given.
		SsoHandler mSsoHandler = null;
		mactivity = activity;
		// Null content also takes the authorization path. onComplete then finds no pending content
		// and treats the run as a binding request.
		if (isAuthorised(activity) && content != null) {
			try {
				share2weibo(activity, content);
			} catch (WeiboException e) {
				e.printStackTrace();
			}
		} else {
			currentContent = content;
			// When the token is valid but the content is null, this discards a working
			// authorization and starts a new one.
			unAuth2(activity);
			mSsoHandler = auth2(activity, new AuthDialogListener(activity),
					mSsoHandler);
		}
		return mSsoHandler;

	}

	/**
	 * 微博认证授权回调类。
	 * 当授权成功后，保存access_token、expires_in、uid等信息到SharedPreferences中。
	 */
	public class AuthDialogListener implements WeiboAuthListener {
		private Activity activity = null;

		public AuthDialogListener(Activity activity) {
			this.activity = activity;
		}

		private Oauth2AccessToken accessToken = null;

		@Override
		public void onComplete(Bundle values) {
			// A missing string key yields null, and a missing expiresTime yields 0 from getLong.
			String uid = values.getString("uid");
			String token = values.getString("access_token");
			Long expiresTime = values.getLong("expiresTime");
			String refresh_token = values.getString("refresh_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken();
			// The raw values are written here before the validity check, so they are stored even
			// when the token turns out invalid. SinaAccessTokenKeeper stores the token only when
			// it is valid.
			SharedPreferences settings = activity.getSharedPreferences(
					PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("uid", uid);
			editor.putString("access_token", token);
			editor.putLong("expiresTime", expiresTime);
			editor.putString("refresh_token", refresh_token);
			editor.putString("expires_in", expires_in);
			editor.commit();

			accessToken.setUid(uid);
			accessToken.setToken(token);
			accessToken.setExpiresTime(expiresTime);
			accessToken.setRefreshToken(refresh_token);
			accessToken.setExpiresIn(expires_in);

			Log.i("-----微博-----", "-------accessToken----uid="
					+ accessToken.getUid());
			// An invalid token ends the callback silently, with no toast and no post.
			if (accessToken.isSessionValid()) {
				SinaAccessTokenKeeper.keepAccessToken(activity, accessToken);
				if (currentContent != null) {
					try {
						share2weibo(activity, currentContent);
					} catch (WeiboException e) {
						e.printStackTrace();
					} finally {
						// The pending content is cleared whether the post starts or throws, so a
						// later authorization cannot post it again.
						currentContent = null;
					}
				} else if (activity instanceof AccountInfo.BoundListener) {
					((AccountInfo.BoundListener) activity).onBoundSuccess();
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException paramWeiboException) {
			// The toast uses the listener's own activity, not mactivity.
			showToast(activity, "微博绑定失败");

		}

		@Override
		public void onCancel() {
			showToast(activity, "退出微博绑定");

		}

	}

	/**
	 * The toast shows a string resource on the activity last passed to share(), and the String
	 * overload below does the same for literal text.
	 */
	private void showToast(int id) {
		JalleNexToast.makeText(mactivity, id, Toast.LENGTH_SHORT).show();
	}

	private void showToast(String id) {
		JalleNexToast.makeText(mactivity, id, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Appends a fixed attribution with the configured account name; for example, text "abc"
	 * becomes "abc...分享于@" followed by that name.
	 */
	private String getContent(ShareContent content) {
		String sContent = content.getWeiboContent();
		sContent = sContent + "...分享于@" + PackageConfig.SinaWeiBoName;
		return sContent;
	}

	/**
	 * 共享信息到微博分享平台上面
	 * 
	 * @param activity
	 *            当前activity
	 * @param content
	 *            分享实体
	 * @throws WeiboException
	 */
	private void share2weibo(final Activity activity, ShareContent content)
			throws WeiboException {
		// 获取分享需要的图片路径
		String path = "";
		// Same three-way image selection as in QQ sharing, but by literal codes. There is no icon
		// fallback here: an empty path aborts with the failure toast.
		if (content.getDimensionalcode() == 1) {
			path = content.getDimensionalCodeFile().getAbsolutePath();
		} else if (content.getDimensionalcode() == 2) {
			path = content.getTempImageFilePath();
		} else if (content.getDimensionalcode() == 3) {
			path = content.getPicUrl();
		}

		if (StringUtils.isEmpty(path)) {
			showToast("新浪微博分享失败");
			return;
		}

		String sconten = getContent(content);
		if (StringUtils.isEmpty(sconten)) {
			showToast("新浪微博分享失败");
			return;
		}
		// 编码
		String encodedContent;
		try {
			// The encoded form is only checked for emptiness; the status itself is sent as plain
			// text. Java always supports UTF-8, so this catch only guards the checked exception.
			encodedContent = URLEncoder.encode(sconten.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			LogDebugUtil.e(TAG, e1.getMessage());
			showToast("新浪微博分享失败");
			return;
		}
		if (StringUtils.isEmpty(encodedContent)) {
			showToast("新浪微博分享失败");
			return;
		}

		// The status goes in as plain text, and pic carries the resolved path or URL unchanged.
		WeiboParameters parameters = new WeiboParameters();
		parameters.add("status", sconten);
		parameters.add("pic", path);
		// The token is read back from storage. On the onComplete path, keepAccessToken has just
		// saved it.
		Oauth2AccessToken tokind = SinaAccessTokenKeeper
				.readAccessToken(activity);
		parameters.add("access_token", tokind.getToken());// 正确的access_token，必须参数
		// The request is asynchronous, so share2weibo returns before any callback runs. Every
		// callback switches to the UI thread through runOnUiThread before showing a toast.
		AsyncWeiboRunner.request(SINA_SERVERURL, parameters, "POST",
				new RequestListener() {
					@Override
					public void onComplete(String response) {
						if (mactivity != null) {
							mactivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("新浪微博分享成功");
								}
							});

						}
						return;
					}

					@Override
					public void onIOException(IOException e) {
						if (mactivity != null) {
							mactivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("新浪微博分享失败");
								}
							});
						}
					}

					@Override
					public void onError(WeiboException e) {
						try {
							// The cast throws for errors that are not HTTP errors. The catch below
							// then logs and shows the generic failure message.
							final WeiboHttpException httpe = (WeiboHttpException) e;
							if (mactivity != null) {
								mactivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Each listed status code maps to its own string resource,
										// and any other code gets the default message.
										int code = httpe.getStatusCode();
										switch (code) {
										case 400:
											showToast(R.string.result_400);
											break;
										case 403:
											showToast(R.string.result_403);
											break;
										case 20016:
											showToast(R.string.result_20016);
											break;
										case 40008:
											showToast(R.string.result_40008);
											break;
										case 40012:
											showToast(R.string.result_40012);
											break;
										case 40013:
											showToast(R.string.result_40013);
											break;
										case 40023:
											showToast(R.string.result_40023);
											break;
										case 40025:
											showToast(R.string.result_40025);
											break;
										case 40038:
											showToast(R.string.result_40038);
											break;
										case 40045:
											showToast(R.string.result_40045);
											break;
										case 40072:
											showToast(R.string.result_40072);
											break;
										case 40111:
											// Besides its message, this code also clears WebView
											// cookies through the application context, but the
											// stored token is left in place.
											clearCookies(MainApplication
													.getInstance()
													.getApplicationContext());
											showToast(R.string.result_40111);
											break;

										default:
											showToast(R.string.result_default);
											break;
										}

									}
								});

							}
						} catch (Exception ex) {
							LogDebugUtil.e(TAG,
									"onError(WeiboException e)" + ex.getMessage());
							if (mactivity != null) {
								mactivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showToast("新浪微博分享失败");
									}
								});
							}
						}
					}

					@Override
					public void onComplete4binary(
							ByteArrayOutputStream arg0) {
					}
				});
	}
}
