/*
 * Checks under Robolectric that, with analytics off, every AnalyticsTracker, Analytics and
 * OptOutListener call does nothing. Afterwards, Analytics has kept no context and the default
 * uncaught-exception handler is unchanged.
 */
package com.mivorio.dev276950.app412222;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void analyticsOffBuildsNoTrackerAndSendsNothing() {
		// The handler is captured before any tracker call, so a handler swapped in during the
		// calls shows up as a different object.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Activity activity = Robolectric.buildActivity(Activity.class).get();

		AnalyticsTracker.init(activity);
		AnalyticsTracker.trackScreen(activity, "Custom Page");
		AnalyticsTracker.endSession(activity);
		Analytics.getInstance().sendEvent("category", "action", null, 1L);
		new OptOutListener(Analytics.getInstance()).reportAppOptOut(true);

		// No tracker: no context kept and no exception reporter put in the handler chain.
		assertNull(Analytics.getInstance().context);
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
	}

}
