/*
 * Calls ServiceRegistry.init once per process; the synchronized check-and-set makes later or
 * concurrent calls return without effect.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;

/**
 * Starts the ServiceRegistry once per process, from whichever page opens first.
 */
public final class AppInitializer {
	
	static boolean initialized = false;
	
	private AppInitializer() {
		
	}
	
	public static synchronized void initialize(Activity activity) {
		if (!initialized) {
			initialized = true;
			ServiceRegistry.init();
		}
	}
	
}
