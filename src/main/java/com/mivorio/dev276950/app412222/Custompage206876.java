/*
 * An activity that shows one page of the app in a WebView and keeps that view in step with the
 * activity lifecycle. onCreate styles the action bar and sets up the WebView's clients,
 * JavaScript, storage, zoom and downloads. It then loads an asset page named by the launch intent,
 * or the saved WebView history, or a URL from a string resource. Pause and resume drive the
 * WebView, cookie syncing and ActivityTracker together, and onStart and onStop report to
 * AnalyticsTracker. The back key walks the WebView's history before leaving, and the options menu
 * offers reload plus shared items.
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

public class Custompage206876 extends SherlockActivity {

	/**
	 * -1 marks the theme as not yet resolved; onCreate asks ActionBarUtil for it only while this
	 * still holds -1.
	 */
	int themeStyle = -1;
	private int placeholderId = -1;

	boolean pageFlag = false;
	/**
	 * When true, onCreateOptionsMenu puts the spinner on the refresh item as soon as that item
	 * exists.
	 */
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	/**
	 * Picks one of the two settings blocks in onCreate: true turns on zoom controls, zoom support,
	 * overview mode and the wide viewport, and false turns all four off.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Static, so one styler serves every instance of this activity.
	 */
	private static ActionBarStyler actionBarHelper = new ActionBarStyler();

	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
	 * menu exists.
	 */
	private MenuItem refreshItem;

	// This variable keeps a reference to the WebView.
	WebView webView;

	// Calls a no-argument WebView method by name; missing or failing methods are ignored.
	@SuppressWarnings("rawtypes")
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Class params[] = new Class[0];
				// getMethod sees only public methods, inherited ones included, and the empty
				// parameter array selects the overload that takes no arguments.
				java.lang.reflect.Method method = WebView.class.getMethod(name,
						params);
				Object dummyArgs[] = new Object[0];
				method.invoke(webView, dummyArgs);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			}
		}
	}
	
	private static boolean isAssetPageUrl(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		if (!"file".equals(uri.getScheme()) || path == null) {
			return false;
		}
		// Backslashes become slashes before splitting, so a path such as x\..\y still yields a
		// ".." segment and is rejected.
		path = path.replace('\\', '/');
		for (String segment : path.split("/")) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return path.startsWith("/android_asset/");
	}

	protected final void showProgress() {
		if (refreshItem != null) {
			// hideProgress clears this action view, which brings the item's normal look back.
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
		setContentView(R.layout.custompage206876);
		AnalyticsTracker.init(this);
		
		if (themeStyle == -1) {
			themeStyle = ActionBarUtil.getThemeId(this);
		}
		
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			ActionBarUtil.applyStyle(actionbar, actionBarHelper.getStyle(this, "none"));
		}
		
		// Must run before onPause and onResume call CookieSyncManager.getInstance, which throws
		// IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);

		// initialize the WebView
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient206876(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
			
		webView.setWebViewClient(new WebClient206876(this)); 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database folder lies under /data/data and is named from the package name.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so plugin state is set only from level 8 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		if (zoomEnabled) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
		} else {
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setLoadWithOverviewMode(false);
			webView.getSettings().setUseWideViewPort(false);
		}
		
		webView.setDownloadListener(new DownloadListener206876(this));
		
		
		String dynurl = "";
		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			dynurl = launchIntent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		if ( (dynurl != null) && (!dynurl.equals("")) ) {
			dynurl = "file:///android_asset/Custompage" + "206876" + dynurl;
		}
		// A page that passes isAssetPageUrl wins over saved state, so an activity recreated with
		// that extra reloads the page instead of its history. A missing, empty or rejected extra
		// falls back to the saved state, and with neither the string resource URL is loaded.
		if ( (dynurl != null) && isAssetPageUrl(dynurl) ) {
			webView.loadUrl(dynurl);
		} else if (savedInstanceState != null) {
			// load the state of the WebView from the bundle
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage206876_webview_content));
		}
		
		findViewById(R.id.contentLayout); 
		switch (PageMode.NONE) { 
	    case NONE:
	    default:
	        break;
		}
		 
		
		
		ActivityTracker.onCreate();

		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

			// Only id 0 comes from DialogFactory, and onPrepareDialog readies it again each time
			// it is shown. Other ids go to the default handling.
			case 0: {
				dialog = DialogFactory.createDialog(this);
				break;
			}
			default: {
				dialog = super.onCreateDialog(id);
			}
		}
		return dialog;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// refreshItem is looked up only after both the page menu and the shared items are
		// inflated.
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

		boolean handled;
		// Back steps through the WebView's own history first, and only when there is none does the
		// key reach the default handling. This relies on onCreate having set webView.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true when refresh or ActionBarUtil handled the item; otherwise the superclass
		// decides.
		boolean result = true;
		
		switch (item.getItemId()) {
		    case R.id.refresh: {
		    	if (webView != null) {
		    		webView.reload();
		    	}
		        break;
		    }
		    default: {
		        if (!ActionBarUtil.handleMenuItem(this, item)) {
		            result = super.onOptionsItemSelected(item);
		        }
		    } 
		}

		return result;
	}
	
	@Override
	protected void onPause() {
		// These steps run in the reverse order of onResume: tracker, superclass, the WebView's own
		// onPause, then cookie syncing stops.
		ActivityTracker.onPause(this);
        super.onPause();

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
        CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
	}

	/**
	 * Writes the WebView's history into the bundle that onCreate hands to restoreState when no
	 * asset page is requested.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		 // save the state of the WebView to the bundle
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
		getSupportActionBar();
		// Each start records a screen view, and onStop ends the analytics session.
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.onStop(this);
		AnalyticsTracker.endSession(this);
	}
}
