/*
 * Tests startup routing. Each launch builds the splash screen, runs due main-looper tasks, and
 * reads the next activity started; the prefs showGuide, isLogin and PUSHPAGE choose that screen.
 * It also checks that the application starts both services, and that the guide's start button on
 * its last page opens login.
 */
package com.jallenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elvavio.R;
import com.jallenex.activity.CommentActivity;
import com.jallenex.activity.FirstStartActivity;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.PriMsgActivity;
import com.jallenex.activity.RegLoginActivity;
import com.jallenex.activity.SplashActivity;
import com.jallenex.im.ImService;
import com.jallenex.im.LocalHttpService;
import com.jallenex.utils.KKeyeSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher with its MainApplication routes to the guide or the login screen. */
public class StartTest extends BackendTest {

	private Intent launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper by 1500 ms, so tasks the splash posted with a delay within that
		// time run before the started activity is read.
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Printing the short class name puts the reached screen in the test output when a route
		// assertion fails.
		System.out.println("The app reached " + next.getComponent().getShortClassName());
		return next;
	}

	@Test
	public void startSetsGoingTheServicesAndOpensTheGuideOnAFreshInstall() {
		Application app = RuntimeEnvironment.getApplication();
		// Started services are read from the application's queue in order: ImService must come
		// first and LocalHttpService second. They are checked before any launch, so the
		// application itself starts them.
		assertEquals(new ComponentName(app, ImService.class), shadowOf(app).getNextStartedService().getComponent());
		assertEquals(new ComponentName(app, LocalHttpService.class), shadowOf(app).getNextStartedService().getComponent());
		assertEquals(FirstStartActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void loggedOutWithTheGuideSeenOpensRegLogin() {
		// showGuide 1 without isLogin skips the guide.
		KKeyeSharedPreferences.getInstance().putInt("showGuide", 1);
		assertEquals(RegLoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void loggedInOpensHomeOrThePushedPage() {
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		sp.putInt("showGuide", 1);
		sp.putBoolean("isLogin", true);
		assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
		// Each launch builds a new splash while the prefs persist: PUSHPAGE 1 routes to private
		// messages and 2 to comments.
		sp.putLong("PUSHPAGE", 1);
		assertEquals(PriMsgActivity.class.getName(), launch().getComponent().getClassName());
		sp.putLong("PUSHPAGE", 2);
		assertEquals(CommentActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void guideHasFourPagesAndItsStartButtonOpensRegLogin() {
		FirstStartActivity guide = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vp_list);
		assertEquals(4, pager.getAdapter().getCount());
		// Moves to the last of the four pages (index 3) before clicking start.
		pager.setCurrentItem(3);
		guide.findViewById(R.id.tv_start).performClick();
		assertEquals(RegLoginActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
