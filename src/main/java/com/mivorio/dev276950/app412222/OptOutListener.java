/*
 * Receives the Google Analytics app opt-out answer and hands AnalyticsTracker.setEnabled the
 * opposite value, together with the context stored in Analytics.
 */
package com.mivorio.dev276950.app412222;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class OptOutListener implements GoogleAnalytics.AppOptOutCallback {
	
	final Analytics analytics;
	
	OptOutListener(Analytics analytics) {
		this.analytics = analytics;
	}

	@Override
	public final void reportAppOptOut(boolean optOut) {
		AnalyticsTracker.setEnabled(analytics.context, !optOut);
	}

}
