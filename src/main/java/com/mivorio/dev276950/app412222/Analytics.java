/*
 * Wraps one Google Analytics tracker behind a singleton that getInstance returns. init builds the
 * tracker from the application context. On its first run it also registers the opt-out callback,
 * sets the dispatch period and installs a crash reporter. The send methods forward screens and
 * events to that tracker, and each one needs a non-null tracker and passes through static flag
 * checks, so init must run before anything is sent.
 */
package com.mivorio.dev276950.app412222;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class Analytics {
	
	Context context;
	
	private GoogleAnalytics analytics;
	
	private Tracker tracker;

	/**
	 * trackScreen, sendDefaultEvent and sendScreen check this flag, but sendEvent does not. It
	 * starts true and no statement in this class changes it, so those three return without
	 * sending.
	 */
	private static boolean disabled = true;
	
	/**
	 * init, sendScreen and sendEvent check this flag. While it is false, init leaves the tracker
	 * null, so every send path stops at its flag or null check.
	 */
	private static boolean enabled = false;
	
	public static boolean isDisabled() {
		return disabled;
	}
	
	public static Analytics getInstance() {
		return AnalyticsHolder.instance;
	}
	
	Analytics() {
		
	}
	
	public final void setOptOut(boolean optOut) {
		if (this.analytics != null) {
			this.analytics.setAppOptOut(optOut);
		}
	}
	
	public final void trackScreen(String name) {
		if (!disabled) {
			this.sendScreen(name);
		}
	}
	
	public final void sendDefaultEvent() {
		if (!disabled) {
			this.sendEvent("", "", "", 0L);
		}
	}
	
	public final void sendScreen(String name) {
		if (this.tracker != null && enabled && !disabled) {
			this.tracker.sendView(name);
		}
	}
	
	public final void sendEvent(String category, String action, String label, Long value) {
		if (this.tracker != null && enabled) {
			// A null label is replaced by the package name string, so the event still carries a
			// label.
			String labelString = label != null ? label : "com.mivorio.dev276950.app412222";
			this.tracker.sendEvent(category, action, labelString, value);
		}
	}

	public final void init(Context context) {
		// This is read before context is assigned below. The listener, dispatch period and crash
		// handler are therefore set up only when no context was stored yet and a tracker exists.
		boolean firstInit = this.context == null;
		if (context != null && enabled) {
			this.context = context.getApplicationContext();
			this.analytics = GoogleAnalytics.getInstance(context);
			this.tracker = analytics.getTracker("UA-XXXXXXXX-X");
			this.tracker.a(true);
			this.tracker.setAppVersion("4.4.3");
		} 
		if (firstInit && this.tracker != null) {
			this.setOptOutListener(new OptOutListener(this));
			GAServiceManager.getInstance().setDispatchPeriod(300);
			// The reporter is given the previous default handler, so a crash is reported and then
			// still passed on to that handler.
			Thread.UncaughtExceptionHandler handler = new ExceptionReporter(this.tracker, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.context);
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}	
	}

	public final void setOptOutListener(GoogleAnalytics.AppOptOutCallback listener) {
		if (this.analytics != null) {
			this.analytics.requestAppOptOut(listener);
		}
	}
	
}
