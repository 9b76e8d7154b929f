/*
 * Shows the in-app shop in a WebView, opened by posting the stored user id and token, plus
 * optional gi, sui and redirect values, to the shop host. Each new Intent resets those values and
 * posts the page again. A link with the "showup" scheme opens HomeActivity, a "showuprefresh" link
 * posts again with a new target url, and any other link loads in the same WebView. Without a
 * stored user id or token, the user is logged out and sent to the login screen.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ShopActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = ShopActivity.class.getSimpleName();

	private WebView mWebView;
	private ProgressBar mProgressBar;

	private RelativeLayout rl_errororprogress;
	private TextView tv_error_tip;
	private SmoothProgressBar smoothprogressbar;

	/**
	 * Values from the opening Intent, sent to the shop only when both are non-empty.
	 */
	private String gi = "";
	private String sui = "";
	/**
	 * Target url taken from a "showuprefresh" link; each new Intent clears it.
	 */
	private String redirect = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);

		// Sizes the top placeholder to the status bar height when the bar is translucent.
		if (Utils.handleTranslucentStatus(this, false, 0)) {
			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}

		initUI();
		initData(getIntent());
		initWebView();

	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initData(intent);
		hideErrorTip();
		initWebView();
	}

	private void initUI() {

		mWebView = (WebView) this.findViewById(R.id.webView);
		mProgressBar = (ProgressBar) this.findViewById(R.id.shop_progressbar);

		ImageView img_back = (ImageView) findViewById(R.id.shop_img_back);
		ImageView img_close = (ImageView) findViewById(R.id.shop_img_close);
		img_back.setOnClickListener(this);
		img_close.setOnClickListener(this);

		initErrorTip();
	}

	private void initData(Intent intent) {
		// Cleared first so a previous Intent's values, including a redirect, don't carry over.
		gi = "";
		sui = "";
		redirect = "";
		if (intent != null) {
			gi = intent.getStringExtra("gi");
			sui = intent.getStringExtra("sui");
		}
	}

	private void initErrorTip() {
		rl_errororprogress = (RelativeLayout) findViewById(R.id.rl_errororprogress);
		tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		smoothprogressbar = (SmoothProgressBar) findViewById(R.id.smoothprogressbar);
	}

	private void initWebView() {
		mWebView.setVisibility(View.VISIBLE);
		// Software rendering is used on API 11 and later.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}

		final WebSettings webSettings = mWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		// Network images stay blocked until onPageFinished lifts the block and hides the progress
		// bar.
		webSettings.setBlockNetworkImage(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				if ("showup".equals(uri.getScheme())) {
					Intent intent = new Intent(ShopActivity.this, HomeActivity.class);
					intent.setData(uri);
					startActivity(intent);
				} else if ("showuprefresh".equals(uri.getScheme())) {
					redirect = uri.getQueryParameter("url");
					gotoShopMall();
				} else {
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webSettings.setBlockNetworkImage(false);
				mProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
				// Only a failed host lookup shows the network tip and hides the page. Other errors
				// leave the WebView as it is; the next Intent makes it visible again.
				if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					showprogressorerror("网络不可用,请打开网络后重试.", 0);
					mWebView.setVisibility(View.GONE);
				}

			}

		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

			}

		});

		// Every setup ends by posting the shop request.
		gotoShopMall();
	}

	private void gotoShopMall() {

		String userid = SysPreferences.getString("userid", "");
		String token = SysPreferences.getString("token", "");

		if (StringUtils.isEmpty(userid) || StringUtils.isEmpty(token)) {
			relogin();
		} else {
			String baseUrl = shareAppKeyUtils.SHOPHOST;

			// The body is form-encoded by hand; for example, user 42 with token t and no gi or
			// redirect gives ui=42&ut=t.
			StringBuilder params = new StringBuilder();
			params.append("ui=").append(userid);
			params.append("&ut=").append(token);

			// gi and sui go together: if either is empty, neither is sent.
			if (StringUtils.isNotEmpty(gi)&&StringUtils.isNotEmpty(sui)) {
				params.append("&gi=").append(Uri.encode(gi));
				params.append("&sui=").append(Uri.encode(sui));
			}
			if(StringUtils.isNotEmpty(redirect)){
				params.append("&url=").append(Uri.encode(redirect));
			}
			
			mProgressBar.setVisibility(View.VISIBLE);
			mWebView.postUrl(baseUrl, params.toString().getBytes());
		}
	}

	@Override
	public void onClick(View v) {
		// The back icon steps back through page history before leaving; the close icon leaves at
		// once.
		switch (v.getId()) {
		case R.id.shop_img_back:
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				this.finish();
			}
			break;

		case R.id.shop_img_close:
			this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back also walks page history first; when none is left, the default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marks the session as logged out, stores exitlogin 1, asks the activity manager to exit the
	 * login state, then opens the login screen and closes this one.
	 */
	private void relogin() {
		KKeyeSharedPreferences.getInstance().putBoolean("isLogin", false);
		SysPreferences.putInt("exitlogin", 1);
		KKeyeActivityMgr.getInstance().exitlogin();
		Intent intent = new Intent();
		intent.setClass(this, RegLoginActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
		this.finish();
	}

	public void hideErrorTip() {
		rl_errororprogress.setVisibility(View.GONE);
	}

	/**
	 * Type 0 shows the message without the progress bar, and type 1 shows the progress bar without
	 * the message.
	 */
	public void showprogressorerror(String smsg, int type) {
		rl_errororprogress.setVisibility(View.VISIBLE);
		if (type == 0) {
			tv_error_tip.setText(smsg);
			tv_error_tip.setVisibility(View.VISIBLE);
			smoothprogressbar.setVisibility(View.GONE);
		} else if (type == 1) {
			tv_error_tip.setVisibility(View.GONE);
			smoothprogressbar.setVisibility(View.VISIBLE);
		}
	}
}
