/*
 * Shows one WebView page under a styled action bar. onCreate sets up the WebView's clients,
 * storage, zoom and download listener. It then loads a page extra if one is usable, otherwise
 * restores saved state, otherwise loads a URL from a string resource. The lifecycle callbacks
 * pause and resume the WebView and cookie syncing along with the activity, and report each stage
 * to ActivityTracker and AnalyticsTracker. onCreateOptionsMenu stores the refresh item that
 * showProgress and hideProgress act on.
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
import java.lang.reflect.Method;

public class Custompage207067 extends SherlockActivity {
	WebView webView;

	private static ActionBarStyler styler = new ActionBarStyler();

	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
	 * menu exists.
	 */
	private MenuItem refreshItem;

	int themeIndex = -1;
	private int pageIndex = -1;
	boolean debugFlag = false;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Calls a public no-argument WebView method by name; nothing happens while webView is still
	 * null, as it is before onCreate sets it.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			// Looked up reflectively; a method missing on this platform is silently skipped
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ife) {
			}
		}
	}
	/**
	 * Swaps the refresh icon for the indeterminate progress layout; hideProgress puts the icon
	 * back by clearing the action view.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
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
		setContentView(R.layout.custompage207067);
		AnalyticsTracker.init(this);
		if (themeIndex == -1) {
			themeIndex = ActionBarUtil.getThemeId(this);
		}
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			ActionBarUtil.applyStyle(actionbar, styler.getStyle(this, "none"));
		}

		// Must come before onPause and onResume call CookieSyncManager.getInstance, which throws
		// if no instance was created.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage207067ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage207067WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For package name p this is /data/data/p/databases/.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/"; 
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState is only called from API level 8 on, the first level above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage207067DownloadListener(this));

		String navPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		if (navPage != null && !navPage.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage207067" + navPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			String localContentUrl = "file:///android_asset/Custompage207067"
					+ navPage;
			webView.loadUrl(localContentUrl);
		} else if (savedInstanceState != null) {
			// Taken on recreation when there is no usable extra; restores what onSaveInstanceState
			// stored.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage207067_webview_content));
		}
		findViewById(R.id.contentLayout);

		ActivityTracker.onCreate();
		AppInitializer.initialize(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		switch(id) 
		{
		// Id 0 comes from DialogFactory, and onPrepareDialog passes the same dialog back to
		// DialogFactory each time it is shown.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarUtil.inflateCommonMenu(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate) {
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
		// Back walks the page history and is consumed; once no history is left, the key goes to
		// the base handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh counts as handled even when webView is null; other items reach super only when
		// ActionBarUtil.handleMenuItem returns false.
		boolean rc = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarUtil.handleMenuItem(this, item)) {
				rc = super.onOptionsItemSelected(item);
			}
		}
		return rc;
	}

	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);
		super.onPause();
		// The WebView pauses after the activity does, and cookie syncing stops after that;
		// onResume restarts both after super.onResume.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) 
		{
		case 0:
			DialogFactory.prepareDialog(dialog);
			break;
		default:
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
		// The WebView's state goes in beside the base class's; onCreate reads it back only when no
		// usable page extra is given.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
		getSupportActionBar();
		// Each start reports the fixed screen label "Custom Page"; onStop follows it with
		// AnalyticsTracker.endSession.
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}
}
