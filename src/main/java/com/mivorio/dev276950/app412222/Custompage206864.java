/*
 * Shows one custom page in a WebView inside an action-bar activity. onCreate styles the action bar
 * and sets up the WebView's JavaScript, storage, zoom and plugin settings. It then loads one of
 * three things: a page under the asset folder Custompage206864 named by the intent's
 * NAVIGATION_PAGE extra, else saved history, else a URL from a string resource. The lifecycle
 * callbacks report each stage to ActivityTracker and AnalyticsTracker, and onPause and onResume
 * pause or resume the WebView and cookie syncing. The back key walks WebView history before
 * leaving, and the menu's refresh item reloads the page.
 */
package com.mivorio.dev276950.app412222;

import android.annotation.SuppressLint;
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

public class Custompage206864 extends SherlockActivity {

	/**
	 * Static, so one styler is shared by every instance; onCreate asks it for the action-bar
	 * style.
	 */
	private static ActionBarStyler actionBarHelper = new ActionBarStyler();

	/**
	 * -1 means not yet resolved. A new instance always starts at -1, so onCreate looks the theme
	 * up on each creation.
	 */
	int actionBarTheme = -1;
	private int themeIndex = -1;
	boolean fullscreen = false;
	/**
	 * When true at menu creation, the refresh item starts out showing the progress view.
	 */
	boolean loading = false;
	/**
	 * Read only in onCreate, so changing it later leaves the configured WebView as it is.
	 */
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Null until onCreateOptionsMenu runs, which is why both progress methods check it.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Set in onCreate from the layout. onKeyDown and onSaveInstanceState use it without a null
	 * check, so they rely on onCreate having run.
	 */
	WebView webView;

	// Calls a no-argument WebView method by name, if this platform version has it.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods. When the method is absent, the empty
				// catches make the call a no-op, and an exception thrown by the method itself is
				// swallowed too.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Replaces the refresh item with an indeterminate progress layout; before the menu exists it
	 * does nothing.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Removing the action view returns the refresh item to a plain menu entry.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	
	@Override
	public void onBackPressed() {
		// The tracker hears of the press before the superclass handles it, which may finish the
		// activity.
		ActivityTracker.onBackPressed(this);

		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage206864);

		AnalyticsTracker.init(this);

		if (actionBarTheme == -1) {
			actionBarTheme = ActionBarUtil.getThemeId(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The style is chosen by the key "none" and applied only when an action bar exists.
			ActionBarUtil.applyStyle(actionBar, actionBarHelper.getStyle(this, "none"));
		}
		

		// Creates the instance that onPause and onResume later fetch with getInstance.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage206864GeoWebChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage206864EmbeddedWebviewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // Database files go under the app's own data directory, built from the package name.
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
	    // Plugin state is set only on platforms newer than ECLAIR_MR1.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }

	    // Enable zoom and wide viewport.
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);
	    webView.setDownloadListener(new Custompage206864DownloadListener(this));
		
		String assetPath = "";
		
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent; the null check below treats that
			// like an empty extra.
			assetPath = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		// Saved history is restored only when no page inside the page's folder was requested; a
		// requested one always loads fresh.
		if (assetPath == null || assetPath.equals("")
				|| Uri.parse(("file:///android_asset/Custompage206864" + assetPath).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				// A fresh start with no usable page loads the default URL kept in a string
				// resource.
				webView.loadUrl(getString(R.string.Custompage206864_webview_content));
			}
		} else {
			assetPath = "file:///android_asset/Custompage206864" + assetPath;
			webView.loadUrl(assetPath);
		}
		
		findViewById(R.id.contentLayout);
		
		ActivityTracker.onCreate();
		// Runs after the WebView has already started loading.
		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Only dialog id 0 is built here, by DialogFactory; any other id gets the superclass's
		// handling.
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// The page's own menu is inflated first, and ActionBarUtil then adds the shared items.
		ActionBarUtil.inflateCommonMenu(inflater, menu);
		// Kept so showProgress and hideProgress can swap its view. findItem gives null when no
		// item has this id, and those methods allow for that.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			showProgress();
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
	    // Back steps through WebView history and consumes the event; only when there is no history
	    // left does the default key handling run.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// Refresh counts as handled even when there is no WebView to reload.
			result = true;
			break;
		default:
			// Other items go to ActionBarUtil first and reach the superclass only if it did not
			// handle them.
			result = ActionBarUtil.handleMenuItem(this, item);
			if (!result) {
				result = super.onOptionsItemSelected(item);
			}
		}

		return result;
	}
	
	@Override
	protected void onPause() {
		// The tracker is told before the superclass pause, while onResume notifies it last.
		ActivityTracker.onPause(this);
		super.onPause();
		// WebView.onPause is reached through reflection, so a platform without it skips the call
		// silently.
		invokeWebViewMethod("onPause");
		// Cookie syncing stops while the page is in the background and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch (id) {
		case 0:
			// Dialog 0 is prepared by DialogFactory each time before it is shown.
			DialogFactory.prepareDialog(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityTracker.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores WebView history for onCreate to restore when relaunched without a usable
		// page extra.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityTracker.onStart(this);

		getSupportActionBar();
		
		// Records a screen view under the fixed name "Custom Page".
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityTracker.onStop(this);

		// Ends the analytics session on every stop, after the tracker has been told.
		AnalyticsTracker.endSession(this);
	}

}
