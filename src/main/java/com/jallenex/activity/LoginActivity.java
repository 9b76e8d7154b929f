/*
 * Signs a user in with mobile number and password. The form is prefilled with the stored number; a
 * tap on the login button validates both fields, locks the form, shows a shared progress popup and
 * sends the request through a lazily made Http object. The result returns to this listener:
 * loginSuccess stores the session in KKeyeSharedPreferences, goes home, starts push and message
 * loading and closes, while either onHttpError restores the form. The password link opens
 * FindPwdActivity, and onResume and onPause report this page to the analytics agent under TAG.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.baidu.android.pushservice.PushManager;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.HomeItemDBAsyncTask;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.Utils;
import com.jallenex.view.Workingpopup;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		IHttpListener {
	private Button btn;
	private Http http;
	private EditText et_mobile, et_pwd;
	private String smobile;
	private TextView tv_title;
	private static String TAG = "LoginActivity";
	int isclick = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginactivity);
		initUI();
		// When the translucent status bar applies, the title strip is sized to the status bar
		// height so the content starts below it; otherwise the strip keeps its layout settings.
		if (Utils.handleTranslucentStatus(LoginActivity.this, false, 0)) {

			LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);

			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ll_title
					.getLayoutParams();

			int SbHeight = Utils.getStatusBarHeight(LoginActivity.this);
			layoutParams.height = SbHeight;

			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
	}

	private void initUI() {

		ImageView iv = (ImageView) findViewById(R.id.iv_login_back);
		iv.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.tv_login_pwd);
		tv.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_login);
		btn.setOnClickListener(this);
		// 手机号码

		et_mobile = (EditText) findViewById(R.id.EditTextMobile);

		// Prefilled from the number that a previous login or password reset saved.
		String smobile = KKeyeSharedPreferences.getInstance().getString(
				"mobile", "");

		if (!smobile.equals("")) {
			et_mobile.setText(smobile);
		}
		// 密码
		et_pwd = (EditText) findViewById(R.id.txtpwdtrue);
		tv_title = (TextView) findViewById(R.id.Title_Text);

	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {

		String medthodName = methodName;
		String s = medthodName + status.getMessage();
		// Undoes what onClick locked: hides the shared popup and re-enables the number, password
		// and button.
		Workingpopup Working = Workingpopup.getInstance();
		Working.dismiss();
		et_mobile.setEnabled(true);
		et_pwd.setEnabled(true);
		btn.setEnabled(true);
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {
		// A refusal (e.g. a wrong password) unlocks the form like a network error and says why.
		onHttpError(methodName, status);
		JalleNexToast.makeText(LoginActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {

		// A true result from ClickFilter.filter() drops the click before any branch runs.
		if (ClickFilter.filter()) {
			return;
		}

		switch (v.getId()) {
		case R.id.iv_login_back:
			finish();
			break;
		case R.id.btn_login:
			// Only the trimmed copies are tested for emptiness; the untrimmed number and password
			// are what get sent.
			smobile = et_mobile.getText().toString();
			String spwd = et_pwd.getText().toString();
			if (smobile.trim().equals("")) {
				hideSoft(et_mobile);
				JalleNexToast.makeText(LoginActivity.this, "手机号码不能为空",
						Toast.LENGTH_SHORT).show();

				// Leaving the switch here keeps the form enabled so the user can correct it.
				break;
			}
			if (spwd.trim().equals("")) {
				hideSoft(et_mobile);
				JalleNexToast.makeText(LoginActivity.this, "密码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Stays locked until a callback answers: the error path unlocks it, and success closes
			// the screen.
			btn.setEnabled(false);
			et_mobile.setEnabled(false);
			et_pwd.setEnabled(false);

			Workingpopup Working = Workingpopup.getInstance();
			Working.showAtLocation(tv_title);
			if (http == null) {
				http = new Http(this);
			}

			http.login(smobile, spwd);
			break;
		case R.id.tv_login_pwd:
			// 找回密码
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, FindPwdActivity.class);
			startActivity(intent);
			// Slide animation for the transition into the reset screen.
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		default:
			break;
		}
	}

	public void loginSuccess(HttpJsonResponse response) {

		// 如果和上次存储的手机号码不一致，维护本地数据库
		if (!KKeyeSharedPreferences.getInstance().getString("mobile", "")
				.equals(et_mobile.getText().toString())) {
			// A login with a different number from the stored one triggers a local database
			// refresh; the field still holds the sent number because it stayed locked.
			LoadDBData();
		}

		JsonObject jsonObject = response.json;

		// Values are read by name from the response JSON; contactver is read as a long and
		// narrowed to int when stored as scver.
		String userid = response.getNameString(jsonObject, "userid");
		String token = response.getNameString(jsonObject, "token");
		String nick = response.getNameString(jsonObject, "nickname");
		int sex = response.getNameInt(jsonObject, "sex");
		String imgurl = response.getNameString(jsonObject, "pic");
		long conver = response.getNameLong(jsonObject, "contactver");

		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		// These keys form the stored session; "mobile" is also what this screen and
		// FindPwdActivity prefill from.
		sysp.putBoolean("isLogin", true);
		sysp.putString("userid", userid);
		sysp.putString("token", token);
		sysp.putInt("scver", (int) conver);
		sysp.putString("mobile", smobile);
		sysp.putString("NICK", nick);
		sysp.putInt("USEX", sex);
		sysp.putString("USERIMAG", imgurl);

		// If KKeyeActivityMgr already holds a home activity, it is brought back; otherwise a new
		// HomeActivity starts with type 0.
		Activity ac = KKeyeActivityMgr.getInstance().GetHome();

		if (ac == null) {
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
		} else {
			KKeyeActivityMgr.getInstance().goHome();
		}
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
		// Kept disabled while the screen closes so no second login is sent.
		btn.setEnabled(false);
		finish();
		Workingpopup Working = Workingpopup.getInstance();
		Working.dismiss();

		// start baidu push
		PushManager.startWork(
				getApplicationContext(),
				0,
				com.jallenex.baidupush.Utils.getMetaValue(this, "api_key"));

		// 初始化消息
		JalleNexTool.getMsg(this);

	}

	private void hideSoft(EditText et) {
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	/**
	 * Runs HomeItemDBAsyncTask with the single argument 11 and empty callbacks, so the login
	 * carries on without waiting for it or checking its result.
	 */
	private void LoadDBData() {
		// 维护本地数据库
		HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
		HomeItemATask
				.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {

					@Override
					public void dataDownloadedSuccessfully(Object data) {

					}
					@Override
					public void dataDownloadFailed() {
					}
				});
		HomeItemATask.execute(new Integer[] { 11 });
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Paired with onPageStart in onResume so the analytics agent records time spent on this
		// page under TAG.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(TAG);

	}
}
