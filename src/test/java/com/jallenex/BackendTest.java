package com.jallenex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.activity.PackageConfig;
import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.net.UrlConfig;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.upyun.api.Uploader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;

/** Runs the app under Robolectric against the stand-in backend started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	protected static BackendServer server;
	private static int nextMobile = 0;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() {
		UrlConfig.HOST = server.baseUrl();
		shareAppKeyUtils.SHOPHOST = server.baseUrl() + "shop.jsp";
		PackageConfig.UPLOADHOST = server.baseUrl() + "upyun/";
	}

	@After
	public void forgetScreens() throws Exception {
		// the app's registry of open screens is static: later tests must not find these
		KKeyeActivityMgr.getInstance();
		Field f = KKeyeActivityMgr.class.getDeclaredField("acys");
		f.setAccessible(true);
		((List<?>) f.get(null)).clear();
	}

	/** Runs the main looper until the condition holds (network replies and tasks arrive there). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the dialog on screen and returns its message. */
	public static String confirm() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String msg = String.valueOf(shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
		waitFor(() -> true);
		return msg;
	}

	/** GETs a servlet of the backend directly (test setup only) and returns the reply text. */
	public static String get(String servlet, String... keyValues) throws Exception {
		StringBuilder url = new StringBuilder(server.baseUrl() + servlet + "?");
		for (int i = 0; i < keyValues.length; i += 2) {
			url.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
		}
		return new String(fetch(url.toString()), StandardCharsets.UTF_8);
	}

	/** GETs a URL the app holds (here, on the backend stand-in) and returns its bytes. */
	public static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The bytes the Uploader stand-in stored for a URL that the app put in front of an upload. */
	public static byte[] uploaded(String url) throws Exception {
		assertTrue(url, url.startsWith(PackageConfig.UPLOADHOST));
		return Files.readAllBytes(new File(Uploader.STORE_DIR, url.substring(PackageConfig.UPLOADHOST.length())).toPath());
	}

	/** Registers a user and leaves the app logged in as it; returns {id, token}. */
	public static String[] newUser(String nick) throws Exception {
		String id = loginAs("1350000" + String.format("%04d", ++nextMobile), nick);
		return new String[] { id, KKeyeSharedPreferences.getInstance().getString("token", "") };
	}

	/** A direct request of the given user {id, token} to the backend (test setup and checks). */
	public static JsonObject call(String[] as, String servlet, String... kv) throws Exception {
		String[] all = new String[kv.length + 4];
		all[0] = "ui";
		all[1] = as[0];
		all[2] = "ut";
		all[3] = as[1];
		System.arraycopy(kv, 0, all, 4, kv.length);
		return JsonParser.parseString(get(servlet, all)).getAsJsonObject();
	}

	/**
	 * Registers a user on the backend through its SMS code and logs the app in as that user, the
	 * way LoginStep1Activity leaves the prefs. Returns the user id.
	 */
	public static String loginAs(String mobile, String nick) throws Exception {
		get("SMSServlet", "type", "1", "mobile", mobile);
		get("UserRegServlet", "mobile", mobile, "pwd", "123456", "code", server.lastSmsCode(mobile), "userfrom", "1");
		String reply = get("LoginServlet", "mobile", mobile, "pwd", "123456");
		JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
		String userid = json.get("userid").getAsString();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		sp.putString("userid", userid);
		sp.putString("token", json.get("token").getAsString());
		sp.putString("mobile", mobile);
		sp.putBoolean("isLogin", true);
		sp.putInt("showGuide", 1);
		get("UserHomeServlet", "type", "0", "ui", userid, "ut", json.get("token").getAsString(), "nickname", nick, "sex", "1");
		sp.putString("NICK", nick);
		return userid;
	}
}
