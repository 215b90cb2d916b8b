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
import java.lang.reflect.Method;

public class Custompage206910 extends SherlockActivity {
	WebView webView;
	private MenuItem refreshItem;

	private int pendingIndex = -1;

	// For Action Bar styling
	private static ActionBarStyler actionBarStyler = new ActionBarStyler();
	// For ActionBar
	int themeId = -1;

	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Invoke a WebView instance method dynamically
	private void invokeWebViewMethod(String method) {
		if (webView == null)
			return;
		try {
			// getMethod finds only public no-argument methods. If WebView has none by this name,
			// or the call itself throws, the error is swallowed and nothing happens.
			Method m = WebView.class.getMethod(method);
			m.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
		
	// Progress animation handling
	boolean reservedFlag = false;
	boolean progressOnMenu = false;
	protected final void showProgress() {
		if (refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
	protected final void hideProgress() {
		if (refreshItem != null) refreshItem.setActionView(null);
	}
	// End Progress animation handling

		
	@Override
	public void onBackPressed() {
		ActivityTracker.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage206910);

		AnalyticsTracker.init(this);

		// Setup the Sherlock ActionBar
		if (themeId == -1)
			themeId = ActionBarUtil.getThemeId(this);
		{
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				ActionBarUtil.applyStyle(actionBar, actionBarStyler.getStyle(this, "none"));
			}
		}

		// CookieSyncManager is used by the WebView to coordinate sessions
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient206910(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageViewClient206910(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package name p this is "/data/data/p/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// setPluginState needs API 8 or higher. ECLAIR_MR1 is API 7, so older platforms skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// One flag drives all four zoom settings, including overview mode and the wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListener206910(this));
			
		// The first page comes either from a page passed in the intent, from saved state, or from the default
		{
			String webViewContent = getString(R.string.Custompage206910_webview_content);
			String pageUrl = "";
			
			// See if a page was passed in the intent
			Intent intent = getIntent();
			if (intent != null)
				pageUrl = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
			// A null or empty extra, or one that leaves the page's folder, falls through to the next
			// branch. An intent page wins over saved state, so that page is reloaded even when the
			// activity is recreated.
			if (pageUrl != null && !pageUrl.equals("")
					&& !Uri.parse(("file:///android_asset/Custompage206910" + pageUrl).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
				String fileBase = "file:///android_asset/" + "Custompage206910";
				String fullUrl = fileBase + pageUrl;
				webView.loadUrl(fullUrl);
			} else if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(webViewContent);
			}
		}

		// Initialize any custom controls
		{
			findViewById(R.id.contentLayout);
		}

		ActivityTracker.onCreate();
		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
				// Dialog 0 is built by DialogFactory and refreshed in onPrepareDialog each time it
				// shows. Other ids go to the superclass.
				return DialogFactory.createDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarUtil.inflateCommonMenu(inflater, menu);
		// Kept so showProgress and hideProgress can swap its action view. It stays null until the
		// menu is built, which is why both of them check it.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressOnMenu) {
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
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
	
	// handle action bar button clicks
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null)
					webView.reload();
				break;
			default:
				// Items other than refresh go to ActionBarUtil first, then to the superclass.
				// False is returned only when neither handles them.
				if (!ActionBarUtil.handleMenuItem(this, item)) { 
					if (!super.onOptionsItemSelected(item))
						result = false;
				}

		}
		return result;
	}

	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0)
			DialogFactory.prepareDialog(dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		// Stores the back/forward history that onCreate passes to restoreState when no usable intent
		// page is given.
		webView.saveState(outstate);
		super.onSaveInstanceState(outstate);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
		getSupportActionBar();
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}
}
