/*
 * Mirrors load state onto one page: a load start sets its flag and shows the loading indicator, a
 * finish clears both, and a load error shows dialog 0.
 */
package com.mivorio.dev276950.app412222;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Custompage206897ViewClient extends WebViewClient {
	
	final Custompage206897 page;
	
	Custompage206897ViewClient(Custompage206897 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built during the load show the spinner at once.
		this.page.showLoading = true;
		this.page.showLoadingIndicator();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.page.showLoading = false;
		this.page.hideLoadingIndicator();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Code, description and URL are dropped, so every failure shows the same dialog.
		this.page.showDialog(0);
	}
	
}
