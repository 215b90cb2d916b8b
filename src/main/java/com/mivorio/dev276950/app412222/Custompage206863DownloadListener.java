/*
 * Hands any download the page's WebView offers to another app: the URL becomes a view intent that
 * IntentLauncher starts with the page as its context.
 */
package com.mivorio.dev276950.app412222;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class Custompage206863DownloadListener implements DownloadListener {
	
	final Custompage206863 page;
	
	Custompage206863DownloadListener(Custompage206863 page) {
		this.page = page;
	}

	/**
	 * Only the URL is used; user agent, disposition, MIME type and length are ignored.
	 */
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Another app, such as the browser, handles the download.
		IntentLauncher.launchActivity(this.page, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
}
