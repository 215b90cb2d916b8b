/*
 * Mirrors WebView loads onto the owning Custompage215532. A load start sets showProgressOnMenu and
 * shows progress, and a finish clears both. Any load error opens the page's dialog with id 0,
 * while the progress state is left as it was.
 */
package com.mivorio.dev276950.app412222;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient215532 extends WebViewClient {
	
	final Custompage215532 page;
	
	PageWebViewClient215532(Custompage215532 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built during the load show the spinner at once.
		this.page.showProgressOnMenu = true;
		this.page.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Cleared so that a menu built after the load no longer shows the spinner.
		this.page.showProgressOnMenu = false;
		this.page.hideProgress();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.page.showDialog(0);
	}
	
}
