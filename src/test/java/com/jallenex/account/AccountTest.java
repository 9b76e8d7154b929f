package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.BackendTest;
import com.jallenex.utils.KKeyeSharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: a user's hands. */
public abstract class AccountTest extends BackendTest {

	protected final KKeyeSharedPreferences prefs = KKeyeSharedPreferences.getInstance();

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen the given one started, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).peekNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return open(cls, shadowOf(from).getNextStartedActivity());
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the server's answer to a code request: the resend countdown starts. */
	protected static void waitForCode(Activity a) {
		waitFor(() -> text(a, R.id.tv_reg_sendcode).endsWith("秒后可重发"));
	}

	/** Lets the screen's animations and timers run. */
	protected static void let(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The text of the last toast, JalleNexToast's own view or a plain one. */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
		return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** A photo in the gallery. */
	protected static Uri galleryPhoto() throws Exception {
		Bitmap bm = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.rgb(30, 120, 200));
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	/**
	 * From a screen whose avatar popup is open: picks the gallery photo, crops it in the oval
	 * frame and hands the crop back, as the user and the gallery would.
	 */
	protected static void pickAndCrop(Activity screen) throws Exception {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		click(popup.findViewById(R.id.ll_pushsunstep1_xc));
		let(500);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
		Intent toCrop = shadowOf(screen).peekNextStartedActivity();
		Activity crop = follow(screen, com.jallenex.activity.PushSunCutPicActivity.class);
		click(crop, R.id.fl_step2_xuanqu);
		shadowOf(screen).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}
}
