/*
 * Supplies one alert dialog: createDialog builds it with the load-error message and an OK button,
 * and prepareDialog, run before each showing, keeps that message or swaps in the no-connection
 * text depending on the network state.
 */
package com.mivorio.dev276950.app412222;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Builds dialog 0, the page's load error, and refreshes its message before each showing.
 */
public final class DialogFactory {
	
	/**
	 * Private, since only the static methods are meant to be used.
	 */
	private DialogFactory() {
		
	}
	
	public static Dialog createDialog(Activity activity) {
		// The OK button has no listener of its own: the dialog dismisses itself.
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.page_load_error)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
	
	/**
	 * The message follows the network state at the moment the dialog shows.
	 */
	public static void prepareDialog(Dialog dialog) {
		Context context = dialog.getContext();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline and give the
		// no-connection text.
		NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
		// A network that exists but is not yet connected also counts as offline.
		boolean connected = network != null && network.isConnected();
		((AlertDialog) dialog).setMessage(context.getString(connected ? R.string.page_load_error : R.string.no_connection));
	}
	
}
