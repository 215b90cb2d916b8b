/*
 * Starts an activity after first calling ActivityTracker.onActivityLaunch, so that call comes
 * before each launch made through here.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher {

	public static void launchActivity(Activity activity, Intent intent) {
		ActivityTracker.onActivityLaunch();
		activity.startActivity(intent);
	}
	
}
