/*
 * Holds the single Analytics instance, created when this class is first initialized, which
 * getInstance triggers.
 */
package com.mivorio.dev276950.app412222;

final class AnalyticsHolder {
	
	public static final Analytics instance = new Analytics();

}
