/*
 * Shows the phone-and-password login screen, checks the fields and sends the login request through
 * an Http object that reports back to this activity. A successful login stores the user's details
 * and token in KKeyeSharedPreferences, starts push work, sets RESULT_OK and plays the exit
 * animation, which finishes the activity. The forgot-password link opens LoginStep2Activity with
 * the phone number under request code 103. It hides the form until onActivityResult shows it again
 * and fills in the new password if one comes back. A layout listener moves the form while the soft
 * keyboard takes up space.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.baidu.android.pushservice.PushManager;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.jallenex.baidupush.Utils;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.AddBookAsyncTask;
import com.jallenex.db.HomeItemDBAsyncTask;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexTool;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class LoginStep1Activity extends BaseActivity implements OnClickListener,
		IHttpListener {
	private EditText et_mobile;
	private EditText et_pwd;
	private TextView tv_error_tip;
	private RelativeLayout rl_shape;
	private RelativeLayout rl_line;
	private RelativeLayout rl_errortip;
	private SmoothProgressBar smoothprogressbar;
	private TextView tv_login_btn;
	private ImageView iv_reglogin_close;
	private TextView tv_login_findpwd;

	private ImageView iv_reg_shu;

	/**
	 * Created on the first login tap and then reused; it is built with this activity, so request
	 * results come back to this activity's callbacks.
	 */
	private Http http;

	/**
	 * Hold the phone and password as they were when CheckValue last passed, not the live field
	 * text; the click handlers and loginSuccess read these copies.
	 */
	private String smobile = "";
	private String sonepwd = "";
	private RelativeLayout activityRootView;
	private static String TAG = "LoginStep1Activity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginstep1);
		// Fills the inherited SysPreferences field only when the base class left it null.
		if (SysPreferences == null)
			SysPreferences = KKeyeSharedPreferences.getInstance();
		initUI();
	}

	private void showprogressbar() {
		smoothprogressbar.setVisibility(View.VISIBLE);
		rl_line.setVisibility(View.GONE);
	}

	private void hideprogressbar() {
		smoothprogressbar.setVisibility(View.GONE);
		rl_line.setVisibility(View.VISIBLE);
	}

	private void initUI() {

		smoothprogressbar = (SmoothProgressBar) findViewById(R.id.smoothprogressbar);

		rl_line = (RelativeLayout) findViewById(R.id.rl_line);
		// Starts with the progress bar hidden and the divider line shown; showprogressbar and
		// hideprogressbar always switch the two together.
		hideprogressbar();

		rl_shape = (RelativeLayout) findViewById(R.id.rl_phone_pwd);

		iv_reglogin_close = (ImageView) findViewById(R.id.iv_reglogin_close);
		// The close icon stays hidden until the enter animation started in StartRegAnim ends.
		iv_reglogin_close.setVisibility(View.GONE);
		iv_reglogin_close.setOnClickListener(this);

		this.tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		rl_errortip = (RelativeLayout) findViewById(R.id.rl_errortip);

		tv_login_findpwd = (TextView) findViewById(R.id.tv_login_findpwd);
		tv_login_findpwd.setOnClickListener(this);

		tv_login_btn = (TextView) findViewById(R.id.tv_login_btn);
		tv_login_btn.setOnClickListener(this);

		et_mobile = (EditText) findViewById(R.id.EditTextMobile);
		et_mobile.addTextChangedListener(etwatcher);

		et_pwd = (EditText) findViewById(R.id.txtokpwdtrue);
		et_pwd.addTextChangedListener(etwatcher2);

		iv_reg_shu = (ImageView) findViewById(R.id.iv_reg_shu);

		// 预填上次登录的手机号
		String smobile = KKeyeSharedPreferences.getInstance().getString(
				"mobile", "");
		// Pre-fills only when an earlier login or password reset saved a number under "mobile";
		// the empty default leaves the field blank.
		if (!smobile.equals("")) {
			et_mobile.setText(smobile);
		}

		// 根据布局高度差判断键盘是否弹出，调整输入区域的位置
		activityRootView = (RelativeLayout) findViewById(R.id.loginstep1_dudu_activityRoot);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						// The root view spans the window, so a large gap means the keyboard is
						// taking space; e.g. a root of 1920 against an activity root of 1100 gives
						// 820, above 100, so the form drops to a bottom margin of 15.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (rl_shape != null) {
							LayoutParams layoutParams = (LayoutParams) rl_shape
									.getLayoutParams();
							// set only on a change: a new LayoutParams lays the screen out again and calls this again
							if (heightDiff > 100 && layoutParams.bottomMargin != 15) {// 键盘呼起

								layoutParams.bottomMargin = 15;
								rl_shape.setLayoutParams(layoutParams);

							} else if (heightDiff <= 100 && layoutParams.bottomMargin != 230) {
								layoutParams.bottomMargin = 230;
								rl_shape.setLayoutParams(layoutParams);
							}
						}

					}
				});
	}

	/**
	 * 检查字段
	 * 
	 * @return true 表示正确
	 */
	private boolean CheckValue(int type) {

		// Returns false at the first failing check, after showing its message and focusing that
		// field; type 1, used by forgot-password, checks only the phone, and any other type also
		// checks the password.
		boolean istrue = false;

		smobile = et_mobile.getText().toString().trim();

		if (smobile.equals("")) {
			hideSoft(et_mobile);

			showErrorTip("请输入手机号码");
			et_mobile.setFocusable(true);
			et_mobile.requestFocus();
			return istrue;
		} else if (smobile.length() < 11) {
			hideSoft(et_mobile);
			et_mobile.setFocusable(true);
			et_mobile.requestFocus();
			showErrorTip("输入正确手机号码");
			return istrue;
		}
		if (type != 1) {// 判断密码 登录的时候 输入 等点击忘记密码时不用输入
			sonepwd = et_pwd.getText().toString().trim();

			if (sonepwd.equals("")) {
				hideSoft(et_pwd);

				showErrorTip("请输入密码");
				et_pwd.setFocusable(true);
				et_pwd.requestFocus();
				return istrue;
			} else if (sonepwd.length() > 20 || sonepwd.length() < 6) {// 长度为6~20
				hideSoft(et_pwd);

				showErrorTip("密码长度在6-20位之间，请重新设置");
				et_pwd.setFocusable(true);
				et_pwd.requestFocus();

				return istrue;
			}
		}
		istrue = true;

		return istrue;
	}

	/**
	 * 隐藏键盘
	 */
	private void hideSoft(final EditText et) {
		// Sets a bottom margin of 75 before hiding the keyboard; on the next layout pass the
		// listener in initUI replaces it with 230 or 15, depending on the height difference.
		if (rl_shape != null) {
			LayoutParams layoutParams = (LayoutParams) rl_shape
					.getLayoutParams();
			layoutParams.bottomMargin = 75;
			rl_shape.setLayoutParams(layoutParams);
		}

		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the forgot-password link that onClick disables, so one tap opens only one
		// LoginStep2Activity; StartRegAnim replays the enter animation on every resume, including
		// the return from step 2.
		tv_login_findpwd.setEnabled(true);
		StartRegAnim();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_findpwd:// 忘记密码
			if (CheckValue(1)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("PHONE", smobile);
				intent.putExtras(bundle);
				intent.setClass(this, LoginStep2Activity.class);
				// Request code 103 is matched in onActivityResult, which makes the form visible
				// again.
				startActivityForResult(intent, 103);
				tv_login_findpwd.setEnabled(false);

				rl_shape.setVisibility(View.GONE);

				iv_reglogin_close.setVisibility(View.GONE);
				hideSoft(et_mobile);
			}

			break;
		case R.id.tv_login_btn:
			hideErrorTip();// 先把错误提示隐藏
			if (CheckValue(0)) {// 判断数据是否正确。
				if (http == null) {
					http = new Http(this);
				}
				// The progress bar stays up until loginSuccess or one of the onHttpError overloads
				// hides it.
				showprogressbar();
				http.login(smobile, sonepwd);
				hideSoft(et_mobile);
			}
			break;
		case R.id.iv_reglogin_close:
			// Closing plays the exit animation, and its end finishes the activity without setting
			// a result here.
			EndRegAnim();
			hideSoft(et_mobile);
			break;
		}
	}

	public void StartRegAnim() {
		// Clears any running animation first; setAnimation attaches the enter animation so it
		// plays when the form is next drawn, while EndRegAnim starts its animation at once.
		rl_shape.clearAnimation();
		iv_reglogin_close.setVisibility(View.GONE);

		Animation am = (AnimationUtils.loadAnimation(mContext,
				R.anim.reglogin_enter));
		am.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_reglogin_close.setVisibility(View.VISIBLE);
			}
		});
		rl_shape.setAnimation(am);

	}

	/**
	 * Returns false without calling super, so the superclass's key-up handling is skipped and the
	 * event is reported as unconsumed.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * finish runs only in onAnimationEnd, so the activity closes after the exit animation
	 * completes; any result must be set before this is called.
	 */
	public void EndRegAnim() {
		rl_shape.clearAnimation();
		Animation am = (AnimationUtils.loadAnimation(mContext,
				R.anim.reglogin_exit));
		am.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				iv_reglogin_close.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();

			}
		});
		rl_shape.startAnimation(am);

	}

	/**
	 * 监听 手机的修改
	 */
	private TextWatcher etwatcher = new TextWatcher() {// 文本输入时
														// 消滅錯誤提示
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any edit to the phone field clears the current error tip.
			hideErrorTip();
		}

		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {

		}

		public void afterTextChanged(Editable arg0) {

		}
	};
	/**
	 * 监听 密码的修改
	 */
	private TextWatcher etwatcher2 = new TextWatcher() {// 文本输入时
														// 消滅錯誤提示
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any edit to the password field clears the current error tip.
			hideErrorTip();
		}

		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {

		}

		public void afterTextChanged(Editable arg0) {

		}
	};

	public void showErrorTip(String smsg) {
		this.tv_error_tip.setText(smsg);
		rl_errortip.setVisibility(View.VISIBLE);
	}

	public void hideErrorTip() {
		rl_errortip.setVisibility(View.GONE);
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) { // 这个onHttpError
																	// 是new
																	// Http时候
																	// 别忘记传进去this即可

		String smsg = status.getMessage();

		// A status code of -101 is replaced with a fixed message; every other code shows the
		// status message as given.
		if (status.getCode() == -101) {
			smsg = "网络不可用,请打开网络后重试.";
		}

		showErrorTip(smsg);
		hideprogressbar();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		// This overload receives the parsed JSON response and shows the message it carries.
		String msg = json.getMessage();
		showErrorTip(msg);
		hideprogressbar();
	}

	public void loginSuccess(HttpJsonResponse response) { // 登录成功回调

		if (!KKeyeSharedPreferences.getInstance().getString("mobile", "")
				.equals(et_mobile.getText().toString())) {
			LoadDBData();
		}
		String _tmpUserid = KKeyeSharedPreferences.getInstance().getString(
				"userid", "");

		JsonObject jsonObject = response.json;

		// 读取个人信息
		String userid = response.getNameString(jsonObject, "userid");
		String token = response.getNameString(jsonObject, "token");
		String nick = response.getNameString(jsonObject, "nickname");
		int sex = response.getNameInt(jsonObject, "sex");
		String imgurl = response.getNameString(jsonObject, "pic");
		long conver = response.getNameLong(jsonObject, "contactver");

		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putBoolean("isLogin", true);// 记录系统为登录状态
		sysp.putString("userid", userid);// 记录UserID
		sysp.putString("token", token);// 记录token
		// The contact version arrives as a long and is cast to int for storage; values beyond the
		// int range wrap.
		sysp.putInt("scver", (int) conver);// 记录通讯录版本

		// 预存登录者的 信息
		sysp.putString("mobile", smobile); // 记录电话
		sysp.putString("NICK", nick);
		sysp.putInt("USEX", sex);
		sysp.putString("USERIMAG", imgurl);
		sysp.putString("password", sonepwd);
		PushManager.startWork(getApplicationContext(), 0,
				Utils.getMetaValue(this, "api_key"));
		JalleNexTool.getMsg(this);
		// RESULT_OK is set before EndRegAnim, because the finish at the end of the exit animation
		// is what hands it to the caller.
		setResult(RESULT_OK);

		hideprogressbar();
		EndRegAnim();

		// 之前没有保存过用户ID时执行
		if ("".contentEquals(_tmpUserid)) {
			AddBookAsyncTask addbook = new AddBookAsyncTask();
			addbook.setDataDownloadListener(new AddBookAsyncTask.DataDownloadListener() {
				@Override
				public void dataDownloadedSuccessfully(Object data) {

				}

				@Override
				public void dataDownloadFailed() {

				}
			});
			addbook.execute(0);
			JalleNexTool.TieTuLogic();
		}
	}

	private void LoadDBData() {
		// Runs HomeItemDBAsyncTask with argument 11 and empty listeners, so its outcome is not
		// acted on here.
		HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
		HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {

			@Override
			public void dataDownloadedSuccessfully(Object data) {

			}

			@Override
			public void dataDownloadFailed() {

			}
		});
		HomeItemATask.execute(11);
	}

	/**
	 * 接收activity结果函数 主要用于 接收找回密码后设置的新密码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case 103:
			// The new password returned by LoginStep2Activity's NewpwdSuccess arrives under CODE
			// and fills the password field; the form is shown again for any result, including a
			// cancel.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					String spwd = bundle.getString("CODE");
					et_pwd.setText(spwd);
				}
			}
			rl_shape.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started, so each visit records a matching start
		// and end.
		MobclickAgent.onPageEnd(TAG);
	}

}
