/*
 * Drives account creation through the app's screens against the test backend. The main test goes
 * from the entry screen through phone and password, the SMS code, nickname and sex, and a cropped
 * gallery avatar. It then logs in directly on the server to confirm that every field was stored.
 * The others cover the one-page form, each step's input checks, and a wrong SMS code; there a
 * server user id of -1 shows that no account was made.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.activity.RegActivity;
import com.jallenex.activity.RegLoginActivity;
import com.jallenex.activity.RegStep1Activity;
import com.jallenex.activity.RegStep2Activity;
import com.jallenex.activity.RegStep2PersonActivity;
import com.jallenex.activity.RegStep2PersonPhotoActivity;

import org.junit.Test;

/** Registration, from the register button of RegLoginActivity to the home screen. */
public class RegistrationTest extends AccountTest {

	/**
	 * Shared by the main flow and the step-one checks; only the main flow gets as far as
	 * registering it.
	 */
	private static final String MOBILE = "13800000001";

	@Test
	public void registersThroughAllFourSteps() throws Exception {
		RegLoginActivity regLogin = open(RegLoginActivity.class, new Intent());
		click(regLogin, R.id.tv_reg);

		// step 1: phone and password
		RegStep1Activity step1 = follow(regLogin, RegStep1Activity.class);
		type(step1, R.id.EditTextMobile, MOBILE);
		type(step1, R.id.txtokpwdtrue, "secret1");
		// Step one checks the input locally; step two receives phone and password as PHONE and PWD
		// extras, as the wrong-code test shows by opening it that way.
		click(step1, R.id.tv_reg_btn);

		// step 2: the code is sent once the panel is in, the user types it from the SMS
		RegStep2Activity step2 = follow(step1, RegStep2Activity.class);
		assertEquals(MOBILE, text(step2, R.id.tv_reg_phone));
		let(1000);
		waitForCode(step2);
		type(step2, R.id.txtokpwdtrue, server.lastSmsCode(MOBILE));
		click(step2, R.id.tv_reg_btn);
		// The account is created at step two; a non-empty userid marks the server's reply, and the
		// user is logged in from then on.
		waitFor(() -> !prefs.getString("userid", "").isEmpty());
		assertTrue(prefs.getBoolean("isLogin", false));
		assertEquals(String.valueOf(server.userId(MOBILE)), prefs.getString("userid", ""));
		// The password must go in the request body, not the query string.
		assertFalse(server.lastQuery("UserRegServlet").contains("pwd"));

		// step 3: nickname and sex
		RegStep2PersonActivity person = follow(step2, RegStep2PersonActivity.class);
		type(person, R.id.edittext_name, "小明");
		click(person, R.id.iv_woman);
		click(person, R.id.iv_regstep_person);
		// Nickname and sex are saved in the background; the next screen being started marks that
		// the save is done.
		waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
		assertEquals("小明", prefs.getString("NICK", ""));
		assertEquals(2, prefs.getInt("USEX", 0));

		// step 4: avatar from the gallery, cropped, uploaded and set
		RegStep2PersonPhotoActivity photo = follow(person, RegStep2PersonPhotoActivity.class);
		assertEquals("请先添加头像", text(photo, R.id.tv_tishi_photo));
		click(photo, R.id.image_photo);
		pickAndCrop(photo);
		waitFor(() -> !prefs.getString("USERIMAG", "").isEmpty());
		assertEquals("头像添加成功", text(photo, R.id.tv_tishi_photo));
		click(photo, R.id.iv_regstep_person);
		assertEquals("com.jallenex.activity.HomeActivity",
				shadowOf(photo).getNextStartedActivity().getComponent().getClassName());

		// Logging in on the server with the registration password returns the stored profile,
		// which must match what each step sent.
		JsonObject me = JsonParser.parseString(get("LoginServlet", "mobile", MOBILE, "pwd", "secret1"))
				.getAsJsonObject();
		assertEquals("小明", me.get("nickname").getAsString());
		assertEquals(2, me.get("sex").getAsInt());
		assertEquals(prefs.getString("USERIMAG", ""), me.get("pic").getAsString());
	}

