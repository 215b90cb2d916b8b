/*
 * Mirrors WebView loads onto the owning Custompage206878. A load start sets progressOnMenu and
 * shows progress, and a finish clears both. Any load error opens the page's DLG_WORKING dialog,
 * while the progress state is left as it was.
 */
package com.mivorio.dev276950.app412222;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClientA extends WebViewClient {
	
	final Custompage206878 page;
	
	PageWebViewClientA(Custompage206878 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built during the load show the spinner at once.
		this.page.progressOnMenu = true;
		this.page.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Cleared so that a menu built after the load no longer shows the spinner.
		this.page.progressOnMenu = false;
		this.page.hideProgress();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.page.showDialog(Custompage206878.DLG_WORKING);
	}
	
}
