/*
 * Shows one page of web content in a WebView inside an action-bar activity. onCreate styles the
 * action bar and configures the WebView with this page's chrome, view and download clients. It
 * then picks what to load: an asset path from the launching intent, else the saved WebView state,
 * else the URL held in a string resource. Lifecycle callbacks report to ActivityTracker and
 * AnalyticsTracker and pause and resume the WebView and cookie syncing. The refresh menu item both
 * reloads the page and can hold a progress spinner.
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

public class Custompage209868 extends SherlockActivity {
	WebView webView;
	/**
	 * -1 means the theme id has not been read yet; onCreate fills it only while it still holds -1.
	 */
	int actionBarMode = -1;
	private static ActionBarStyler styler = new ActionBarStyler();
	/**
	 * Dialog id that onCreateDialog and onPrepareDialog route to DialogFactory; any other id goes
	 * to the base class.
	 */
	private static final int DIALOG_ERROR = 0;
	private int cachedState = -1;
	boolean pendingReload = false;
	/**
	 * When true, onCreateOptionsMenu puts the spinner on the refresh item as soon as the menu is
	 * built.
	 */
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * Drives four WebView settings together in onCreate: built-in zoom controls, zoom support,
	 * overview mode and wide viewport.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs, so showLoadingIndicator and hideLoadingIndicator do
	 * nothing before the menu exists.
	 */
	private MenuItem refreshItem;
	
	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; where WebView has no public method of this
				// name, the call is skipped.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {} 
			catch (IllegalAccessException e) {} 
			catch (InvocationTargetException e) {}
		}
	}
	
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			// Swaps the refresh icon for an indeterminate progress layout; hideLoadingIndicator
			// passes null to remove it again.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideLoadingIndicator() {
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
		setContentView(R.layout.custompage209868);
		AnalyticsTracker.init(this);
		
		if (actionBarMode == -1) { actionBarMode = ActionBarUtil.getThemeId(this);	}
		ActionBar ab = getSupportActionBar();
		if (ab != null) { 
			ActionBarUtil.applyStyle(ab, styler.getStyle(this, "none"));
		}
		
		
		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which needs
		// this instance to exist.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClient209868(this));
        if (geolocationEnabled) { webView.getSettings().setGeolocationEnabled(true); }
        webView.setWebViewClient(new WebViewClient209868(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases go to the app's private databases folder, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
    	// setPluginState exists from API level 8, the first level above ECLAIR_MR1, so older
    	// devices skip it.
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { webView.getSettings().setPluginState(WebSettings.PluginState.ON); }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);	            
        webView.setDownloadListener(new DownloadListener209868(this));
		
		// getStringExtra replaces this with null when the extra is absent; the check below treats
		// null and empty alike and falls back.
		String navigationPage = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE"); 
			
		}
		// Loads an asset under this page's folder only when the path has no ".." segment after
		// backslashes become slashes and tabs and line breaks are removed. Example: "/help.html"
		// gives segments android_asset, Custompage209868, help.html and is loaded; "/../x.html"
		// contains ".." and goes to the else branch.
		if (navigationPage != null && !navigationPage.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage209868" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			String fullPath = "file:///android_asset/Custompage209868" + navigationPage;
			webView.loadUrl(fullPath);
		} else {
			// A navigation page wins, so saved history is restored only when none is given; a
			// fresh start loads the default URL from resources.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage209868_webview_content));
			}
		}
		
		findViewById(R.id.contentLayout);
		
		ActivityTracker.onCreate();
		AppInitializer.initialize(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarUtil.inflateCommonMenu(inflater, menu);
		// Looked up after both inflations, so the refresh item can come from either menu.
		refreshItem =  menu.findItem(R.id.refresh);
		if (showProgress) { showLoadingIndicator(); }
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; only with no history does the key reach the
		// default handling and leave the page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true unless neither ActionBarUtil nor the base class claims the item.
        boolean selected = true;
        
        switch (item.getItemId()) {
            case R.id.refresh:
            	if (webView != null) { webView.reload(); }
                break;
                
            default:
                // ActionBarUtil gets the first chance; super is asked only if it returns false.
                if (!ActionBarUtil.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) { selected = false; }
                break;
        }
        
        return selected;
    }

	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);
		super.onPause();
		// Pauses the WebView after the base pause, then stops cookie syncing; onResume restarts
		// both.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		
		switch (id) {
			case DIALOG_ERROR:
				dialog = DialogFactory.createDialog(this);
				break;
	
			default:
				dialog = super.onCreateDialog(id);
		}
	
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	
		switch (id) {
			case DIALOG_ERROR:
				// Managed dialogs are built once but prepared on every show, so DialogFactory
				// refreshes the reused dialog here.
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
		// Writes the WebView's back/forward list into the bundle before the base class saves;
		// onCreate restores it when no navigation page is given.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
		getSupportActionBar();
		// Each start logs a screen view under a shared label; onStop ends the analytics session.
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}
		
}