	@Test
	public void onePageFormRegistersAndGoesHome() throws Exception {
		RegActivity reg = open(RegActivity.class, new Intent());
		type(reg, R.id.EditTextMobile, "13800000002");
		type(reg, R.id.txtpwdtrue, "secret2");
		type(reg, R.id.txtokpwdtrue, "secret2");
		click(reg, R.id.tv_reg_sendcode);
		waitForCode(reg);
		type(reg, R.id.tablerowcode, server.lastSmsCode("13800000002"));
		click(reg, R.id.btn_reg);
		waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		Intent home = shadowOf(reg).getNextStartedActivity();
		assertEquals("com.jallenex.activity.HomeActivity", home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("type", -1));
		assertEquals(String.valueOf(server.userId("13800000002")), prefs.getString("userid", ""));
	}

	@Test
	public void stepOneChecksMobileAndPassword() {
		RegStep1Activity step1 = open(RegStep1Activity.class, new Intent());
		String[][] cases = { { "", "secret1", "请输入手机号码" }, { "1380000", "secret1", "输入正确手机号码" },
				{ MOBILE, "", "请输入密码" }, { MOBILE, "12345", "密码长度在6-20位之间，请重新设置" } };
		for (String[] c : cases) {
			type(step1, R.id.EditTextMobile, c[0]);
			type(step1, R.id.txtokpwdtrue, c[1]);
			// The looper is not idled after this click, so the check and its error tip must happen
			// within the click itself.
			step1.findViewById(R.id.tv_reg_btn).performClick();
			assertEquals(c[2], text(step1, R.id.tv_error_tip));
			assertNull(shadowOf(step1).getNextStartedActivity());
		}
	}

	@Test
	public void wrongSmsCodeIsShownAndRegistersNobody() throws Exception {
		Intent in = new Intent().putExtra("PHONE", "13800000003").putExtra("PWD", "secret3");
		RegStep2Activity step2 = open(RegStep2Activity.class, in);
		let(1000);
		waitForCode(step2);
		// Chooses a six-digit code that differs from the one actually sent, so the attempt fails
		// whatever code the server made.
		String wrong = server.lastSmsCode("13800000003").equals("000000") ? "111111" : "000000";
		type(step2, R.id.txtokpwdtrue, wrong);
		click(step2, R.id.tv_reg_btn);
		waitFor(() -> step2.findViewById(R.id.rl_errortip).getVisibility() == View.VISIBLE);
		assertEquals("Wrong verification code", text(step2, R.id.tv_error_tip));
		assertEquals(-1, server.userId("13800000003"));
		assertNull(shadowOf(step2).getNextStartedActivity());
	}

	@Test
	public void onePageFormChecksPasswordsAndShowsServerRefusal() throws Exception {
		RegActivity reg = open(RegActivity.class, new Intent());
		type(reg, R.id.EditTextMobile, "13800000004");
		type(reg, R.id.txtpwdtrue, "secret4");
		type(reg, R.id.txtokpwdtrue, "secret5");
		click(reg, R.id.tv_reg_sendcode);
		// The send-code button compares both passwords first and shows the mismatch toast.
		assertEquals("两次密码不一致，请重新输入", toast());
		type(reg, R.id.txtokpwdtrue, "secret4");
		// No code was requested for this mobile after the passwords were fixed, so the server
		// refuses this one and the button comes back enabled.
		type(reg, R.id.tablerowcode, "0000");
		click(reg, R.id.btn_reg);
		waitFor(() -> reg.findViewById(R.id.btn_reg).isEnabled());
		assertEquals("Wrong verification code", toast());
		assertEquals(-1, server.userId("13800000004"));
	}

	@Test
	public void personStepChecksNicknameAndSex() {
		RegStep2PersonActivity person = open(RegStep2PersonActivity.class, new Intent());
		// Each case is meant to trip one check; a name of spaces only counts as empty.
		String[][] cases = { { "  ", "昵称不能为空" }, { "a*b", "昵称中有特殊符号" }, { "七个汉字的昵称", "昵称最多6个汉字" } };
		for (String[] c : cases) {
			type(person, R.id.edittext_name, c[0]);
			click(person, R.id.iv_regstep_person);
			assertEquals(c[1], toast());
		}
		// neither sex picked yet
		type(person, R.id.edittext_name, "小明");
		click(person, R.id.iv_regstep_person);
		assertEquals("请选择性别", toast());
		assertNull(shadowOf(person).peekNextStartedActivity());
		// Skipping still starts the next screen; that intent is taken off here, so the null check
		// below sees only what the retry starts, and skipping picks no sex.
		click(person, R.id.tv_hulue);
		shadowOf(person).getNextStartedActivity();
		type(person, R.id.edittext_name, "小明");
		click(person, R.id.iv_regstep_person);
		assertEquals("请选择性别", toast());
		assertNull(shadowOf(person).peekNextStartedActivity());
	}
}
