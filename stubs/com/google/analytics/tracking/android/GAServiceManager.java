/*
 * Stand-in for the Google Analytics SDK v3 dispatcher, which no registry serves. It only keeps the
 * dispatch period: hits stay in memory and nothing is sent.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static final GAServiceManager instance = new GAServiceManager();

	private int dispatchPeriod;

	public static GAServiceManager getInstance() {
		return instance;
	}

	/** The period is in seconds. */
	public synchronized void setDispatchPeriod(int seconds) {
		// Nothing reads the period here, whereas the SDK dispatches on it.
		dispatchPeriod = seconds;
	}

}
