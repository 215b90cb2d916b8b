/*
 * Stand-in for the Google Analytics SDK v3 tracker, which no registry serves. It keeps the hits it
 * is given in memory and sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	private final GoogleAnalytics analytics;

	private final List<String> hits = new ArrayList<String>();

	private boolean option;

	private String appVersion;

	Tracker(GoogleAnalytics analytics) {
		this.analytics = analytics;
	}

	/** Sets the tracker's boolean option. */
	public void a(boolean value) {
		option = value;
	}

	/** Sets the app version that hits carry. */
	public void setAppVersion(String version) {
		appVersion = version;
	}

	/** Records a screen view. */
	public void sendView(String screenName) {
		hit("screen\t" + screenName);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		hit("event\t" + category + "\t" + action + "\t" + label + "\t" + value);
	}

	private synchronized void hit(String hit) {
		if (!analytics.isAppOptOut()) {
			// Hits stay in this list and are never sent, whereas the SDK queues them for dispatch.
			hits.add(hit + "\t" + appVersion);
		}
	}

}
