/*
 * Taps each row of the settings screen: the invite panel opening and closing, the password row,
 * address-book sync, cache clearing, the update check, and logout through a confirm dialog.
 * Contacts serves as the phone's address book with one number. That number belongs to a second
 * user registered first, so after the sync the user's book on the server lists it.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.elvavio.R;
import com.jallenex.activity.PersonalSetActivity;
import com.jallenex.utils.ImageUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, each row as a user taps it. */
public class SettingsTest extends AccountTest {

	/** The phone's address book: one contact. */
	public static class Contacts extends ContentProvider {
		/**
		 * Read on every query, so it must be set before the sync row is tapped.
		 */
		static String mobile;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { Phone.NUMBER, Phone.DISPLAY_NAME });
			// The number carries a country prefix and a space, while the server's book is later
			// checked for the bare mobile.
			c.addRow(new Object[] { "+86 " + mobile, "老同学" });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void invitesChangesPasswordSyncsClearsAndChecksUpdate() throws Exception {
		// The contact's number must belong to a registered user; the second loginAs leaves the
		// other user as the one signed in.
		loginAs("13600000002", "老同学");
		String userid = loginAs("13600000001", "老王");
		PersonalSetActivity set = open(PersonalSetActivity.class, new Intent());
		View invite = set.findViewById(R.id.rl_layout_setyq);
		assertEquals(View.GONE, invite.getVisibility());

		click(set, R.id.rl_layout_set);
		assertEquals(View.VISIBLE, invite.getVisibility());
		// Each share choice closes the invite panel, including the one that is unavailable.
		click(set, R.id.tv_step4_share_qq);
		assertEquals(View.GONE, invite.getVisibility());
		click(set, R.id.rl_layout_set);
		click(set, R.id.tv_step4_share_weixin);
		assertEquals("微信分享不可用", toast());
		assertEquals(View.GONE, invite.getVisibility());

		click(set, R.id.rl_layout_res_pwd);
		assertEquals("com.jallenex.activity.PersonChagePasswordActivity",
				shadowOf(set).getNextStartedActivity().getComponent().getClassName());

		Contacts.mobile = "13600000002";
		// Registered under the contacts authority so that the app's address-book query reaches
		// this provider.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		click(set, R.id.rl_layout_set3);
		assertEquals("正在同步，请稍后...", toast());
		waitFor(() -> "同步完成".equals(toast()));
		String book = get("FriendServlet", "type", "1", "ui", userid, "ut", prefs.getString("token", ""));
		assertTrue(book, book.contains("\"mobile\":\"13600000002\""));

		File cached = new File(ImageUtil.getDir(), "old.jpg");
		// A file in the image cache folder that must be gone once the clear row is tapped.
		assertTrue(cached.createNewFile());
		click(set, R.id.rl_layout_set4);
		assertFalse(cached.exists());
		assertEquals("清理完成", toast());

		click(set, R.id.rl_layout_set5);
		assertEquals("已是最新版本", toast());
	}

	@Test
	public void logsOutBackToRegLogin() throws Exception {
		loginAs("13600000003", "老张");
		PersonalSetActivity set = open(PersonalSetActivity.class, new Intent());
		click(set, R.id.myinfo_txt_musun_tc);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(prefs.getBoolean("isLogin", true));
		assertEquals(1, prefs.getInt("exitlogin", 0));
		assertEquals("com.jallenex.activity.RegLoginActivity",
				shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		assertTrue(set.isFinishing());
	}
}
