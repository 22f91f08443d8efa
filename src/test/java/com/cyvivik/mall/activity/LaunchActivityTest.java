/*
 * Checks LaunchActivity_ from outside. The application object must already be AppContext when it
 * opens, and with a new version code it forwards to the welcome screen after a short wait. A
 * second launch of that version waits longer and opens the main screen. nextScreenWithin polls the
 * main looper against wall time, so its windows bound how long the screen may wait.
 */
package com.cyvivik.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyvivik.mall.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Test
	public void appContextIsTheApplicationWhenTheFirstScreenOpens() throws Exception {
		LaunchActivity_ launch = Robolectric.buildActivity(LaunchActivity_.class).setup().get();
		assertTrue(launch.getApplication() instanceof AppContext);
		assertSame(launch.getApplication(), AppContext.getAppContext());
		assertNotNull(BaseActivity.baseDbUtils);
		// Let the launch screen move on, so that it starts nothing during a later test.
		assertNotNull(nextScreenWithin(launch, 5000));
	}

	@Test
	public void showsTheWelcomePagesOncePerVersionThenTheMainScreen() throws Exception {
		// No other test installs this version, so the database holds another one.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.setLongVersionCode(7);

		LaunchActivity_ launch = Robolectric.buildActivity(LaunchActivity_.class).setup().get();
		// Two windows pin the delay: nothing within 300 ms, then the welcome screen within the
		// next 1.5 s, so it must fall between about 0.3 and 1.8 s.
		assertNull(nextScreenWithin(launch, 300));
		assertEquals(WelcomeActivity_.class.getName(),
				nextScreenWithin(launch, 1500).getComponent().getClassName());
		assertTrue(launch.isFinishing());

		launch = Robolectric.buildActivity(LaunchActivity_.class).setup().get();
		// The second launch of version 7 must start nothing within 2 s, then the main screen
		// within the next 3 s, a window of about 2 to 5 s.
		assertNull(nextScreenWithin(launch, 2000));
		assertEquals(MainActivity_.class.getName(),
				nextScreenWithin(launch, 3000).getComponent().getClassName());
		assertTrue(launch.isFinishing());
	}

	private static Intent nextScreenWithin(LaunchActivity_ launch, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// do-while sleeps and checks at least once, even when the window is already over.
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(launch).getNextStartedActivity();
			if (next != null)
				return next;
		} while (System.currentTimeMillis() < end);
		return null;
	}
}
