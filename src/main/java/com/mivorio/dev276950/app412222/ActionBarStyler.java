/*
 * Resolves a drawable by its resource name at run time instead of through a compiled ID.
 */
package com.mivorio.dev276950.app412222;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Finds the action bar background that a page names.
 */
public final class ActionBarStyler {
	
	/**
	 * The drawable resource of that name in the app's package, or null when there is none.
	 */
	public Drawable getStyle(Context context, String name) {
		// getIdentifier returns 0 when the package has no drawable of that name, and that maps to
		// null.
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id != 0 ? context.getResources().getDrawable(id) : null;
	}
	
}
