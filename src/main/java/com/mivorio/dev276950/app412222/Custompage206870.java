/*
 * Hosts a WebView screen under an ActionBarSherlock action bar. onCreate styles the bar and sets
 * up the WebView with JavaScript, storage and zoom, plus its own chrome, view and download handler
 * classes. It then picks the first page: a navigation extra under the Custompage206870 asset
 * folder, else the saved instance state, else a string resource. Lifecycle callbacks report to
 * ActivityTracker and AnalyticsTracker, and pause or resume the WebView together with cookie
 * syncing. The refresh item, captured when the options menu is built, is shared state: it triggers
 * reloads, and showProgress and hideProgress swap its view.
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
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage206870 extends SherlockActivity {
	/**
	 * Static, so one styler serves every instance of this activity; onCreate only asks it for the
	 * style named "none".
	 */
	private static ActionBarStyler helper = new ActionBarStyler();
	/**
	 * -1 means not yet resolved; onCreate fills it from ActionBarUtil once per instance.
	 */
	int themeId = -1;
	private int lastThemeId = -1;
	private MenuItem refreshItem;
	boolean autoRefresh = false;
	/**
	 * When true, onCreateOptionsMenu shows the progress view as soon as the refresh item exists,
	 * because showProgress does nothing before then.
	 */
	boolean progressOnMenu = false;
    WebView webView;
    boolean geolocationEnabled = false;
    /**
     * Drives four WebView settings at once in onCreate: built-in zoom controls, zoom support,
     * overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;
    /**
     * Calls a public no-argument WebView method by name through reflection, so a method the
     * platform lacks is skipped instead of breaking the call; does nothing while webView is still
     * null.
     */
    private void callWebViewMethod(String methodName) {
    	if (webView != null) {
    		try {
    			// getMethod finds public methods only, inherited ones included; a name with no
    			// no-argument form raises NoSuchMethodException and is ignored below.
    			Method m = WebView.class.getMethod(methodName);
    			m.invoke(webView);
    		} catch (NoSuchMethodException nfe) {
    			//There are some methods we can call if they're available
    		} catch (IllegalAccessException iae) {
    			//There are some methods we can call if they're available
    		} catch (InvocationTargetException ite) {
    			//There are some methods we can call if they're available
    		}
    	}
    }
    
	/**
	 * Swaps the refresh item's icon for the indeterminate progress layout; before the options menu
	 * is built refreshItem is null and this is a no-op.
	 */
	protected final void showProgress()
	{
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/**
	 * A null action view puts the refresh item back to its plain icon; also a no-op before the
	 * menu exists.
	 */
	protected final void hideProgress()
	{
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	

    @Override
    public void onBackPressed(){
        ActivityTracker.onBackPressed(this);
        super.onBackPressed();
    }

  /**
   * Order matters: the content view must be set before findViewById can return the WebView, and
   * CookieSyncManager must be created here because onPause and onResume call getInstance, which
   * throws without it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.custompage206870);
      AnalyticsTracker.init(this);
      
      
      
      if (themeId == -1) {
    	  themeId = ActionBarUtil.getThemeId(this);
      }
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
    	  ActionBarUtil.applyStyle(actionBar, helper.getStyle(this, "none"));
      }

        CookieSyncManager.createInstance(this);
              webView = (WebView) findViewById(R.id.webView1);
               webView.setWebChromeClient(new Custompage206870ChromeClient(this));
          if (geolocationEnabled) {
              webView.getSettings().setGeolocationEnabled(true);
            }
              webView.setWebViewClient(new Custompage206870ViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Keeps the Web SQL database store inside the app's own data directory: /data/data/, then
        // the package name, then /databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // PluginState exists only from API 8, so it is set only when SDK_INT is above ECLAIR_MR1
        // (7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
              webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            webView.getSettings().setBuiltInZoomControls(zoomEnabled);
            webView.getSettings().setSupportZoom(zoomEnabled);
            webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
            webView.getSettings().setUseWideViewPort(zoomEnabled);
            webView.setDownloadListener(new Custompage206870DownloadHandler(this));
            // Stays empty without an intent; getStringExtra gives null when the extra is absent,
            // and the check below treats empty and null alike as no page.
            String navigationPage = "";
            Intent intent = getIntent();
            if (intent != null) {
                    navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
            }
              // The extra is appended to the asset folder and accepted only if no path segment of
              // that URL is "..", once backslashes become slashes and tabs, newlines and carriage
              // returns are dropped. Example: "/help.html" yields android_asset, Custompage206870,
              // help.html and loads; "\..\x" becomes "/../x", has "..", and falls through.
              if (navigationPage != null && !navigationPage.equals("")
                      && !Uri.parse(("file:///android_asset/Custompage206870" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
                    String navigationUrl = "file:///android_asset/Custompage206870" + navigationPage;
                    webView.loadUrl(navigationUrl);
            } else if (savedInstanceState != null) {
              // Recreation without a usable extra restores the back/forward list from
              // onSaveInstanceState instead of reloading the default page.
              webView.restoreState(savedInstanceState);
            } else {
                    // Fresh start with no usable extra: the initial URL is read from a string
                    // resource.
                    webView.loadUrl(getString(R.string.Custompage206870_webview_content));
            }
      findViewById(R.id.contentLayout);
    ActivityTracker.onCreate();
    
      // Runs last, after the first page is requested and ActivityTracker has been told of
      // creation.
      AppInitializer.initialize(this);
}

  /**
   * Dialog id 0 is built by DialogFactory; any other id goes to the platform default, which
   * returns null for ids it does not know.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
      switch (id) {
              case 0: return DialogFactory.createDialog(this);
        }
        return super.onCreateDialog(id);
  }

    

    /**
     * Both menu resources fill the same menu, then the refresh item is looked up so showProgress
     * and hideProgress have a target.
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
    	MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
    	ActionBarUtil.inflateCommonMenu(inflater, menu);
	    refreshItem = menu.findItem(R.id.refresh);
	    if (this.progressOnMenu) {
			showProgress();
		}
    	return super.onCreateOptionsMenu(menu);
    }
  @Override
  protected void onDestroy() {
   
          ActivityTracker.onDestroy(this);
          super.onDestroy();
  }
    
        /**
	 
     * Called when a key is pressed down.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history steps back one page and consumes the key; once history is
        // exhausted, back and every other key get the default handling.
        boolean used = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                used = true;
            } else {
                    used = super.onKeyDown(keyCode, event);
            }

        return used;
    }
    
    /**
     * Refresh always reports the event handled, even with no WebView to reload.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()) {
	    	case R.id.refresh:
	    		if (webView != null) {
					webView.reload();
				}
	    		return true;
	    	default:
	    		// ActionBarUtil sees other items first; super gets them only when it returns
	    		// false.
	    		return (ActionBarUtil.handleMenuItem(this, item) || super.onOptionsItemSelected(item));
    	}
  }

    /**
     * The tracker hears of the pause before super; the WebView and cookie syncing then pause
     * together, mirroring onResume.
     */
    @Override
    protected void onPause() {
        ActivityTracker.onPause(this);
        super.onPause();
        callWebViewMethod("onPause");
        // Halts the periodic flush of cookies to storage while the screen is not in the
        // foreground.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
                case 0: DialogFactory.prepareDialog(dialog); break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        // getInstance relies on createInstance from onCreate, which always runs before onResume.
        CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate restores this history only when no usable navigation extra is given.
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

  /**
   * The screen is recorded under the fixed name "Custom Page" on every start.
   */
  @Override
  protected void onStart() {
          super.onStart();
          ActivityTracker.onStart(this);

        getSupportActionBar();
          AnalyticsTracker.trackScreen(this, "Custom Page");
  }

  /**
   * The analytics session ends on each stop, after super and the tracker are notified.
   */
  @Override
  protected void onStop() {
          super.onStop();
    ActivityTracker.onStop(this);
    AnalyticsTracker.endSession(this);
  }
}
