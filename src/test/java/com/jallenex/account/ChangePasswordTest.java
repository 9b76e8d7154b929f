/*
 * Logs a user in, opens the change-password screen from the settings row, submits a new password
 * and proves the server took it by logging in again with it. A second test walks the form's checks
 * in order, each case making one more field valid, and expects the matching toast while the screen
 * stays open.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvavio.R;
import com.jallenex.activity.LoginStep1Activity;
import com.jallenex.activity.PersonChagePasswordActivity;
import com.jallenex.activity.PersonalSetActivity;

import org.junit.Test;

/** Changing the password from the settings and logging in with the new one. */
public class ChangePasswordTest extends AccountTest {

	@Test
	public void changesPasswordAndLogsInWithIt() throws Exception {
		String userid = loginAs("13400000001", "小周");
		// The change screen may read the stored old password, so it is seeded the way a real login
		// stores it.
		prefs.putString("password", "123456"); // as LoginStep1Activity leaves it
		PersonalSetActivity set = open(PersonalSetActivity.class, new Intent());
		click(set, R.id.rl_layout_res_pwd);
		PersonChagePasswordActivity change = follow(set, PersonChagePasswordActivity.class);
		assertEquals("13400000001", text(change, R.id.tx_mobile));
		type(change, R.id.et_update_pwd, "changed1");
		type(change, R.id.et_confirmation_pwd, "changed1");
		click(change, R.id.tv_commit);
		waitFor(change::isFinishing);
		assertEquals("密码修改成功", toast());
		// The new password must not appear in the query string of the profile request.
		assertFalse(server.lastQuery("UserHomeServlet").contains("pwd"));

		// Only the login flag is cleared, so the login screen opens as for a signed-out user while
		// the stored mobile stays.
		prefs.putBoolean("isLogin", false);
		LoginStep1Activity login = open(LoginStep1Activity.class, new Intent());
		type(login, R.id.txtokpwdtrue, "changed1");
		click(login, R.id.tv_login_btn);
		waitFor(() -> prefs.getBoolean("isLogin", false));
		assertEquals(userid, prefs.getString("userid", ""));
	}

	@Test
	public void checksNewPasswordTwice() throws Exception {
		loginAs("13400000002", "小吴");
		PersonChagePasswordActivity change = open(PersonChagePasswordActivity.class, new Intent());
		String[][] cases = { { "", "", "请输入修改密码" }, { "12345", "", "密码长度在6-20位之间，请重新设置" },
				{ "changed1", "", "请输入确认密码" }, { "changed1", "123", "密码长度在6-20位之间，请重新设置" },
				{ "changed1", "changed2", "两次密码不一致" } };
		for (String[] c : cases) {
			type(change, R.id.et_update_pwd, c[0]);
			type(change, R.id.et_confirmation_pwd, c[1]);
			click(change, R.id.tv_commit);
			assertEquals(c[2], toast());
		}
		assertTrue(!change.isFinishing());
	}
}
