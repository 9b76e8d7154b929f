/*
 * Second registration screen: confirms the mobile and password from step 1 with an SMS code and
 * creates the account. After the enter animation ends, it requests one code through
 * Http.SMSServlet; a successful SMS reply starts a 60-second countdown on the resend link. Typing
 * four or more characters hides the keyboard and shows the register button, which sends mobile,
 * password and code through Http.REGServlet. REGServletSuccess stores the new login in shared
 * preferences, starts push, opens RegStep2PersonActivity and, if no user id was stored before,
 * starts the address-book task. Both onHttpError overloads re-enable the register button and show
 * the server's message.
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
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * 注册第2步，验证码
 */
public class RegStep2Activity extends BaseActivity implements View.OnClickListener,
		IHttpListener {

	/**
	 * 注册登录关闭按钮
	 */
	private ImageView iv_reglogin_close;
	/**
	 * 主view
	 */
	private RelativeLayout rl_shape;

	/**
	 * 显示的手机号码
	 */
	private TextView tv_reg_phone;
	/**
	 * 重新发送验证码
	 */
	private TextView tv_reg_sendcode;
	/**
	 * 返回上一步
	 */
	private TextView tv_reg_btnphone;

	/**
	 * 验证码框
	 */
	private EditText txtokpwdtrue;
	/**
	 * 注册按钮
	 */
	private TextView tv_reg_btn;
	/**
	 * 滚动条
	 */
	private SmoothProgressBar smoothprogressbar;

	/**
	 * 错误层提示文本
	 */
	private TextView tv_error_tip;
	/**
	 * 错误层div
	 */
	private RelativeLayout rl_errortip;

	/**
	 * Replaced in onCreate by the PHONE and PWD extras from step 1; the "" defaults only cover the
	 * time before that.
	 */
	private String smobile = "";
	private String sonepwd = "";
	/**
	 * Set once a code has been requested, so the enter animation, which replays on every onResume,
	 * does not request another code.
	 */
	private boolean issendcode = false;

	private RelativeLayout rl_regset2;
	private ImageView iv_reg_shu;
	private RelativeLayout rl_line;
	
	/**
	 * 网络请求
	 */
	private Http http;

	/**
	 * 重发验证码倒计时器
	 */
	private CountDownTimer timer;
	
	/**
	 * 验证码文本框文本变化
	 */
	private TextWatcher etwatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null) {
				// Four characters are the threshold: at "123" the resend and back controls stay,
				// and at "1234" the keyboard closes and only the register button shows.
				if (s.length() >= 4) {
					hideSoft(txtokpwdtrue);
					showregbtn();
				} else {
					hideregbtn();
				}
				hideErrorTip();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regstep2);

		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		// 上一个页面传递的数据
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Step 1 puts these under PHONE and PWD. A missing extras bundle would make getExtras
		// return null and fail here.
		smobile = bundle.getString("PHONE");
		sonepwd = bundle.getString("PWD");

		initUI();
	}

	/**
	 * The progress bar and rl_line share space: each of these two methods shows one and hides the
	 * other.
	 */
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
		// Starts with the line showing and the bar hidden until a register request is sent.
		hideprogressbar();

		rl_shape = (RelativeLayout) findViewById(R.id.rl_phone_pwd);
		iv_reglogin_close = (ImageView) findViewById(R.id.iv_reglogin_close);
		iv_reglogin_close.setVisibility(View.GONE);
		
		iv_reglogin_close.setOnClickListener(this);
		// 错误提示
		tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		rl_errortip = (RelativeLayout) findViewById(R.id.rl_errortip);

		// 重新发送验证码
		tv_reg_sendcode = (TextView) findViewById(R.id.tv_reg_sendcode);
		tv_reg_sendcode.setOnClickListener(this);

		// 返回上一步
		tv_reg_btnphone = (TextView) findViewById(R.id.tv_reg_btnphone);
		tv_reg_btnphone.setOnClickListener(this);

		// 显示带入的手机号
		tv_reg_phone = (TextView) findViewById(R.id.tv_reg_phone);
		tv_reg_phone.setText(smobile);

		// 验证码
		txtokpwdtrue = (EditText) findViewById(R.id.txtokpwdtrue);
		txtokpwdtrue.addTextChangedListener(etwatcher);

		// 注册
		tv_reg_btn = (TextView) findViewById(R.id.tv_reg_btn);
		tv_reg_btn.setOnClickListener(this);

		iv_reg_shu = (ImageView) findViewById(R.id.iv_reg_shu);
		rl_regset2 = (RelativeLayout) findViewById(R.id.rl_regset2);
		// 软键盘弹起时缩小主view的底边距
		rl_regset2.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Example: root 1920 px and container 1800 px give 120, which is over 50,
						// so the margin becomes 15; a difference of 50 or less restores 230.
						int heightDiff = rl_regset2.getRootView().getHeight()
								- rl_regset2.getHeight();

						if (rl_shape != null) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_shape
									.getLayoutParams();
							// Same keyboard check as step 1, but with a 50 px threshold.
							// set only on a change: a new LayoutParams lays the screen out again and calls this again
							if (heightDiff > 50 && layoutParams.bottomMargin != 15) {
								layoutParams.bottomMargin = 15;
								rl_shape.setLayoutParams(layoutParams);
							} else if (heightDiff <= 50 && layoutParams.bottomMargin != 230) {
								layoutParams.bottomMargin = 230;
								rl_shape.setLayoutParams(layoutParams);
							}
						}
					}
				});
	}

	/**
	 * 显示注册按钮
	 */
	private void showregbtn() {
		// showregbtn and hideregbtn toggle the same four views in opposite ways, so the register
		// button never shows at the same time as the resend and back controls.
		tv_reg_btn.setVisibility(View.VISIBLE);
		iv_reg_shu.setVisibility(View.GONE);
		tv_reg_sendcode.setVisibility(View.GONE);
		tv_reg_btnphone.setVisibility(View.GONE);
	}

	/**
	 * 隐藏注册按钮
	 */
	private void hideregbtn() {
		tv_reg_btn.setVisibility(View.GONE);
		iv_reg_shu.setVisibility(View.VISIBLE);
		tv_reg_sendcode.setVisibility(View.VISIBLE);
		tv_reg_btnphone.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param et
	 *            :此输入框
	 */
	private void hideSoft(EditText et) {
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets to the resend/back layout on every resume, even if a code is already typed.
		hideregbtn();
		StartRegAnim();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its ticks do not update views after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_reg_sendcode:
			// 重发验证码
			hideErrorTip();
			GetCodeServer();
			// Set even though the request may fail, so the animation end listener will not send it
			// again automatically.
			issendcode = true;
			break;
		case R.id.iv_reglogin_close:
			EndRegAnim();
			break;
		case R.id.tv_reg_btn: {
			String scode = txtokpwdtrue.getText().toString().trim();
			// The request goes out before the progress bar shows. The button stays disabled until
			// a success or error callback enables it again, which blocks duplicate submissions.
			Reg(scode);
			showprogressbar();
			tv_reg_btn.setEnabled(false);
		}
			break;
		case R.id.tv_reg_btnphone:
			// Step 1 gets RESULT_CANCELED for request 102 and stays open, showing its form again
			// in onResume.
			setResult(RESULT_CANCELED);
			EndRegAnim();
			break;

		}
	}

	public void Reg(String scode) {
		if (http == null) {
			// Created on first use and shared by both requests, with this activity as the listener
			// for replies.
			http = new Http(this);
		}
		http.REGServlet(smobile, sonepwd, scode);
	}

	public void REGServletSuccess(HttpJsonResponse response) {
		
		// Runs the home-item database task before the reply is read. Its listener methods are
		// empty, so nothing here waits for it to finish.
		LoadDBData();
		
		// Read before "userid" is overwritten below, so it holds the id stored before this
		// registration; reading it later would always see the new id.
		String tmpUserid = KKeyeSharedPreferences.getInstance().getString("userid", "");
		
		JsonObject jsonObject = response.json;
		String userid = response.getNameString(jsonObject, "userid");
		String token = response.getNameString(jsonObject, "token");
		long conver = response.getNameLong(jsonObject, "contactver");

		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putBoolean("isLogin", true);
		sysp.putString("userid", userid);
		sysp.putString("token", token);
		// contactver arrives as a long and is stored as an int, so values above Integer.MAX_VALUE
		// would wrap.
		sysp.putInt("scver", (int) conver);
		sysp.putString("USERIMAG", "");
		// as a login does: the change-password screen shows the mobile and sends this password
		sysp.putString("mobile", smobile);
		sysp.putString("password", sonepwd);
		tv_reg_btn.setEnabled(true);

		// push
		PushManager.startWork(getApplicationContext(),
				0,
				Utils.getMetaValue(this, "api_key"));
		
		
		Intent intent = new Intent(this, RegStep2PersonActivity.class);
		startActivity(intent);
		// finish is called before the progress bar is hidden and the exit animation starts, so
		// those view updates run on an activity that is already finishing.
		finish();

		hideprogressbar();
		EndRegAnim();
		
		// 之前没有登录过的用户
		if("".contentEquals(tmpUserid)){
			AddBookAsyncTask addbook = new AddBookAsyncTask();
			addbook.setDataDownloadListener(new AddBookAsyncTask.DataDownloadListener() {
	
				@Override
				public void dataDownloadedSuccessfully(Object data) {
	
				}
				@Override
				public void dataDownloadFailed() {
	
				}
			});
			addbook.execute(new Integer[] { 0 });
			JalleNexTool.TieTuLogic();
		}
	}

	/**
	 * 开始动画效果
	 */
	public void StartRegAnim() {
		
		// Unlike step 1, there are no null checks: initUI must have bound the views, which
		// onCreate ensures before onResume runs.
		rl_shape.clearAnimation();
		iv_reglogin_close.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.reglogin_enter);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_reglogin_close.setVisibility(View.VISIBLE);
				// Sends the first code request only after the form has finished animating in, and
				// only if a mobile number was passed in.
				if (smobile.length() > 0 && !issendcode) {
					GetCodeServer();
					issendcode = true;
				}
			}
		});
		rl_shape.setAnimation(animation);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * 退场动画
	 */
	public void EndRegAnim() {

		rl_shape.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.reglogin_exit);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				iv_reglogin_close.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The activity closes only after the exit animation ends.
				finish();
			}
		});

		rl_shape.startAnimation(animation);

	}

	/**
	 * 显示错误提示层与内容
	 * 
	 * @param smsg
	 *            错误信息
	 */
	public void showErrorTip(String smsg) {
		tv_error_tip.setText(smsg);
		rl_errortip.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏提示层
	 */
	public void hideErrorTip() {
		rl_errortip.setVisibility(View.GONE);
	}

	public void SMSServletSuccess(HttpJsonResponse response) {

		// The countdown starts only when the server reports success, so a failed request leaves
		// the resend link enabled.
		GetCode();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		// Transport errors show the status message, stop the progress bar and enable the register
		// button again.
		String smsg = status.getMessage();
		showErrorTip(smsg);
		hideprogressbar();
		tv_reg_btn.setEnabled(true);
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		String msg = json.getMessage();
		// A positive code brings back the resend and back controls so the user can request a new
		// code or return; a code of 0 or less leaves the layout unchanged.
		if (json.getCode() > 0) {
			hideregbtn();
		}
		showErrorTip(msg);

		hideprogressbar();
		tv_reg_btn.setEnabled(true);
	}

	/**
	 * 重发验证码倒计时
	 */
	public void GetCode() {
		// 60,000 ms with a tick each 1,000 ms. At 59,400 ms left, integer division shows 59
		// seconds, and the link stays disabled until onFinish.
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tv_reg_sendcode.setText(millisUntilFinished / 1000 + "秒后可重发");
				tv_reg_sendcode.setEnabled(false);
			}

			@Override
			public void onFinish() {
				tv_reg_sendcode.setEnabled(true);
				tv_reg_sendcode.setText("再次发送");
			}
		};

		timer.start();
	}

	public void GetCodeServer() {
		if (http == null) {
			http = new Http(this);
		}
		// Sends the stored mobile with "1" as the first argument. The reply goes to
		// SMSServletSuccess or to an onHttpError overload.
		http.SMSServlet("1", smobile);
	}

	private void LoadDBData(){
		
		HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
		HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {

			@Override
			public void dataDownloadedSuccessfully(Object data) {
			}

			@Override
			public void dataDownloadFailed() {
			}
		});
		// The argument 11 is passed to the task unchanged; its meaning lies inside
		// HomeItemDBAsyncTask.
		HomeItemATask.execute(new Integer[] { 11 });
	
	}
}
