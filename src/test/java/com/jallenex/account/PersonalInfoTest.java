/*
 * Checks that avatar, sex and nickname changes made on the personal info screens reach both the
 * preferences and the server. Each change takes its own path: a popup for sex, a separate nickname
 * screen, and the gallery-and-crop flow for the avatar. Each is then read back from the server. A
 * second test walks the nickname checks and the clear button.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elvavio.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.activity.PersonalInfoActivity;
import com.jallenex.activity.PersonalInfoNickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Changing one's avatar, sex and nickname. */
public class PersonalInfoTest extends AccountTest {

	/**
	 * Reads the user's profile as the server holds it, by asking the friend endpoint about the
	 * friend whose id is the caller's own.
	 */
	private JsonObject me(String userid) throws Exception {
		String reply = get("FriendServlet", "type", "3", "ui", userid, "ut", prefs.getString("token", ""), "fid", userid);
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("friendinfo");
	}

	@Test
	public void changesAvatarSexAndNickname() throws Exception {
		String userid = loginAs("13500000001", "老王");
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		// The sex label is filled only after the screen has loaded its data, so the test waits for
		// the value instead of reading it at once.
		waitFor(() -> "男".equals(text(info, R.id.myinfo__musun_xb)));
		assertEquals("老王", text(info, R.id.myinfo_musun_nicheng));

		click(info, R.id.rl_layout_3);
		View sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		click(sexes.findViewById(R.id.tv_select_women));
		waitFor(() -> prefs.getInt("USEX", 0) == 2);
		assertEquals("性别设置成功", toast());
		assertEquals("女", text(info, R.id.myinfo__musun_xb));
		assertEquals(2, me(userid).get("sex").getAsInt());

		click(info, R.id.rl_layout_2);
		PersonalInfoNickActivity nick = follow(info, PersonalInfoNickActivity.class);
		assertEquals("老王", text(nick, R.id.mysun_nick_txt_nick));
		type(nick, R.id.mysun_nick_txt_nick, "老李");
		click(nick, R.id.mysun_nick_nickok);
		waitFor(nick::isFinishing);
		assertEquals("老李", prefs.getString("NICK", ""));
		assertEquals("老李", me(userid).get("nickname").getAsString());

		click(info, R.id.rl_layout_1);
		pickAndCrop(info);
		// The upload runs in the background, and the success toast marks its end.
		waitFor(() -> "头像设置成功".equals(toast()));
		String pic = prefs.getString("USERIMAG", "");
		// The message argument shows the stored value if the check fails.
		assertTrue(pic, pic.startsWith("http"));
		assertEquals(pic, me(userid).get("pic").getAsString());
	}

	@Test
	public void nicknameChecks() throws Exception {
		loginAs("13500000002", "老赵");
		PersonalInfoNickActivity nick = open(PersonalInfoNickActivity.class, new Intent());
		String[][] cases = { { " ", "昵称不能为空" }, { "七个汉字的昵称", "昵称最多6个汉字" }, { "a#b", "昵称中有特殊符号" } };
		for (String[] c : cases) {
			type(nick, R.id.mysun_nick_txt_nick, c[0]);
			click(nick, R.id.mysun_nick_nickok);
			assertEquals(c[1], toast());
		}
		click(nick, R.id.mysun_nick_image_right2);
		assertEquals("", text(nick, R.id.mysun_nick_txt_nick));
		type(nick, R.id.mysun_nick_txt_nick, "老赵");
		click(nick, R.id.mysun_nick_nickok);
		assertEquals("昵称设置成功", toast());
		assertTrue(nick.isFinishing());
	}
}
