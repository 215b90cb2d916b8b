/*
 * Mirrors each page load in the Custompage216404 action-bar progress: a load start sets
 * showProgress and shows the indicator, a finish clears both, and a reported error opens the
 * page's dialog 0.
 */
package com.mivorio.dev276950.app412222;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Custompage216404WebViewClient extends WebViewClient {
	
	final Custompage216404 page;
	
	Custompage216404WebViewClient(Custompage216404 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built during the load show the spinner at once.
		this.page.showProgress = true;
		this.page.showActionProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Cleared before hiding, so a menu rebuilt after the load starts without the spinner.
		this.page.showProgress = false;
		this.page.hideActionProgress();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.page.showDialog(0);
	}
	
}
