/*
 * Shows one web page in a SherlockActivity. onCreate sets up the layout's WebView with its
 * clients, JavaScript, storage and zoom. It then loads a page named by an intent extra under the
 * Custompage215532 asset folder; failing that, it restores saved WebView state, and failing that,
 * it loads a URL from a string resource. The lifecycle callbacks keep the WebView, cookie syncing
 * and the trackers in step with the activity. The refresh item reloads the page, or shows a
 * spinner through showProgress and hideProgress.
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

public class Custompage215532 extends SherlockActivity {
    /**
     * Static, so every instance of this activity shares one styler; onCreate asks it for the
     * "none" style.
     */
    private static ActionBarStyler styler = new ActionBarStyler();
    int theme = -1;
    private int pendingId = -1;
    boolean mainFlag = true;
    /**
     * When true, onCreateOptionsMenu turns the refresh item into a spinner as soon as the menu
     * exists.
     */
    boolean showProgressOnMenu = false;
    boolean geolocationEnabled = false;
    /**
     * Drives all four zoom settings in onCreate at once: built-in controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * Null until onCreateOptionsMenu runs, and still null if the inflated menus have no
     * R.id.refresh item; showProgress and hideProgress check for this.
     */
    private MenuItem refreshItem;


    WebView webView;

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) return;
		try {
			// Where WebView has no such public method on the running platform,
			// NoSuchMethodException is swallowed and the caller carries on; exceptions thrown
			// inside the method arrive wrapped in InvocationTargetException and are dropped as
			// well.
			Method	 method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

    @Override
    public void onBackPressed() {
        ActivityTracker.onBackPressed(this);
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage215532);

        AnalyticsTracker.init(this);

		if(theme == -1){
			theme = ActionBarUtil.getThemeId(this);
		}

        
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
	        ActionBarUtil.applyStyle(bar, styler.getStyle(this, "none"));
        }

    	
    	// Sync the webview cookies
    	CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient215532(this));

        // Enable geolocation if configured
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

		webView.setWebViewClient(new PageWebViewClient215532(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // For a package name p this gives /data/data/p/databases/.
        final String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

		// setPluginState is not available at ECLAIR_MR1 or below, so older devices skip the call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// turn on plugins
	        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListener215532(this));

        // Get the target page, if passed in
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // The test below checks a copy of the URL with backslashes turned into slashes and
            // tabs, CR and LF removed; if any parsed path segment is exactly "..", the extra
            // counts as absent. For example, "\..\x.html" gives the segments android_asset,
            // Custompage215532, .., x.html, so the fallback branch runs.
            navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }

        // getStringExtra returns null when the extra is absent, hence both checks. A page extra
        // inside the page's folder always wins, so a recreated activity reloads that page rather
        // than restoring its history.
        if (navigationPage == null || navigationPage.equals("")
                || Uri.parse(("file:///android_asset/Custompage215532" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
            // If there is saved state, restore the state first:
            if (savedInstanceState != null) {
                // Brings back the back-forward list that onSaveInstanceState wrote with saveState.
                webView.restoreState(savedInstanceState);
            } else {
                String url1 = getString(R.string.Custompage215532_webview_content);
                webView.loadUrl(url1);
            }
        } else {
            // Load the webview to the passed page parameter
            String url1 = "file:///android_asset/Custompage215532" + navigationPage;
            webView.loadUrl(url1);
        }

        
        findViewById(R.id.contentLayout);
            
        ActivityTracker.onCreate();

		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// For managed dialogs this runs once per id, and onPrepareDialog runs before each showing;
		// only id 0 is built here.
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
        ActionBarUtil.inflateCommonMenu(inflater, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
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
            // Consuming Back here walks the page history first; only on the first page does the
            // key reach super and the normal Back handling.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		// Refresh reports the event as handled even when webView is null; any other id goes to
		// ActionBarUtil first and reaches super only if that returns false.
		switch (item.getItemId()) {
			case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                result = true;
				break;
			default:
				result = ActionBarUtil.handleMenuItem(this, item);
				if (!result) {
					result = super.onOptionsItemSelected(item);
				}
				break;
		}
		
		return result;
	}

	@Override
	protected void onPause() {
        ActivityTracker.onPause(this);            
		super.onPause();
        invokeWebViewMethod("onPause");
    	// getInstance needs the createInstance call made in onCreate, which always runs before
    	// onPause and onResume; syncing stops here and restarts in onResume.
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
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
		ActivityTracker.onResume(this);            
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the back-forward list into the Bundle that onCreate passes to restoreState when
        // no usable page extra is given.
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);            
		getSupportActionBar();
        
        // Screen tracking starts here in onStart and is closed by endSession in onStop.
        AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);            
        AnalyticsTracker.endSession(this);
    }

    /**
     * Show a refresh indicator
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    
    /**
     * Hide a refresh indicator
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            // Passing null removes the spinner, so the item shows its normal icon again.
            refreshItem.setActionView(null);
        }
    }
}
