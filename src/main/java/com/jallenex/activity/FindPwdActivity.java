/*
 * Resets an account password by SMS code. The screen prefills the stored mobile number, and
 * CheckValue validates the form. A tap on the send-code text asks the server for a code, and a tap
 * on the button submits the number, new password and code. Both requests go through one lazily
 * created Http object that reports back to this activity: SMSServletSuccess starts a 60-second
 * resend countdown, NewpwdSuccess stores the number and closes, and the onHttpError overloads
 * re-enable the submit button. The smobile, sonepwd and scode fields are filled by CheckValue and
 * read later by the request methods, so validation must run first.
 */
package com.jallenex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener,
		IHttpListener {
	private Button btn;
	private Http http;
	private EditText et_mobile, et_onepwd, et_twopwd, et_code;
	/**
	 * Trimmed form values captured by CheckValue; Reg and GetCodeServer send whatever the last
	 * successful check stored here.
	 */
	private String smobile, sonepwd, stwopwd, scode;
	String pw = "";
	String pw2 = "";
	// 倒计时
	private TextView tvsendcode;
	/**
	 * Kept so a new countdown can replace a running one and onDestroy can stop it.
	 */
	private CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		initUI();

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching tvsendcode after the screen is
		// closed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	private void initUI() {
		tvsendcode = (TextView) findViewById(R.id.tv_reg_sendcode);
		tvsendcode.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_reg);
		btn.setOnClickListener(this);
		ImageView iv = (ImageView) findViewById(R.id.iv_reg_back);
		iv.setOnClickListener(this);
		// 手机号码

		et_mobile = (EditText) findViewById(R.id.EditTextMobile);
		// Prefill with the number saved by an earlier successful reset or login; the empty default
		// leaves the field as laid out.
		String smobile = KKeyeSharedPreferences.getInstance().getString(
				"mobile", "");
		if (!smobile.equals("")) {

			et_mobile.setText(smobile);
		}

		et_onepwd = (EditText) findViewById(R.id.txtpwdtrue);
		et_twopwd = (EditText) findViewById(R.id.txtokpwdtrue);
		et_code = (EditText) findViewById(R.id.tablerowcode);

	}

	/**
	 * Returns true only when the number is non-empty and both passwords are non-empty, equal and 6
	 * to 20 characters after trimming; a type above zero also demands a code. Each failure hides
	 * the keyboard, shows a toast and stops at the first problem, so a matching 5-character pair
	 * fails on length before the code is looked at.
	 */
	private boolean CheckValue(int type) {
		smobile = et_mobile.getText().toString().trim();
		if (smobile.equals("")) {
			hideSoft(et_mobile);
			JalleNexToast.makeText(FindPwdActivity.this, "请设置手机号码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		sonepwd = et_onepwd.getText().toString().trim();
		stwopwd = et_twopwd.getText().toString().trim();
		if (sonepwd.equals("") || stwopwd.equals("")) {
			hideSoft(et_mobile);
			JalleNexToast.makeText(FindPwdActivity.this, "请先设置密码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!sonepwd.equals(stwopwd)) {
			hideSoft(et_mobile);
			JalleNexToast.makeText(FindPwdActivity.this, "两次密码不一致.",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// Length is counted on the trimmed value: "abc12" (5) is refused, "abc123" (6) passes.
		if (sonepwd.length() > 20 || sonepwd.length() < 6) {
			hideSoft(et_code);
			JalleNexToast.makeText(FindPwdActivity.this,
					"密码长度在6-20位之间，请重新设置", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (type > 0) {
			scode = et_code.getText().toString().trim();
			if (scode.equals("")) {
				hideSoft(et_mobile);
				JalleNexToast.makeText(FindPwdActivity.this, "验证码不能为空.",
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		// Re-enables the button that onClick disabled, so the user can retry.
		btn.setEnabled(true);
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		// A refusal (e.g. a wrong code) gives the button back and says why.
		btn.setEnabled(true);
		JalleNexToast.makeText(FindPwdActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_reg_back:
			finish();
			break;
		case R.id.tv_reg_sendcode:
			// Type 0 checks the number and passwords but not the code, which has not been sent
			// yet.
			boolean flag = CheckValue(0);
			if (flag) {
				GetCodeServer();
				hideSoft(et_code);

			}
			break;
		case R.id.btn_reg:
			flag = CheckValue(1);
			if (flag) {
				Reg();
				// Disabled until a callback answers, to stop duplicate submissions; only the error
				// callbacks turn it back on, because success closes the screen.
				btn.setEnabled(false);
				hideSoft(et_code);

			}
			break;

		default:
			break;
		}
	}

	public void Reg() {

		// Created on first use and shared with GetCodeServer, with this activity as the result
		// listener.
		if (http == null) {
			http = new Http(this);
		}
		http.Newpwd(smobile, sonepwd, scode);
	}

	/**
	 * Hides the cursor and removes focus in both modes so the field can't be edited; views that
	 * are not an EditText are left untouched.
	 */
	public static void setEditTextReadOnly(TextView view) {
		if (view instanceof EditText) {
			EditText edittext = (EditText) view;
			edittext.setCursorVisible(false);
			edittext.setFocusable(false);
			edittext.setFocusableInTouchMode(false);
		}
		return;
	}

	/**
	 * The countdown starts only after the server has accepted the code request.
	 */
	public void SMSServletSuccess(HttpJsonResponse response) {
		GetCode();

	}

	public void NewpwdSuccess(HttpJsonResponse response) {
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		// Saved so the login and reset screens prefill this number next time.
		sysp.putString("mobile", smobile);
		JalleNexToast.makeText(FindPwdActivity.this, "重置密码成功",
				Toast.LENGTH_SHORT).show();
		finish();

	}

	public void GetCodeServer() {
		if (http == null) {
			http = new Http(this);
		}
		http.SMSServlet("2", smobile);
	}

	public void GetCode() {
		if (timer != null) {
			timer.cancel();
		}
		// 60 000 ms in 1000 ms steps; integer division shows e.g. 59 500 ms as 59 and keeps the
		// label disabled until onFinish restores its text and clicks.
		timer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tvsendcode.setText(millisUntilFinished / 1000 + "秒后可重发");
				tvsendcode.setEnabled(false);
			}

			@Override
			public void onFinish() {
				tvsendcode.setEnabled(true);
				tvsendcode.setText("获取验证码");
			}
		};
		timer.start();
	}

	/**
	 * Only the window token of et matters, so any field in this window closes the keyboard.
	 */
	private void hideSoft(EditText et) {
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

}
