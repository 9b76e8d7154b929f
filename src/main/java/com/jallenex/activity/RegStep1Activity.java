/*
 * First registration screen: collects a mobile number and password and hands them to the
 * verification-code screen. The two text watchers swap the hint for the register button as the
 * user types. A register click runs CheckValue, which stores the trimmed inputs in smobile and
 * sonepwd and shows the first error it finds; only a full pass starts RegStep2Activity with
 * request code 102. A layout listener shrinks the form's bottom margin while the soft keyboard is
 * open. When step 2 returns RESULT_OK, this screen passes it on and closes.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.utils.KKeyeSharedPreferences;

/**
 * 注册第1步，手机号，密码
 */
public class RegStep1Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * 主view ，如果软键盘弹起，需要留空，以实现动画效果。
	 */
	RelativeLayout rl_shape;
	/**
	 * 注册登录关闭按钮
	 */
	ImageView iv_reglogin_close;
	/**
	 * 手机号码文本框
	 */
	EditText EditTextMobile;
	/**
	 * 输入的密码
	 */
	String sonepwd;
	/**
	 * 输入的手机号码
	 */
	String smobile;
	/**
	 * 密码文本框
	 */
	EditText txtokpwdtrue;

	/**
	 * 错误层提示文本
	 */
	TextView tv_error_tip;
	/**
	 * 错误层div
	 */
	RelativeLayout rl_errortip;

	/**
	 * 注册提示
	 */
	TextView tv_reg_tip;
	/**
	 * 注册按钮
	 */
	TextView tv_reg_btn;
	/**
	 * 忘记密码按钮
	 */
	TextView tv_reg_findpwd;

	/**
	 * 网络请求
	 */
	private Http http;

	/**
	 * Outer container whose height is compared with the root view's height to tell whether the
	 * soft keyboard is taking up screen space.
	 */
	RelativeLayout rl;

	/**
	 * 手机号码文本框文本变化
	 */
	private TextWatcher etwatcher = new TextWatcher() {

		// Looks only at the mobile field. Typing "1" shows the register button even if the
		// password is empty; clearing the mobile hides it again even if a password was typed.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null) {
				if (s.length() >= 1) {
					tv_reg_tip.setVisibility(View.GONE);
					tv_reg_btn.setVisibility(View.VISIBLE);
				} else {
					tv_reg_tip.setVisibility(View.VISIBLE);
					tv_reg_btn.setVisibility(View.GONE);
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

	/**
	 * 密码文本框文本变化
	 */
	private TextWatcher etwatcher2 = new TextWatcher() {

		// Same rule as etwatcher, but driven only by the password field, so whichever field
		// changed last decides whether the button shows.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null) {
				if (s.length() >= 1) {
					tv_reg_tip.setVisibility(View.GONE);
					tv_reg_btn.setVisibility(View.VISIBLE);
				} else {
					tv_reg_tip.setVisibility(View.VISIBLE);
					tv_reg_btn.setVisibility(View.GONE);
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
		setContentView(R.layout.regstep1);

		// Fills the inherited preferences field from the singleton if the base class left it
		// unset.
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}

		initUI();
	}

	private void initUI() {

		rl_shape = (RelativeLayout) findViewById(R.id.rl_phone_pwd);
		iv_reglogin_close = (ImageView) findViewById(R.id.iv_reglogin_close);
		// Hidden until the enter animation ends; StartRegAnim's end listener shows it.
		iv_reglogin_close.setVisibility(View.GONE);
		iv_reglogin_close.setOnClickListener(this);

		EditTextMobile = (EditText) findViewById(R.id.EditTextMobile);
		EditTextMobile.addTextChangedListener(etwatcher);
		txtokpwdtrue = (EditText) findViewById(R.id.txtokpwdtrue);
		txtokpwdtrue.addTextChangedListener(etwatcher2);
		tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
		rl_errortip = (RelativeLayout) findViewById(R.id.rl_errortip);

		tv_reg_tip = (TextView) findViewById(R.id.tv_reg_tip);
		tv_reg_btn = (TextView) findViewById(R.id.tv_reg_btn);
		tv_reg_btn.setOnClickListener(this);

		rl = (RelativeLayout) findViewById(R.id.rl);
		// 软键盘弹起时缩小主view的底边距
		rl.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Example: root 1920 px and container 1100 px give a difference of 820,
						// which is over 100, so the keyboard counts as open and the margin drops
						// to 15.
						int heightDiff = rl.getRootView().getHeight()
								- rl.getHeight();

						if (rl_shape != null) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_shape
									.getLayoutParams();
							// set only on a change: a new LayoutParams lays the screen out again and calls this again
							if (heightDiff > 100 && layoutParams.bottomMargin != 15) {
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

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return from step 2. It replays the enter animation
		// and undoes what onClick did before leaving: it re-enables the button and shows the form
		// again.
		StartRegAnim();
		hideErrorTip();
		if (tv_reg_btn != null) {
			tv_reg_btn.setEnabled(true);
		}

		if (rl_shape != null) {
			rl_shape.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {

		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.iv_reglogin_close:// 关闭此layer
			EndRegAnim();
			break;
		case R.id.tv_reg_btn: // 注册按钮
			// 检测注册信息是否正确
			if (CheckValue(0)) {

				// 去注册
				intent = new Intent();
				bundle = new Bundle();
				// Step 2 reads these two keys from its intent extras and fails if they are absent.
				bundle.putString("PHONE", smobile);
				bundle.putString("PWD", sonepwd);
				intent.putExtras(bundle);
				intent.setClass(RegStep1Activity.this, RegStep2Activity.class);
				// 102 must match the case in onActivityResult, or step 2's result is ignored.
				startActivityForResult(intent, 102);
				// Blocks double taps from opening step 2 twice; onResume enables the button again.
				tv_reg_btn.setEnabled(false);

				rl_shape.setVisibility(View.GONE);
				iv_reglogin_close.setVisibility(View.GONE);
			}
			break;

		}
	}

	/**
	 * 进场动画
	 */
	public void StartRegAnim() {
		// The null checks let this do nothing if called before initUI has bound the views.
		if (rl_shape != null) {
			rl_shape.setVisibility(View.VISIBLE);
			rl_shape.clearAnimation();
			if (iv_reglogin_close != null) {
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
					}
				});
				// setAnimation runs the animation at the next draw instead of starting it at once,
				// so the form animates when the screen first appears.
				rl_shape.setAnimation(animation);
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// super.onKeyUp is not called, so base-class handling of key releases is skipped; false
		// reports the event as not consumed.
		return false;
	}

	/**
	 * 退场动画
	 */
	public void EndRegAnim() {
		// Clears any running animation first so the exit animation does not overlap the enter one.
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
				// The activity closes only after the exit animation ends, not when the close
				// button is tapped.
				finish();
			}
		});
		rl_shape.startAnimation(animation);
	}

	/**
	 * 检测输入的手机号码与密码是否正确。是否为空等判断
	 */
	private boolean CheckValue(int type) {
		// Stays false unless every check below passes; each failure shows one error and focuses
		// the field at fault.
		boolean sback = false;

		smobile = EditTextMobile.getText().toString().trim();
		// Compared after trim, so a mobile of only spaces counts as empty.
		if (smobile.equals("")) {
			hideSoft(EditTextMobile);
			showErrorTip("请输入手机号码");
			EditTextMobile.setFocusable(true);
			EditTextMobile.requestFocus();
		} else {
			// Only the minimum length is checked: a 10-character entry fails, while 11 or more
			// characters of any kind pass.
			if (smobile.length() < 11) {
				hideSoft(EditTextMobile);
				EditTextMobile.setFocusable(true);
				EditTextMobile.requestFocus();
				showErrorTip("输入正确手机号码");
			} else {
				// The password is read only once the mobile passes, so after a mobile error
				// sonepwd still holds its earlier value.
				sonepwd = txtokpwdtrue.getText().toString().trim();
				if (sonepwd.equals("")) {
					hideSoft(EditTextMobile);
					showErrorTip("请输入密码");
					txtokpwdtrue.setFocusable(true);
					txtokpwdtrue.requestFocus();
				} else {
					// Accepts 6 to 20 characters after trimming: 5 fails, 6 and 20 pass, 21 fails.
					if (sonepwd.length() > 20 || sonepwd.length() < 6) {
						hideSoft(EditTextMobile);
						showErrorTip("密码长度在6-20位之间，请重新设置");
						txtokpwdtrue.setFocusable(true);
						txtokpwdtrue.requestFocus();
					} else {
						sback = true;
					}
				}
			}
		}

		return sback;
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
		// Uses the field's window token, so passing the mobile field closes the keyboard even when
		// the error is about the password.
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	/**
	 * 显示错误提示层与内容
	 * 
	 * @param smsg
	 *            错误信息
	 */
	public void showErrorTip(String smsg) {
		// Unlike hideErrorTip, this has no null check and needs initUI to have run.
		tv_error_tip.setText(smsg);
		rl_errortip.setVisibility(View.VISIBLE);

	}

	/**
	 * 隐藏提示层
	 */
	public void hideErrorTip() {
		// Guarded because the watchers and onResume call this, and a call before the views are
		// bound then does nothing.
		if (rl_errortip != null) {
			rl_errortip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 102:
			// Any other result code, including a cancel from step 2's back-a-step button, leaves
			// this screen open on the form.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;

		}
	}
}
