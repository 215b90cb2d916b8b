/*
 * Stand-in for the Google Analytics SDK v3, which no registry serves. It holds only the members
 * that the app calls, keeps everything in memory and sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

	public interface AppOptOutCallback {
		void reportAppOptOut(boolean optOut);
	}

	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

	private boolean appOptOut;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** One tracker for each tracking id. */
	public synchronized Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			// The tracking id is not passed on here, so hits carry no id, unlike the SDK's
			// trackers.
			tracker = new Tracker(this);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	/** Sets the app-wide opt-out: while it is on, trackers drop their hits. */
	public synchronized void setAppOptOut(boolean optOut) {
		appOptOut = optOut;
	}

	synchronized boolean isAppOptOut() {
		return appOptOut;
	}

	/** Answers the callback with the stored opt-out. */
	public void requestAppOptOut(AppOptOutCallback callback) {
		callback.reportAppOptOut(isAppOptOut());
	}

}
