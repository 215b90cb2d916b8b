/*
 * Shows one web page in a WebView inside an action-bar activity. At start-up it loads a page named
 * by an intent extra, or else the saved history of an earlier instance, or else a default URL from
 * a string resource. onCreate attaches the view's clients and sets its scripting, storage, plugin
 * and zoom options before any load. The lifecycle callbacks report to the trackers and pause or
 * resume the view and cookie syncing along with the activity. showProgress and hideProgress put a
 * spinner on the refresh menu item or take it off.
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

public class Custompage206865 extends SherlockActivity {
	int themeIndex = -1;

	/**
	 * Static, so one styler is shared by every instance of this activity.
	 */
	private static ActionBarStyler styler = new ActionBarStyler();
	private int lastIndex = -1;

    WebView webView;
	boolean pageReady = false;
	boolean loading = false;
	/**
	 * Assigned only in onCreateOptionsMenu, so it is null until the menu exists, and both progress
	 * methods do nothing before then.
	 */
	private MenuItem refreshItem;
	boolean geolocationEnabled = false;
	/**
	 * Drives four settings together in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	// Invokes a no-argument WebView method by name, ignoring it when unavailable
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only a public method with no arguments. Looking it up at run
				// time lets the call be skipped where WebView lacks it, and lookup, access and
				// invocation failures are all swallowed so the lifecycle callback goes on.
				WebView.class.getMethod(methodName).invoke(webView);
			}
			catch (NoSuchMethodException e1) {
			}
			catch (IllegalAccessException e2) {
			}
			catch (InvocationTargetException e3) {
			}
		}
	}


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
		// Notify tracker that back was pressed
		ActivityTracker.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// The layout must be set before findViewById below, which would otherwise return null and
		// make the first webView call throw.
		setContentView(R.layout.custompage206865);

		// Start analytics
		AnalyticsTracker.init(this);

		// Initialize android action bar compat
		if (themeIndex == -1) {
            themeIndex = ActionBarUtil.getThemeId(this);
		}
	    final ActionBar bar = getSupportActionBar();
	    if (bar != null) {
        	ActionBarUtil.applyStyle(bar, styler.getStyle(this, "none"));
		}
	    
		// The sync manager must be created here, before onResume and onPause call getInstance on
		// it.
		CookieSyncManager.createInstance(this);

		// Set webview to know of progress changes on chrome client
        webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage206865ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		// Set webview to capture page events
		webView.setWebViewClient(new Custompage206865WebViewClient(this));
		// Set webview settings
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true); 
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
    		@SuppressWarnings("deprecation")
    		WebSettings.PluginState pluginState = WebSettings.PluginState.ON;
			webView.getSettings().setPluginState(pluginState);
        }
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Add download listener
		webView.setDownloadListener(new Custompage206865DownloadListener(this));

		// Load webview
		String pageName = "";
        // With no intent, pageName stays empty. getStringExtra gives null when the extra is
        // absent. Both cases fall through to the later branches.
        Intent i = getIntent();
        if (i != null) {
        	pageName = i.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }
		// The extra is used only if it is non-empty and its appended URL has no ".." segment once
		// backslashes become slashes and tabs and line breaks are dropped. For example,
		// "/a/../b.html" is rejected and "/b.html" passes.
		if ((pageName != null) && !pageName.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage206865" + pageName).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			String url = "file:///android_asset/Custompage206865" + pageName;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// Reached only without a usable extra. With one, saved history is never restored and the
			// extra page loads from the start.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage206865_webview_content));
		}

		findViewById(R.id.contentLayout);

		// Initialize lifecycle tracker
		ActivityTracker.onCreate();
		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Only id 0 is built here, by DialogFactory. Other ids go to the framework, which returns
		// null for ids it does not know.
		switch(id) {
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
	    // Create options menu
	    ActionBarUtil.inflateCommonMenu(inflater, menu);
	    // findItem returns null when neither inflated menu has a refresh item, and then the
	    // progress methods do nothing.
	    refreshItem = menu.findItem(R.id.refresh);
	    // A load that started before the menu existed could not show the spinner, since
	    // showProgress did nothing then, so the spinner is shown here.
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
	    // Back steps through page history while there is any. Only when no history is left does
	    // the key get the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.refresh:
        	if (webView != null) {
        		webView.reload();
        	}
        	break;
        default:
			// Action bar shared handler
			if (!ActionBarUtil.handleMenuItem(this, item)) {
                // Not handled by the shared handler. Just pass up to base.
                handled = super.onOptionsItemSelected(item);
			}
        }
        return handled;
	}

	@Override
	protected void onPause() {
        // Notify tracker that pause was requested
		ActivityTracker.onPause(this);
	    super.onPause();
		// Pauses the page's work while the activity is hidden. The matching call in onResume
		// undoes it.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch(id) {
		case 0:
			DialogFactory.prepareDialog(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
        // Notify tracker that resume was performed
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
        // The history saved here is what onCreate passes to restoreState on recreation when no
        // usable extra is present.
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// Notify tracker that activity was started
		ActivityTracker.onStart(this);
		getSupportActionBar();
		
		// Track that the screen is now being presented to the user
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Notify tracker that the activity was stopped
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}

}
