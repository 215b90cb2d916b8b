/*
 * Thin static pass-through to the process-wide Analytics singleton, so pages hold no reference to
 * it.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;
import android.content.Context;

/**
 * Static front for the pages over the process-wide Analytics.
 */
public final class AnalyticsTracker {

	private AnalyticsTracker() {
	}

	public static void init(Context context) {
		Analytics.getInstance().init(context);
	}

	/**
	 * Each return to a page is a page view, and opens the session that endSession closes.
	 */
	public static void trackScreen(Activity activity, String name) {
		Analytics.getInstance().trackScreen(name);
	}

	public static void endSession(Activity activity) {
		// The end of a session is sent as Analytics' default event.
		Analytics.getInstance().sendDefaultEvent();
	}

	public static void setEnabled(Context context, boolean enabled) {
		// Inverts the flag: enabled true sets opt-out to false, and enabled false opts out.
		Analytics.getInstance().setOptOut(!enabled);
	}

}
