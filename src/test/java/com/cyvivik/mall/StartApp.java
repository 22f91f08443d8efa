/*
 * Walks the app's chain of screens under Robolectric. It asks the package manager for the launcher
 * intent, builds and resumes that activity, prints what it shows, and taps through the welcome
 * pager if there is one. It then waits for the next started activity and repeats until a screen
 * starts none. Both passes run in one test, so the second runs against whatever state the first
 * left behind.
 */
package com.cyvivik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the app under Robolectric as Android does (AppContext first, then the
 * manifest's launcher activity), twice, and prints each screen it opens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("-- first start (new install)");
		startFromLauncher();
		System.out.println("-- second start (returning user)");
		startFromLauncher();
	}

	private static void startFromLauncher() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyvivik.mall");
		// The loop ends when a screen starts nothing within nextScreen's wait; MainActivity starts
		// no activity, so it is the last screen of a pass.
		while (intent != null) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.create();
			// The time is taken right after create, so the printed gap includes start, resume and
			// any delay the screen schedules before it moves on.
			long created = System.currentTimeMillis();
			Activity screen = controller.start().postCreate(null).resume().visible().get();
			System.out.println(describe(screen));
			ViewPager pager = screen.findViewById(R.id.vpWelcome);
			if (pager != null) {
				// Jumps straight to the last page, the only one with the enter button, instead of
				// swiping page by page.
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				System.out.println("  swipe to the last page, click 进入");
				screen.findViewById(R.id.ibInto).performClick();
			}
			intent = nextScreen(screen);
			if (intent != null)
				System.out.printf("  opens the next screen %d ms after it was created%n", System.currentTimeMillis() - created);
		}
	}

	/** Lets the app's own delays and the main looper run until the screen opens another. */
	private static Intent nextScreen(Activity screen) throws InterruptedException {
		// Gives up after 100 rounds of about 50 ms, so a screen that waits longer than about five
		// seconds is reported as the end of the chain.
		for (int waited = 0; waited < 5000; waited += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Tells screens apart by the view they hold: the welcome pager, the shop WebView, or neither,
	 * which is taken to be the launch screen.
	 */
	private static String describe(Activity screen) {
		String name = screen.getClass().getSimpleName();
		ViewPager pager = screen.findViewById(R.id.vpWelcome);
		if (pager != null)
			return name + ": " + pager.getAdapter().getCount() + " welcome pages";
		WebView mall = screen.findViewById(R.id.wvMall);
		if (mall != null)
			return name + ": WebView loaded " + shadowOf(mall).getLastLoadedUrl();
		return name + ": launch screen";
	}
}
