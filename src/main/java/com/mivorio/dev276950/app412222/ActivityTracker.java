/*
 * Counts started pages in static fields under the class lock, so each page must report every
 * lifecycle event in order, with onStart and onStop in pairs. When the count drops to zero and no
 * launch is pending, ServiceRegistry.flushAll runs. A finishing page that is destroyed while the
 * count is zero triggers ServiceRegistry.closeAll.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;

/**
 * App-wide record of the pages' lifecycles. Nothing is recorded until onCreate switches tracking
 * on. It hands ServiceRegistry's hooks on when the app leaves the screen and when it closes.
 */
public final class ActivityTracker {
	
	static boolean enabled = false;
	
	/**
	 * Pages between onStart and onStop; the guard in onStop keeps it from going below zero.
	 */
	static int startedCount = 0;
	
	static Activity foreground;
	
	/**
	 * Set by a launch and cleared by the next start, so stopping the activity that launched another
	 * one does not count as leaving the app.
	 */
	static boolean launchPending = false;
	
	private ActivityTracker() {
		
	}
	
	public static synchronized void onCreate() {
		enabled = true;
	}
	
	public static synchronized void onStart(Activity activity) {
		if (enabled) {
			startedCount++;
			launchPending = false;
		}
	}
	
	public static synchronized void onResume(Activity activity) {
		if (enabled) {
			foreground = activity;
		}
	}
	
	public static synchronized void onPause(Activity activity) {
		if (enabled) {
			foreground = null;
		}
	}
	
	public static synchronized void onStop(Activity activity) {
		if (enabled && startedCount > 0) {
			startedCount--;
			// The last started activity stopped with no launch pending: the app left the screen.
			if (startedCount == 0 && !launchPending) {
				ServiceRegistry.flushAll();
			}
		}
	}
	
	public static synchronized void onDestroy(Activity activity) {
		// isFinishing is false when the page is destroyed for a configuration change such as
		// rotation, so that case never closes the registry.
		if (enabled && activity.isFinishing() && startedCount == 0) {
			ServiceRegistry.closeAll();
		}
	}
	
	/**
	 * The user is leaving, so a pending launch no longer holds the app on the screen.
	 */
	public static synchronized void onBackPressed(Activity activity) {
		if (enabled) {
			launchPending = false;
		}
	}
	
	public static synchronized void onActivityLaunch() {
		if (enabled) {
			launchPending = true;
		}
	}
	
}
