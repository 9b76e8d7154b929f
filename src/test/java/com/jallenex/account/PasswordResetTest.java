/*
 * Covers the ways to reset a forgotten password. From the login panel, the reset step shows the
 * stored mobile, requests an SMS code once its panel is in, and on success returns the new
 * password as its result so the panel fills it in and logs in. Another test walks the reset step's
 * checks and a wrong code. The last one uses the one-page form, where the send-code button first
 * checks that both passwords match.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavio.R;
import com.jallenex.activity.FindPwdActivity;
import com.jallenex.activity.LoginStep1Activity;
import com.jallenex.activity.LoginStep2Activity;

import org.junit.Test;

/** Resetting a forgotten password with an SMS code, then logging in with the new one. */
public class PasswordResetTest extends AccountTest {

	@Test
	public void resetsWithSmsCodeAndLogsInWithNewPassword() throws Exception {
		String userid = loginAs("13700000001", "小红");
		prefs.putBoolean("isLogin", false);
		LoginStep1Activity login = open(LoginStep1Activity.class, new Intent());
		click(login, R.id.tv_login_findpwd);
		Intent toReset = shadowOf(login).peekNextStartedActivity();
		LoginStep2Activity reset = follow(login, LoginStep2Activity.class);
		assertEquals("13700000001", text(reset, R.id.tv_reg_phone));
		// The code request goes out only after the panel has animated in, so timers run before the
		// test waits for the countdown.
		let(1000);
		waitForCode(reset);
		type(reset, R.id.et_code, server.lastSmsCode("13700000001"));
		type(reset, R.id.et_pwd, "newpass1");
		click(reset, R.id.tv_login_reset);
		// Success shows first as the result code and the screen finishes only later, so the test
		// waits on the code.
		waitFor(() -> shadowOf(reset).getResultCode() == Activity.RESULT_OK);
		assertFalse(server.lastQuery("UserHomeServlet").contains("pwd"));
		let(1000);
		assertTrue(reset.isFinishing());

		// back on the login panel the new password is filled in
		shadowOf(login).receiveResult(toReset, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
		// The new password reaches this field only through the result intent; the test never types
		// it here.
		assertEquals("newpass1", text(login, R.id.txtokpwdtrue));
		click(login, R.id.tv_login_btn);
		waitFor(() -> prefs.getBoolean("isLogin", false));
		assertEquals(userid, prefs.getString("userid", ""));
	}

	@Test
	public void resetStepChecksCodeAndPasswordAndShowsWrongCode() throws Exception {
		loginAs("13700000002", "小刚");
		LoginStep2Activity reset = open(LoginStep2Activity.class, new Intent().putExtra("PHONE", "13700000002"));
		String[][] cases = { { "", "newpass1", "请输入验证码" }, { "12", "newpass1", "验证码为4位" },
				{ "123456", "", "请输入密码" }, { "123456", "short", "密码长度在6-20位之间，请重新设置" } };
		for (String[] c : cases) {
			type(reset, R.id.et_code, c[0]);
			type(reset, R.id.et_pwd, c[1]);
			click(reset, R.id.tv_login_reset);
			assertEquals(c[2], text(reset, R.id.tv_error_tip));
		}
		type(reset, R.id.et_code, "0000");
		type(reset, R.id.et_pwd, "newpass1");
		click(reset, R.id.tv_login_reset);
		waitFor(() -> reset.findViewById(R.id.rl_errortip).getVisibility() == View.VISIBLE);
		assertEquals("Wrong verification code", text(reset, R.id.tv_error_tip));
		assertTrue(reset.findViewById(R.id.tv_login_reset).isEnabled());
		// A wrong code must leave the old password working, shown by a direct login that still
		// returns a token.
		assertTrue(get("LoginServlet", "mobile", "13700000002", "pwd", "123456").contains("\"token\""));
	}

	@Test
	public void findPwdFormResetsThePassword() throws Exception {
		loginAs("13700000003", "小李");
		FindPwdActivity find = open(FindPwdActivity.class, new Intent());
		assertEquals("13700000003", text(find, R.id.EditTextMobile));
		type(find, R.id.txtpwdtrue, "newpass3");
		type(find, R.id.txtokpwdtrue, "newpass4");
		click(find, R.id.tv_reg_sendcode);
		// Mismatched passwords stop the form before any code is requested.
		assertEquals("两次密码不一致.", toast());
		type(find, R.id.txtokpwdtrue, "newpass3");
		click(find, R.id.tv_reg_sendcode);
		waitForCode(find);
		click(find, R.id.btn_reg);
		assertEquals("验证码不能为空.", toast());
		type(find, R.id.tablerowcode, server.lastSmsCode("13700000003"));
		click(find, R.id.btn_reg);
		waitFor(find::isFinishing);
		assertEquals("重置密码成功", toast());
		assertTrue(get("LoginServlet", "mobile", "13700000003", "pwd", "newpass3").contains("\"token\""));
	}
}
