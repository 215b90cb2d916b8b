/*
 * Answers two WebChromeClient requests for a Custompage206908. A database quota overrun gets a
 * raised quota, and a geolocation prompt is granted for the asking origin only while the page's
 * geolocationEnabled flag is set.
 */
package com.mivorio.dev276950.app412222;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class Page206908ChromeClient extends WebChromeClient {
	
	final Custompage206908 page;
	
	Page206908ChromeClient(Custompage206908 page) {
		this.page = page;
	}

	/**
	 * currentQuota and totalUsedQuota are not consulted; the new quota depends on estimatedSize
	 * alone.
	 */
	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the estimate: for example, an estimate of 5 MB gives a 10 MB quota.
		quotaUpdater.updateQuota(2 * estimatedSize);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The grant is not retained across sessions. With the page flag off, nothing is granted.
		if (this.page.geolocationEnabled) {
			callback.invoke(origin, true, false);
		}
	}
	
}
