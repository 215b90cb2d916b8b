/*
 * Shows web content in a WebView inside an action-bar activity. onCreate styles the bar and sets
 * up the WebView with this page's chrome, web and download clients. It then loads an asset path
 * from the intent extra, or else the saved WebView state, or else the URL in a string resource.
 * The menu's refresh item reloads the page and can carry a progress spinner. Lifecycle callbacks
 * report to ActivityTracker and AnalyticsTracker, and they pause or resume the WebView and cookie
 * syncing as a pair.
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
import java.lang.reflect.Method;

public class Custompage208437 extends SherlockActivity {
	
	private static ActionBarStyler actionBarStyler = new ActionBarStyler();
	
	/**
	 * -1 means the theme has not been looked up yet; onCreate then fills it from ActionBarUtil.
	 */
	int themeId = -1;
	@SuppressWarnings("unused")
	private int pendingIndex = -1;
	
	boolean allowCache = false;
	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
	 * menu exists.
	 */
	private MenuItem refreshItem;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	
	WebView webView;
	

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage208437);

        AnalyticsTracker.init(this);
		
        // Configure action bar
        if (themeId == -1) {
        	themeId = ActionBarUtil.getThemeId(this);
		}
		
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {			
			ActionBarUtil.applyStyle(actionBar, actionBarStyler.getStyle(this, "none"));
		}
		
		
        
        // handle webview initialization

        CookieSyncManager.createInstance(this);
        
        // createInstance above must run before getInstance in onPause and onResume, which would
        // otherwise throw.
        webView = (WebView) findViewById(R.id.webView1);
                
        // The clients are installed before any loadUrl below, so the first load already goes
        // through them.
        webView.setWebChromeClient(new PageChromeClientOne(this));
        
		if (geolocationEnabled) { 
			webView.getSettings().setGeolocationEnabled(true); 
		}
		
		webView.setWebViewClient(new PageWebClientOne(this));
        
        webView.getSettings().setJavaScriptEnabled(true);     
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true); 
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, e.g.
        // "/data/data/com.mivorio.dev276950.app412222/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // setPluginState exists from API 8, hence the check for a version above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
		
        // All four zoom and viewport settings follow zoomEnabled, which is true here, so the page
        // gets zoom controls and a wide viewport and starts zoomed out to fit.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListenerOne(this));
                
        // getStringExtra gives null when the extra is absent, and the check below treats null and
        // empty alike as no page.
        String navigationPage = ""; 

        Intent intent = getIntent();
        if (intent != null) {
        	navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }
        
		if (navigationPage != null && !navigationPage.equals("")
				&& !Uri.parse(("file:///android_asset/Custompage208437" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
			String navigationUrl = "file:///android_asset/Custompage208437" + navigationPage;
			webView.loadUrl(navigationUrl);
		} else if (savedInstanceState != null) {
			// A recreated activity with no usable page gets back the WebView history stored by
			// onSaveInstanceState instead of loading the default URL again.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage208437_webview_content));
		}
        
        findViewById(R.id.contentLayout);
        
		ActivityTracker.onCreate();
		AppInitializer.initialize(this);
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) { 
        switch (item.getItemId()) {
        
		case R.id.refresh:
            if (webView != null) {
            	webView.reload();
            }
            return true;
        
        default:
            break;
		}

		// Other items go to ActionBarUtil.handleMenuItem first, then to the superclass; false only if
		// neither handles them.
		if (ActionBarUtil.handleMenuItem(this, item)) {
			return true;
		}
		else if (super.onOptionsItemSelected(item)) {
			return true;
		}       
        
		return false; 
	} 

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
	    ActionBarUtil.inflateCommonMenu(inflater, menu);
	    // Both menus are inflated first, so refreshItem is found whichever of them defines
	    // R.id.refresh; otherwise it stays null.
	    refreshItem = menu.findItem(R.id.refresh);
	    
		if (showProgressOnMenu) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu); 
	}
	
	/**
	 * Shows an indeterminate spinner in place of the refresh icon; hideProgress passes null to
	 * restore the icon.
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

	/**
	 * Calls a public no-argument WebView method by name. A missing method, an access failure or an
	 * exception thrown by the method is caught and ignored, and nothing happens when webView is
	 * null.
	 */
	@SuppressWarnings("unchecked")
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Class c = WebView.class;
				Method method = c.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		} 		
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
	    // Back steps through the WebView history first; with none left, the key goes to the
	    // default handling, which leads to onBackPressed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
	    { 
	        webView.goBack(); 
	        return true; 
	    } 
	    return super.onKeyDown(keyCode, event); 
	} 
	
	
	//-----------------------------------------------------------------------------------------------------------
	// Webview instance saving and restoration
	//-----------------------------------------------------------------------------------------------------------

	@Override 
	protected void onSaveInstanceState(Bundle outState) { 
	    // This state is read back in onCreate only when no usable navigation page is given.
	    webView.saveState(outState); 
	    super.onSaveInstanceState(outState);
	} 
	

	@Override
	public void onBackPressed() {
		ActivityTracker.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.onDestroy(this);
		
		super.onDestroy();
	}

	/**
	 * The tracker is paused first, then the framework, then the WebView and cookie syncing;
	 * onResume restarts the last two.
	 */
	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);
		
		super.onPause();
		
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}  
	
	/**
	 * Dialog 0 comes from DialogFactory; other ids go to the default, which returns null for ids
	 * it does not know.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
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
	
	/**
	 * Runs before each showing of a managed dialog, so DialogFactory refreshes dialog 0 every time
	 * it is shown, not only when it is built.
	 */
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
		
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		ActivityTracker.onResume(this);
	} 
		
	/**
	 * Each start records a "Custom Page" screen view, and onStop ends the analytics session.
	 */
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
