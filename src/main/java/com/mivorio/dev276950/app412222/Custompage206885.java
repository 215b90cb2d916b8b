/*
 * Shows one web page in a WebView under a styled action bar. onCreate sets up the WebView with its
 * chrome client, view client and download listener. It then picks the first page: an asset path
 * from the launching intent, else the saved history, else a URL from a string resource. The
 * refresh menu item reloads the page and can show a spinner, and the back key walks the web
 * history before leaving. The lifecycle callbacks pause and resume the WebView and cookie syncing,
 * and report each step to ActivityTracker and AnalyticsTracker.
 */
package com.mivorio.dev276950.app412222;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class Custompage206885 extends SherlockActivity {
	/**
	 * Static, so every instance of this activity shares one styler; onCreate asks it for the
	 * action bar drawable under the key "none".
	 */
	private static ActionBarStyler styleHelper = new ActionBarStyler();
	/**
	 * Set only in onCreateOptionsMenu; until then showProgress and hideProgress do nothing.
	 */
	private MenuItem refreshItem;
	/**
	 * -1 means not yet known; onCreate fills it in once from ActionBarUtil.getThemeId.
	 */
	int themeId = -1;
	private int savedThemeId = -1;
	WebView webView;
	boolean ready = false;
	/**
	 * If this is true when the menu is built, the refresh item starts out showing the spinner.
	 */
	boolean showProgressAtStart = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives four settings in onCreate, so false turns off built-in zoom controls, zoom
	 * support, overview mode and wide viewport together.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String action)
	{
		// Before onCreate assigns the WebView, the call is skipped.
		if(webView != null)
		{
			try {
				Method m;
				// getMethod finds only public methods with no arguments; a missing name, a failed
				// access or an exception thrown inside the method is swallowed, so the caller
				// never sees an error.
				m = WebView.class.getMethod(action);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	// Returns true if the page path has no parent-directory segments
	private static boolean isAssetPath(String page)
	{
		// Decoding first makes "%2E%2E" count as "..", and the backslash swap makes "a\..\b" split
		// like "a/../b"; both return false, while "/pages/a.html" returns true.
		String decoded = Uri.decode(page).replace('\\', '/');
		for (String segment : decoded.split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}
	
	protected final void showProgress() {
        if (refreshItem != null) {
            // Replaces the item's icon with an indeterminate progress layout; hideProgress clears
            // it again by passing null.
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
    	// Reported before the default handling, which may finish the activity.
    	ActivityTracker.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage206885);
		AnalyticsTracker.init(this);

		// A themeId already set before onCreate is kept rather than looked up.
		if (themeId == -1) {
			themeId = ActionBarUtil.getThemeId(this);
		}

		ActionBar bar = getSupportActionBar();

		if (bar != null) {
			Drawable icon = styleHelper.getStyle(this, "none");
			ActionBarUtil.applyStyle(bar, icon);
			switch (themeId) {
			case 0:
				break;
			case 1:
				break;
			}
		}
		
		// getInstance in onPause and onResume relies on this instance, so it has to exist before
		// those callbacks run.
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		
		ChromeClient206885 chromeClient = new ChromeClient206885(this);
		webView.setWebChromeClient(chromeClient);
		
		// Geolocation stays off unless the flag is true by the time onCreate reaches this line.
		if (geolocationEnabled == true) { webView.getSettings().setGeolocationEnabled(true); }
		
		ViewClient206885 viewClient = new ViewClient206885(this);
		webView.setWebViewClient(viewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are stored under the app's own databases folder, built from its package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// The plugin setting is applied only on versions above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener206885(this));

		// navPage becomes null if the intent lacks the extra; both null and empty fall through to
		// the later branches.
		String navPage = "";
		Intent i = getIntent();
		if(i != null)
		{
			navPage = i.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		
		if (navPage != null && !navPage.equals("") && isAssetPath(navPage))
		{
			String firstPage = "file:///android_asset/Custompage206885" + navPage;
			webView.loadUrl(firstPage);
		}
		else if (savedInstanceState != null) { webView.restoreState(savedInstanceState); }
		else
		{
			// The default start URL is read from a string resource rather than written in code.
			String url = getString(R.string.Custompage206885_webview_content);
			webView.loadUrl(url);
		}
		
		findViewById(R.id.contentLayout);
				
		ActivityTracker.onCreate();
		AppInitializer.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
        // Dialog id 0 comes from DialogFactory and is set up again by onPrepareDialog each time it
        // shows; other ids get the default, which is null.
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
        MenuInflater m = getSupportMenuInflater();
        // R.id.refresh must come from one of the two inflated menus for refreshItem to be
        // non-null.
        m.inflate(R.menu.webview_options_menu, menu);
        ActionBarUtil.inflateCommonMenu(m, menu);
        refreshItem = menu.findItem(R.id.refresh);

        if (showProgressAtStart) {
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
        // Back first steps through the WebView's history; only with no earlier page does the key
        // get default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Reloads the current page; the item counts as handled even with no WebView.
        case R.id.refresh:
            if(webView != null)
            {
            	webView.reload();
            }
            break;
        default:
            // ActionBarUtil gets the first chance at other items, and super is asked only if it
            // returns false.
            return ActionBarUtil.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onPause() {
        // The tracker hears of the pause first; the WebView and cookie sync are paused after
        // super.
        ActivityTracker.onPause(this);
        super.onPause();
        // Looked up by reflection, so a WebView without a public no-argument onPause is simply
        // left running.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        if (id == 0) {
            DialogFactory.prepareDialog(dialog);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        // Restarts the cookie sync stopped in onPause.
        CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle state) {
    	// Saves the page history that onCreate restores when no usable navigation page is
    	// given.
    	webView.saveState(state);
    	super.onSaveInstanceState(state);
	}

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.onStart(this);

        getSupportActionBar();
        
        switch (themeId) {
        case 1:
            break;

        case 0:
            break;
        }

        // Every visit is reported under the fixed name "Custom Page".
        AnalyticsTracker.trackScreen(this,"Custom Page");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.onStop(this);
        // Ends the analytics session on each stop, after ActivityTracker has been told.
        AnalyticsTracker.endSession(this);
    }
}
