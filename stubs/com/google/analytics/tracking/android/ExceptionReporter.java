/*
 * Stand-in for the Google Analytics SDK v3 exception reporter, which no registry serves. It records
 * an uncaught exception on the tracker, then passes it on to the handler it wraps.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Tracker tracker;

	private final Thread.UncaughtExceptionHandler wrapped;

	public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler wrapped, Context context) {
		this.tracker = tracker;
		this.wrapped = wrapped;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Stored as an event hit here, whereas the SDK sends an exception hit and dispatches it.
		tracker.sendEvent("Exception", thread.getName(), String.valueOf(throwable), null);
		if (wrapped != null) {
			wrapped.uncaughtException(thread, throwable);
		}
	}

}
