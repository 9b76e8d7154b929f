/*
 * Runs the two login screens against the test backend. The first test puts sex and picture on the
 * server, clears the local session, then goes from the register-or-login screen into the login
 * panel and logs in. It checks that the profile lands in the preferences and that the panel's OK
 * result makes the entry screen open home. The other tests cover the field checks, a refused
 * password, and the one-page form, which re-enables its button after a refusal.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavio.R;
import com.jallenex.activity.LoginActivity;
import com.jallenex.activity.LoginStep1Activity;
import com.jallenex.activity.RegLoginActivity;

import org.junit.Test;

/** Logging in from RegLoginActivity, and the one-page login form. */
public class LoginTest extends AccountTest {

	@Test
	public void logsInAndGoesHome() throws Exception {
		String userid = loginAs("13900000001", "阿花");
		get("UserHomeServlet", "type", "0", "ui", userid, "ut", prefs.getString("token", ""), "sex", "2",
				"pic", "http://pics.example/a.png");
		// Only userid and isLogin are cleared; the stored mobile remains and prefills the login
		// field, as the next assertion shows.
		prefs.putString("userid", "");
		prefs.putBoolean("isLogin", false);

		RegLoginActivity regLogin = open(RegLoginActivity.class, new Intent());
		click(regLogin, R.id.tv_login);
		// Peeked before follow consumes it, so the same intent can later be handed back together
		// with the panel's result.
		Intent toLogin = shadowOf(regLogin).peekNextStartedActivity();
		LoginStep1Activity login = follow(regLogin, LoginStep1Activity.class);
		assertEquals("13900000001", text(login, R.id.EditTextMobile));
		type(login, R.id.txtokpwdtrue, "123456");
		click(login, R.id.tv_login_btn);
		waitFor(() -> prefs.getBoolean("isLogin", false));
		assertFalse(server.lastQuery("LoginServlet").contains("pwd")); // the password goes in the body

		assertEquals(userid, prefs.getString("userid", ""));
		assertTrue(prefs.getString("token", "").length() > 0);
		assertEquals("阿花", prefs.getString("NICK", ""));
		assertEquals(2, prefs.getInt("USEX", 0));
		assertEquals("http://pics.example/a.png", prefs.getString("USERIMAG", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		let(1000);
		assertTrue(login.isFinishing());

		// The entry screen gets the panel's RESULT_OK by hand, because Robolectric does not pass
		// results between built activities.
		shadowOf(regLogin).receiveResult(toLogin, Activity.RESULT_OK, null);
		Intent home = shadowOf(regLogin).getNextStartedActivity();
		assertEquals("com.jallenex.activity.HomeActivity", home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("type", -1));
	}

	@Test
	public void checksFieldsAndShowsWrongPassword() throws Exception {
		loginAs("13900000002", "阿强");
		prefs.putBoolean("isLogin", false);
		LoginStep1Activity login = open(LoginStep1Activity.class, new Intent());
		// Each case fixes one more field than the one before, so the tip names exactly the next
		// failing check; the mobile left valid serves the wrong-password attempt.
		String[][] cases = { { "", "123456", "请输入手机号码" }, { "139000", "123456", "输入正确手机号码" },
				{ "13900000002", "", "请输入密码" }, { "13900000002", "12345", "密码长度在6-20位之间，请重新设置" } };
		for (String[] c : cases) {
			type(login, R.id.EditTextMobile, c[0]);
			type(login, R.id.txtokpwdtrue, c[1]);
			click(login, R.id.tv_login_btn);
			assertEquals(c[2], text(login, R.id.tv_error_tip));
		}
		type(login, R.id.txtokpwdtrue, "654321");
		click(login, R.id.tv_login_btn);
		waitFor(() -> login.findViewById(R.id.rl_errortip).getVisibility() == View.VISIBLE);
		assertEquals("Wrong mobile number or password", text(login, R.id.tv_error_tip));
		assertTrue(!prefs.getBoolean("isLogin", false));
	}

	@Test
	public void onePageFormLogsInAndUnlocksOnRefusal() throws Exception {
		String userid = loginAs("13900000003", "阿伟");
		prefs.putBoolean("isLogin", false);
		LoginActivity login = open(LoginActivity.class, new Intent());
		assertEquals("13900000003", text(login, R.id.EditTextMobile));
		// Waits on the wall clock rather than idling the looper, so the filter's half-second
		// window has passed.
		Thread.sleep(500); // ClickFilter drops a tap within half a second of the last one
		type(login, R.id.txtpwdtrue, "000000");
		click(login, R.id.btn_login);
		// The button coming back enabled marks that the refusal has been handled.
		waitFor(() -> login.findViewById(R.id.btn_login).isEnabled());
		assertEquals("Wrong mobile number or password", toast());

		Thread.sleep(500);
		type(login, R.id.txtpwdtrue, "123456");
		click(login, R.id.btn_login);
		waitFor(() -> prefs.getBoolean("isLogin", false));
		assertEquals(userid, prefs.getString("userid", ""));
		assertEquals("阿伟", prefs.getString("NICK", ""));
		assertEquals("com.jallenex.activity.HomeActivity",
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
