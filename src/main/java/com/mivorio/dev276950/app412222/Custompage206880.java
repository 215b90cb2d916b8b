/*
 * Shows one page of web content in a WebView inside an action-bar activity. onCreate styles the
 * action bar and sets up the WebView (JavaScript, DOM storage, databases, zoom). It then picks
 * what to load: an asset page named by the NAVIGATION_PAGE intent extra if that passes a path
 * check, otherwise the state saved by onSaveInstanceState, otherwise the URL in a string resource.
 * The lifecycle callbacks keep the WebView, cookie syncing and ActivityTracker in step with the
 * activity. The refresh menu item reloads the page, and the Back key walks back through WebView
 * history before leaving.
 */
package com.mivorio.dev276950.app412222;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage206880 extends SherlockActivity {

	/**
	 * Dialog id 0 is built by onCreateDialog and refreshed by onPrepareDialog through
	 * DialogFactory; any other id goes to the superclass.
	 */
	static final int	DLG_WORKING	= 0;

	private static ActionBarStyler	actionBarHelper	= new ActionBarStyler();
	/**
	 * A value of -1 means not yet looked up, so onCreate asks ActionBarUtil for it.
	 */
	int	themeId	= -1;
	private int	cachedId	= -1;
	WebView	webView;
	boolean	progressEnabled	= false;
	/**
	 * When true, onCreateOptionsMenu shows the spinner on the refresh item as soon as the menu
	 * exists.
	 */
	boolean	progressOnMenu	= false;
	/**
	 * Left false, so onCreate skips turning geolocation on in the WebView settings.
	 */
	boolean	geolocationEnabled	= false;
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean	zoomEnabled	= true;
	/**
	 * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it
	 * first.
	 */
	private MenuItem	refreshItem;

	// Invokes a no-argument WebView method by name, ignoring any failure
	private void callWebViewMethod(String name){
		if (webView == null) {
			return;
		}

		try {
			// The method is looked up by name at run time, so it is called only where the
			// platform's WebView has it. A missing method, or an exception thrown inside it, is
			// swallowed, so pausing and resuming never fail here.
			Method m = WebView.class.getMethod(name);
			m.invoke(webView);
		}
		catch (NoSuchMethodException e) {
		}
		catch (IllegalAccessException e) {
		}
		catch (InvocationTargetException e) {
		}
	}

	// Returns true if the decoded path of the given URL has no parent-directory segments
	private static boolean isWithinAssetFolder(String url) {
		// Uri.getPath returns the decoded path, so an encoded '%2E%2E' is seen as '..' and
		// rejected; a URL without a path gives null and is rejected too.
		String path = Uri.parse(url).getPath();
		if (path == null) {
			return false;
		}
		// Splits on both '/' and '\'. Example: '/about.html' gives
		// /android_asset/Custompage206880/about.html with no '..' segment, so the result is true;
		// '/../x.html' has a '..' segment, so false.
		for (String segment : path.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	protected final void showProgress() {
		if (refreshItem != null) {
      	    // Swaps the refresh icon for the indeterminate progress layout; hideProgress restores
      	    // it by setting the action view back to null.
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
		// The tracker is told before the superclass handles Back, which may finish the activity.
		ActivityTracker.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage206880);
        AnalyticsTracker.init(this);
        
		if (themeId == -1) {
			themeId = ActionBarUtil.getThemeId(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarUtil.applyStyle(actionBar, actionBarHelper.getStyle(this, "none"));
		}		
				
		// This must happen before onResume and onPause, which call CookieSyncManager.getInstance
		// and need the instance to exist.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClientC(this));
		if(geolocationEnabled){
		    webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClientC(this));
		//Enable javascript and other settings
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Puts the database files under the app's private data folder, for example
		// /data/data/<package>/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only above API level 7 (ECLAIR_MR1), the first level where this
		// setting exists.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListenerC(this));
		
		//If an intent is passed, check which page to show
		String webPage = "";
		Intent intent = getIntent();
		if(intent!=null) {
			webPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
		}
		
		if(webPage!=null && !webPage.equals("")
				&& isWithinAssetFolder("file:///android_asset/Custompage206880" + webPage)) {
			//Load web page from assets using intent passed info
			String url = "file:///android_asset/Custompage206880" + webPage;
			webView.loadUrl(url);
		}
		else {
			if(savedInstanceState!=null) {
				// Brings back the history stored by onSaveInstanceState after the activity is
				// recreated.
				webView.restoreState(savedInstanceState);
			}
			else {
				// On a first launch with no usable extra, loads the URL held in the string
				// resource.
				webView.loadUrl(getString(R.string.Custompage206880_webview_content));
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
		case DLG_WORKING:
			// The framework creates this once per id and reuses it; onPrepareDialog updates it
			// before each showing.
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
		
		// Kept so that showProgress and hideProgress can swap this item's action view later.
		refreshItem = menu.findItem(R.id.refresh);

		if (progressOnMenu) {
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
		boolean handled = true;
		// Back with page history steps the WebView back and consumes the key. On the first page,
		// or for any other key, the superclass decides, and for Back that leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch(item.getItemId()) {
			case R.id.refresh:
				// The null check guards the reload, and the item counts as handled either way.
				if (webView != null) {
					webView.reload();
				}

				break;

			default:
				// Items that ActionBarUtil does not claim go to the superclass, whose result
				// becomes the return value.
				if (!ActionBarUtil.handleMenuItem(this, item)) {
					handled = super.onOptionsItemSelected(item);
				}
		}

		return handled;
	}

	@Override
	protected void onPause() {
		ActivityTracker.onPause(this);
		super.onPause();
		// The WebView is paused after the superclass and cookie syncing is stopped last; onResume
		// resumes the WebView and then restarts syncing.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch(id) {
		case DLG_WORKING:
			// Runs before every showing of the working dialog, not only the first.
			DialogFactory.prepareDialog(dialog);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();		
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the WebView history that onCreate restores when no usable page extra is given.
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
