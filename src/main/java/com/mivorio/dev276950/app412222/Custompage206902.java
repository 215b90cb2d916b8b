/*
 * Shows bundled HTML pages in a WebView inside an action-bar activity. onCreate styles the action
 * bar and sets up the WebView with its chrome, page and download clients. It then picks what to
 * load: a page named by the intent extra under the Custompage206902 asset folder, else the history
 * saved by onSaveInstanceState, else a default URL from string resources. The lifecycle callbacks
 * keep ActivityTracker, AnalyticsTracker, the WebView's pause state and cookie syncing in step
 * with the activity. The refresh menu item reloads the page, and showProgress and hideProgress can
 * swap a spinner in for its icon.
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

public class Custompage206902 extends SherlockActivity {
	/**
	 * Intent extra key for a path that onCreate appends to the Custompage206902 asset folder URL.
	 */
	final static String PARAM_NAVIGATION_PAGE = "com.mivorio.dev276950.app412222.NAVIGATION_PAGE";

	/**
	 * Static, so a single styler serves every instance of this activity; onCreate asks it for the
	 * "none" style.
	 */
	private static ActionBarStyler themeHelper = new ActionBarStyler();

	WebView webView;
	int themeId = -1;
	/**
	 * Set only in onCreateOptionsMenu and null until the menu exists, so showProgress and
	 * hideProgress do nothing before then.
	 */
	private MenuItem refreshItem;
	private int fallbackThemeId = -1;
	boolean progressShown = false;
	
	/**
	 * When true at menu creation, onCreateOptionsMenu shows the spinner at once, so a progress
	 * state set before the menu existed is not lost.
	 */
	boolean showRefreshProgress = false;
	/**
	 * Read only once, in onCreate; changing it later does not touch the WebView already
	 * configured.
	 */
	boolean geolocationEnabled = false;
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomEnabled = true;
	
    // Calls a no-argument WebView method by reflection, ignoring failures
    private void invokeWebViewMethod(String methodName) {
    	if (webView != null) {
			try {
				// getMethod finds public methods only, so where WebView has no public method of
				// this name the exception is swallowed and the call does nothing.
				Method method = WebView.class.getMethod(methodName);
			 	method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}    	
    }
    
    protected final void showProgress() {
		if (refreshItem != null) {
			// Puts the indeterminate progress layout in place of the refresh icon until
			// hideProgress clears the action view.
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
		// Reported before super, because super.onBackPressed normally finishes the activity.
		ActivityTracker.onBackPressed(this);
		
		super.onBackPressed();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
             
        // Must come before findViewById below, which looks up webView1 in this layout.
        setContentView(R.layout.custompage206902);
        
        AnalyticsTracker.init(this);
        
        if (themeId == -1) {
    		themeId = ActionBarUtil.getThemeId(this);
    	}
        
        // Style the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
	        ActionBarUtil.applyStyle(actionBar, themeHelper.getStyle(this, "none"));
        }
              
        // onPause and onResume call CookieSyncManager.getInstance, which needs this instance to
        // exist first.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage206902ChromeClient(this));
        
        if (geolocationEnabled) {
           webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new Custompage206902WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Keeps WebView databases under the app's own data directory, built from getPackageName.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API level 7, so plugins are switched on from level 8 upward only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Handle downloads
        webView.setDownloadListener(new Custompage206902DownloadListener(this));
        
        // Load the page passed in the intent, else restore the saved state or load the default content
        String pageUrl = "";
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and the test below treats that like
        // an empty string.
        if (intent != null) {
        	pageUrl = intent.getStringExtra(PARAM_NAVIGATION_PAGE);
        }
        // A non-empty extra inside the page's folder wins even when savedInstanceState exists, so a
        // recreated activity reloads the start page rather than its saved history.
        if ((pageUrl != null) && (!pageUrl.equals(""))
                && !Uri.parse(("file:///android_asset/Custompage206902" + pageUrl).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
            String startPage = "file:///android_asset/Custompage206902" + pageUrl;
            webView.loadUrl(startPage);
        } else {
        	// Reached when the extra is missing, empty or has a ".." segment; a non-null bundle
        	// means the activity is being recreated.
        	if (savedInstanceState != null) {
        		webView.restoreState(savedInstanceState);
        	} else {        		
        		webView.loadUrl(getString(R.string.Custompage206902_webview_content));
        	}
        }
        
        findViewById(R.id.contentLayout);
        ActivityTracker.onCreate();
    	
    	AppInitializer.initialize(this);	
    }
    
	@Override
    protected Dialog onCreateDialog(int id) {
       Dialog dialog;
       switch(id) {
       default:
          dialog = super.onCreateDialog(id);
          break;
       case 0:
          // Only id 0 is built by DialogFactory; the activity keeps the dialog and reuses it on
          // later showDialog(0) calls.
          dialog = DialogFactory.createDialog(this);
          break;
       }
       return dialog;
    }
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    	
    	switch (id) {
        case 0:
           	// Runs each time dialog 0 is shown, after super, so DialogFactory can refresh the kept
           	// dialog.
           	DialogFactory.prepareDialog(dialog);
           	break;
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    // Common items are added after the page menu so that findItem below can reach the refresh
	    // item among both sets.
	    ActionBarUtil.inflateCommonMenu(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh);
		
		if (showRefreshProgress) {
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
        // Back steps through WebView history first and consumes the key; only with no history left
        // does the key reach the activity's default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Stays true for refresh and for items ActionBarUtil handles; only items it rejects take
		// super's answer.
		boolean res = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				if (!ActionBarUtil.handleMenuItem(this, item)) {
					res = super.onOptionsItemSelected(item);
				}
				break;
		}
		return res;
	}
    
    @Override
    protected void onPause() {
    	// The tracker hears about the pause before super.onPause, mirroring onResume, which tells
    	// it last.
    	ActivityTracker.onPause(this);
		super.onPause();
	    this.invokeWebViewMethod("onPause");  
	    
        // Stops background cookie syncing while the activity is hidden; onResume starts it again.
        CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    this.invokeWebViewMethod("onResume");
	    
	    CookieSyncManager.getInstance().startSync();
	    
	    ActivityTracker.onResume(this);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle resultState) {
  	  // Fills the bundle that onCreate restores when no usable page extra is given.
  	  webView.saveState(resultState);
  	  super.onSaveInstanceState(resultState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
		
        getSupportActionBar();
        // Logged on every start, so each return to this screen counts again; onStop ends the
        // session each time.
        AnalyticsTracker.trackScreen(this, "Custom Page");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		
		AnalyticsTracker.endSession(this);
	}

}
