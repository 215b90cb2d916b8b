/*
 * Shows one web page in a WebView inside an action-bar activity. The page is a bundled asset named
 * by an intent extra, or else the history from a saved state, or else a default URL from string
 * resources. onCreate sets up the view and its chrome, view and download clients, then picks the
 * page. onSaveInstanceState writes the history that a later onCreate may restore. Lifecycle
 * callbacks report to ActivityTracker and AnalyticsTracker and pause or resume the WebView and
 * cookie syncing. The back key and the refresh item act on the WebView.
 */
package com.mivorio.dev276950.app412222;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage206893 extends SherlockActivity  {
	WebView webView;
	/**
	 * -1 means "not set yet"; onCreate replaces it with ActionBarUtil.getThemeId only while it
	 * still holds -1.
	 */
	int actionBarMode = -1;
	private int spareIndex = -1;
	boolean pendingFlag = false;
	/**
	 * When true, onCreateOptionsMenu shows the spinner as soon as the menu exists, so a load that
	 * started before the menu was built still shows progress.
	 */
	boolean showLoading = false;
	/**
	 * Null until onCreateOptionsMenu runs, so showLoadingIndicator and hideLoadingIndicator do
	 * nothing before then.
	 */
	private MenuItem refreshMenuItem;
	boolean geolocationEnabled = false;
	/**
	 * One switch for four settings applied together in onCreate: zoom controls, zoom support,
	 * overview mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	private static ActionBarStyler helper = new ActionBarStyler();

	// Calls a no-argument WebView method by reflection; missing methods are ignored.
	private void invokeNoArgWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			}
			catch (NoSuchMethodException ignored) {
			}
			catch (IllegalAccessException ignored) {
			}
			catch (InvocationTargetException ignored) {
			}
		}
	}

	protected final void showLoadingIndicator() {
		if (refreshMenuItem != null) {
			// Puts the indeterminate progress layout in place of the refresh button;
			// hideLoadingIndicator passes null to bring the plain item back.
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	protected final void hideLoadingIndicator() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityTracker.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage206893);

		AnalyticsTracker.init(this);

        if (actionBarMode == -1) {
            actionBarMode = ActionBarUtil.getThemeId(this);
        }

		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			ActionBarUtil.applyStyle(supportActionBar, helper.getStyle(this, "none"));
		}

		// Creates the instance that the CookieSyncManager.getInstance calls in onResume and
		// onPause rely on.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage206893ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage206893ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// WebSettings.PluginState exists from API 8, so the call is skipped on ECLAIR_MR1 (API 7)
		// and below.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage206893DownloadListener(this));

		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage206893" + url).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
		 	url = "file:///android_asset/Custompage206893" + url;
				webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Reached only without a usable extra; restores the WebView history written in
			// onSaveInstanceState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage206893_webview_content));
		}

		findViewById(R.id.contentLayout);
		ActivityTracker.onCreate();

		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				// Dialog id 0 comes from DialogFactory and is refreshed in onPrepareDialog each
				// time it is shown; other ids use the default handling.
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();

		menuInflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarUtil.inflateCommonMenu(menuInflater, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);
		if (showLoading) {
			showLoadingIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.onDestroy(this);

 		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first walks the WebView history and returns true to consume the key; only with no
		// earlier page does it reach the default key handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				 }
				break;
			default:
				// Items other than refresh go to ActionBarUtil.handleMenuItem, then to the
				// superclass; false is returned only when both decline.
				if (!ActionBarUtil.handleMenuItem(this, item)) {
					if (!super.onOptionsItemSelected(item)) {
						result = false;
					}
				}
		}
		return result;
	}

	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);

		super.onPause();
		// Pauses the WebView, then stops cookie syncing; onResume restarts both.
		invokeNoArgWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
			case 0:
				DialogFactory.prepareDialog(dialog);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		invokeNoArgWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		ActivityTracker.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	 	// Stores the WebView history before the superclass saves the rest of the state.
	 	webView.saveState(outState);
	 	super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityTracker.onStart(this);

		getSupportActionBar();

		// Logs a "Custom Page" view on every start; onStop closes it with endSession.
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}
}
