/*
 * Resets a forgotten password for the phone number passed in the PHONE extra by
 * LoginStep1Activity. After the enter animation it requests a verification code once on its own. A
 * successful send starts a 60-second countdown that keeps the resend button disabled. The reset
 * tap validates the code and new password and sends them with the phone through a shared Http
 * object. On success it saves the phone, returns the new password under CODE with RESULT_OK and
 * finishes through the exit animation. Either error callback re-enables both buttons and shows the
 * message.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class LoginStep2Activity extends BaseActivity implements OnClickListener,
		IHttpListener {
	private EditText et_code;
	private EditText et_pwd;
	private TextView tv_error_tip;
	private RelativeLayout rl_shape;
	private RelativeLayout rl_line;
	private RelativeLayout rl_errortip;
	private SmoothProgressBar smoothprogressbar;
	private TextView tv_login_reset;
	private ImageView iv_reglogin_close;
	private TextView tv_reg_phone;

	private TextView tv_reg_sendcode;

	private Http http;

	/**
	 * Only one countdown exists at a time: GetCode cancels the previous timer before creating
	 * another, and onDestroy cancels the current one.
	 */
	private CountDownTimer timer;

	private String smobile = "";
	private String sonepwd = "";
	private String scode = "";

	/**
	 * Set once any code request is made; the enter animation replays on every resume, and this
	 * flag stops the automatic request there from firing more than once per instance.
	 */
	private boolean issendcode = false;

	private static String TAG = "LoginStep2Activity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginstep2);
		if (SysPreferences == null)
			SysPreferences = KKeyeSharedPreferences.getInstance();
		Intent intent = getIntent();
		// Precondition: the launching intent carries extras holding PHONE, as LoginStep1Activity
		// puts them.
		smobile = intent.getExtras().getString("PHONE");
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
		hideprogressbar();

		rl_shape = (RelativeLayout) findViewById(R.id.rl_phone_pwd);

		iv_reglogin_close = (ImageView) findViewById(R.id.iv_reglogin_close);
		iv_reglogin_close.setVisibility(View.GONE);
		iv_reglogin_close.setOnClickListener(this);

		this.tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		rl_errortip = (RelativeLayout) findViewById(R.id.rl_errortip);

		tv_reg_sendcode = (TextView) findViewById(R.id.tv_reg_sendcode);
		tv_reg_sendcode.setOnClickListener(this);

		tv_login_reset = (TextView) findViewById(R.id.tv_login_reset);
		tv_login_reset.setOnClickListener(this);

		tv_reg_phone = (TextView) findViewById(R.id.tv_reg_phone);
		tv_reg_phone.setText(smobile);
		et_code = (EditText) findViewById(R.id.et_code);
		et_code.addTextChangedListener(etwatcher);

		et_pwd = (EditText) findViewById(R.id.et_pwd);
	}

	/**
	 * 隐藏键盘
	 */
	private void hideSoft(final EditText et) {
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StartRegAnim();
		MobclickAgent.onPageStart(TAG);
	}

	/**
	 * 检查字段
	 * 
	 * @return true 表示正确
	 */
	private boolean CheckValue(int type) {

		// Checks the code, then the password, stopping at the first failure with its message and
		// focus on that field.
		boolean istrue = false;

		scode = et_code.getText().toString().trim();

		if (scode.equals("")) {
			hideSoft(et_code);
			showErrorTip("请输入验证码");
			et_code.setFocusable(true);
			et_code.requestFocus();
			return istrue;
		} else if (scode.length() < 4) {
			hideSoft(et_code);
			et_code.setFocusable(true);
			et_code.requestFocus();
			showErrorTip("验证码为4位");
			return istrue;
		}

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

		istrue = true;
		return istrue;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reg_sendcode:
			hideErrorTip();
			GetCodeServer();
			// The button stays disabled until the countdown started by SMSServletSuccess ends, or
			// until an error callback re-enables it.
			tv_reg_sendcode.setEnabled(false);
			hideSoft(et_code);
			issendcode = true;
			break;
		case R.id.iv_reglogin_close:
			EndRegAnim();
			hideSoft(et_code);
			break;
		case R.id.tv_login_reset:
			if (CheckValue(0)) {// 判断数据是否正确。
				// Reg uses the scode and sonepwd that CheckValue just set; the reset button stays
				// disabled until an error callback re-enables it.
				Reg();
				showprogressbar();
				tv_login_reset.setEnabled(false);
			}
			// The keyboard is hidden whether or not the check passes.
			hideSoft(et_code);
			break;
		}
	}

	public void StartRegAnim() {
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

				// The automatic code request needs a non-empty phone and runs only if no request
				// has been made yet.
				if (smobile.length() > 0 && !issendcode) {
					GetCodeServer();
					issendcode = true;
				}
			}
		});
		rl_shape.setAnimation(am);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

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

	private TextWatcher etwatcher = new TextWatcher() {// 文本输入时
														// 消滅錯誤提示
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (s != null) {
				// Hides the keyboard once four or more characters are typed, matching the minimum
				// length CheckValue requires.
				if (s.length() >= 4) {
					hideSoft(et_code);
				}
				hideErrorTip();
			}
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

	public void SMSServletSuccess(HttpJsonResponse response) {
		// The countdown starts only after the code request succeeds, not when the button is
		// tapped.
		GetCode();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String smsg = status.getMessage();
		showErrorTip(smsg);
		// This overload and the JSON one both re-enable both buttons, because either request can
		// fail here.
		tv_login_reset.setEnabled(true);
		tv_reg_sendcode.setEnabled(true);
		hideprogressbar();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		String msg = json.getMessage();
		tv_reg_sendcode.setEnabled(true);
		tv_login_reset.setEnabled(true);

		if (json.getCode() > 0) {
		}

		hideprogressbar();
		showErrorTip(msg);
	}

	public void GetCode() {
		if (timer != null) {
			timer.cancel();
		}
		// Counts down 60 seconds in 1-second ticks; e.g. with 42500 ms left the label shows 42,
		// since integer division drops the fraction.
		timer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				tv_reg_sendcode
						.setText((millisUntilFinished / 1000) + "秒后可重发");
				tv_reg_sendcode.setEnabled(false);
			}

			public void onFinish() {
				tv_reg_sendcode.setEnabled(true);
				tv_reg_sendcode.setText("再次发送");
			}
		};
		timer.start();
	}

	/**
	 * 重置密码
	 */
	public void Reg() {
		// Created lazily and shared with GetCodeServer, so both requests report to this activity's
		// callbacks.
		if (http == null) {
			http = new Http(this);
		}
		http.Newpwd(smobile, sonepwd, scode);

	}

	/**
	 * 请求验证码
	 */
	public void GetCodeServer() {
		if (http == null) {
			http = new Http(this);
		}
		http.SMSServlet("2", smobile);
	}

	public void NewpwdSuccess(HttpJsonResponse response) {
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putString("mobile", smobile); // 记录电话
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The new password goes back under CODE, which LoginStep1Activity's onActivityResult reads
		// into its password field; setResult comes before EndRegAnim because the finish happens at
		// the animation's end.
		bundle.putString("CODE", sonepwd);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		hideprogressbar();
		EndRegAnim();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		// Cancelling first stops ticks from updating the button after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
