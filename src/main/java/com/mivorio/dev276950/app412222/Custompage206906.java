/*
 * Shows a single web page in a WebView inside an action-bar activity, loading an asset path passed
 * in the launch intent, else the WebView's saved state, else a URL from a string resource.
 * onCreate configures the WebView and attaches chrome, view and download clients, and
 * onSaveInstanceState writes the state that onCreate can restore. Lifecycle callbacks report to
 * ActivityTracker and AnalyticsTracker, while onPause and onResume pause and resume the WebView by
 * reflection and stop or start cookie syncing. The refresh menu item reloads the page, and
 * showProgress and hideProgress take effect only after onCreateOptionsMenu has stored that item.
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

public class Custompage206906 extends SherlockActivity {

	/**
	 * Static, so every instance of this activity uses the same styler; onCreate asks it for the
	 * style named "none".
	 */
	private static ActionBarStyler settingsHelper = new ActionBarStyler();

	/**
	 * -1 means not yet chosen; onCreate fills it from ActionBarUtil.getThemeId only while it is
	 * still -1.
	 */
	int themeId = -1;
	private int storedThemeId = -1;
	boolean ready = false;
	/**
	 * When true, onCreateOptionsMenu puts the progress view on the refresh item as soon as the
	 * menu is built.
	 */
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate together.
	 */
	private boolean zoomEnabled = true;
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it.
	 */
	private MenuItem refreshItem;

	private void invokeWebViewMethod(String webViewMethodName) {

		// invoke a no-argument webView method by name; failures are ignored

		if (webView == null) {
			return;
		}

		try {
			// getMethod finds only public methods with no parameters; if none matches,
			// NoSuchMethodException is swallowed and nothing happens, and anything thrown by the
			// method itself arrives wrapped in InvocationTargetException and is swallowed too.
			Method webViewMethod = WebView.class.getMethod(webViewMethodName);
			webViewMethod.invoke(webView);
		} catch (NoSuchMethodException ex) {
		} catch (IllegalAccessException ex) {
		} catch (InvocationTargetException ex) {
		}
	}

	protected final void showProgress() {

		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {

		if (refreshItem != null) {
			// A null action view puts back the item's normal appearance that showProgress
			// replaced.
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {

                // Reported before super, because the default back handling can finish the
                // activity.
                ActivityTracker.onBackPressed(this);
		
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage206906);
        AnalyticsTracker.init(this);

		if (themeId == -1) {
			themeId = ActionBarUtil.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {

			ActionBarUtil.applyStyle(actionBar, settingsHelper.getStyle(this, "none"));

			switch (themeId) {

			}
		}

		// Creates the cookie sync instance that onPause and onResume later fetch with getInstance;
		// onCreate always runs before them.
		CookieSyncManager.createInstance(this);
		// The layout set above must contain webView1, since every later setup call dereferences
		// it.
		webView = (WebView)this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page206906ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		
		webView.setWebViewClient(new Page206906ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name, so a package p gives "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Plugin state is set only from API level 8 on, the first level above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Page206906DownloadListener(this));

		String pageUrl = "";
		
		Intent intent = getIntent();
		
		if (intent != null) {
			// getStringExtra gives null when the extra is absent, so pageUrl can be null here.
			pageUrl = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		
		// The extra is appended straight after the asset prefix, backslashes become slashes and
		// tabs, newlines and carriage returns are dropped before parsing; "/page.html" passes,
		// while "/../x" yields segments android_asset, Custompage206906, .., x and is rejected.
		if (pageUrl != null && !pageUrl.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage206906" + pageUrl).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			pageUrl = "file:///android_asset/Custompage206906" + pageUrl;
			webView.loadUrl(pageUrl);
		} else if (savedInstanceState != null) {
			
			// Reached only with no usable extra; brings back the history saved by
			// onSaveInstanceState.
			webView.restoreState(savedInstanceState);
			
		} else {
			
			webView.loadUrl(this.getString(R.string.Custompage206906_webview_content));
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
				// Only id 0 is built here; any other id goes to the default implementation.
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
		
		// From here on showProgress and hideProgress can change this item.
		refreshItem = menu.findItem(R.id.refresh);

		if (showProgressOnCreate) {
			this.showProgress();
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

		// Back steps through the WebView's history first, and only when there is none does the key
		// reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		    webView.goBack();
		    return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				// The refresh item is consumed even when no WebView exists.
				return true;
		}

		// Any other item goes to ActionBarUtil; true is returned when it handled the item.
		if (!ActionBarUtil.handleMenuItem(this, item)) {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}

	@Override
	protected void onPause() {

        ActivityTracker.onPause(this);
		
		super.onPause();

		// The reverse of onResume, which restarts the WebView and cookie syncing after
		// super.onResume.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		super.onPrepareDialog(id, dialog);

		switch (id) {

			case 0:
				// Runs each time dialog 0 is about to be shown, not only when it is first created.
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
		// restoreState in onCreate reads this back only when no usable navigation extra is
		// given.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		
		super.onStart();

        ActivityTracker.onStart(this);
	
		getSupportActionBar();

		switch (themeId) {

		}

        // Every screen built like this one reports the same fixed name.
        AnalyticsTracker.trackScreen(this, "Custom Page");
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		
        ActivityTracker.onStop(this);
        // trackScreen in onStart and endSession here bracket each period in which the activity is
        // visible.
        AnalyticsTracker.endSession(this);
	}

}
