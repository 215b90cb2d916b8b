/*
 * Forwards WebView load events to its Custompage209868: a load start sets showProgress and calls
 * showLoadingIndicator, and a finish clears the flag and calls hideLoadingIndicator.
 */
package com.mivorio.dev276950.app412222;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClient209868 extends WebViewClient {
	
	final Custompage209868 page;
	
	WebViewClient209868(Custompage209868 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built during the load show the spinner at once.
		this.page.showProgress = true;
		this.page.showLoadingIndicator();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.page.showProgress = false;
		this.page.hideLoadingIndicator();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The error details are dropped: every failure opens dialog 0, whatever the errorCode,
		// description or failingUrl.
		this.page.showDialog(0);
	}
	
}
