/*
 * Static helpers that each page calls: getThemeId and applyStyle in onCreate, inflateCommonMenu
 * after the page's own menu, and handleMenuItem before super in onOptionsItemSelected. Of these,
 * only handleMenuItem leaves the page, which it does by starting MainActivity.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar styling and the menu that all pages share.
 */
public final class ActionBarUtil {
	
	private ActionBarUtil() {
		
	}
	
	/**
	 * The theme resource id that the context runs with, or 0 when it has none.
	 */
	public static int getThemeId(Context context) {
		if (context instanceof Activity) {
			try {
				// getThemeResource falls back to the application theme when the activity declares
				// none, so 0 here means neither has one.
				return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
			} catch (PackageManager.NameNotFoundException e) {
				return 0;
			}
		}
		// A context that is not an activity reads the application theme directly.
		return context.getApplicationInfo().theme;
	}
	
	/**
	 * Styling common to every page: home shown as up, and the drawable, when there is one, as the
	 * bar's background.
	 */
	public static void applyStyle(ActionBar actionBar, Drawable background) {
		actionBar.setDisplayHomeAsUpEnabled(true);
		if (background != null) {
			actionBar.setBackgroundDrawable(background);
		}
	}
	
	public static void inflateCommonMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}
	
	/**
	 * Home, from the menu or the action bar's home button, returns to the start screen. Any other
	 * item is left to the caller.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		int id = item.getItemId();
		// R.id.home is the app's own menu item, and android.R.id.home is the action bar's up
		// button that applyStyle turns on.
		if (id != R.id.home && id != android.R.id.home) {
			return false;
		}
		Intent intent = new Intent(activity, MainActivity.class);
		// With CLEAR_TOP, a MainActivity already in the task is brought forward and the pages
		// above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		IntentLauncher.launchActivity(activity, intent);
		return true;
	}
	
}
