/*
 * Shows one page in a WebView inside an action-bar activity and ties the WebView to the activity
 * lifecycle. onCreate styles the action bar and configures the WebView for JavaScript, storage and
 * zoom. It attaches chrome, page and download clients built from this activity, then picks the
 * start content: a page named by the intent extra under the asset folder, else the saved WebView
 * state, else the URL in a string resource. onPause and onResume pause and resume the WebView and
 * cookie syncing together, and each lifecycle step is reported to ActivityTracker and
 * AnalyticsTracker. The refresh menu item reloads the page, and refreshItem, captured when the
 * menu is built, lets showProgress and hideProgress swap its view.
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

public class Custompage214690 extends SherlockActivity {

	/**
	 * Holds -1 until onCreate fills it from ActionBarUtil.getThemeId; that lookup runs only while
	 * the value is still -1.
	 */
	int actionBarTheme = -1;
	private int	pendingTheme = -1;

	/**
	 * Static, so one styler is shared by every instance of this activity; onCreate asks it for the
	 * style named "none".
	 */
	private static ActionBarStyler styleHelper = new ActionBarStyler();

    WebView webView;

	boolean sessionEnabled = true;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;

    /**
     * One flag drives four WebView settings at once: built-in zoom controls, zoom support,
     * overview mode and wide viewport all follow it.
     */
    private boolean zoomEnabled = true;

    /**
     * Reflectively invokes the no-argument WebView method named by the
     * methodName param, ignoring any failure
     * 
     * @param methodName the method to invoke
     */
    private void callWebViewMethod(String methodName){
        if(webView != null){
            try {
                // getMethod finds only public methods, inherited ones included, and invoke passes
                // no arguments; a missing method or one that throws is swallowed by the catches
                // below.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            	// Do nothing
            } catch (IllegalAccessException e) {
            	// Do nothing
            } catch (InvocationTargetException e) {
              	// Do nothing
            }
        }
        
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	        	        	        
        // Must come before findViewById below, since the WebView lookup needs the layout to be set
        // first.
        setContentView(R.layout.custompage214690);
    	
		AnalyticsTracker.init(this);

		if (actionBarTheme == -1)
		{
			actionBarTheme = ActionBarUtil.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null)
		{
			ActionBarUtil.applyStyle(actionBar, styleHelper.getStyle(this, "none"));
		}
		
		
	    // Must run before onPause and onResume call CookieSyncManager.getInstance, which throws
	    // IllegalStateException if no instance was created.
	    CookieSyncManager.createInstance(this);

	    webView = (WebView) findViewById(R.id.webView1);
	    
	    webView.setWebChromeClient(new ChromeClient214690(this));
	    
		if (geolocationEnabled)
	    {
	    	webView.getSettings().setGeolocationEnabled(true);
	    }
	    webView.setWebViewClient(new WebClient214690(this));

        // Some standard settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Built from the app's package name, so a package "com.example.app" gives
        // "/data/data/com.example.app/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8 upward.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
           webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener214690(this));
	    
        // If we're getting passed a URL to display, use that instead of the
        // predefined one
        String navigationUrl = "";
        Intent intent = getIntent();
        
        if (intent != null)
        {
            // getStringExtra returns null when the extra is absent, and without an intent the
            // value stays empty; both cases fail the test below.
            navigationUrl = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }
        
        // A null or empty extra, or one that leaves the page's folder, falls through to saved state
        // or default content. Any other always wins, even on recreation, so saved history is not
        // restored.
        if (navigationUrl != null && ! navigationUrl.equals("")
                && !Uri.parse(("file:///android_asset/Custompage214690" + navigationUrl).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) 
        {
        	// Example: extra "/sub/page.html" gives path segments android_asset, Custompage214690,
        	// sub and page.html, so it loads. "/../x.html" or "\..\x.html" yields a ".." segment
        	// and is refused, because backslashes become slashes and tabs and line breaks are
        	// dropped before parsing.
        	String fullUrl = "file:///android_asset/Custompage214690" + navigationUrl;
        	webView.loadUrl(fullUrl);
        }
        else 
        {
            // Inititialy load either the content URL or the contents of the savedInstanceState bundle
            // Should not be doing both
     	    if(savedInstanceState != null)
     	    {
     	    	// Brings back the history that onSaveInstanceState wrote with saveState, so the
     	    	// last pages return after recreation.
     	    	webView.restoreState(savedInstanceState);
     	    }
     	    else
     	    {        
     	    	webView.loadUrl(getString(R.string.Custompage214690_webview_content));
            }
        }
         	
        findViewById(R.id.contentLayout);

    	ActivityTracker.onCreate();
    	AppInitializer.initialize(this);
	}
	
	/**
	 * Id 0 is built by DialogFactory and refreshed by onPrepareDialog each time it is shown; any
	 * other id goes to the superclass.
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
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);    
	    
		ActionBarUtil.inflateCommonMenu(inflater, menu);

		// findItem gives null when the inflated menus lack R.id.refresh, which is why showProgress
		// and hideProgress check for null.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgressOnMenu)
		{
			showProgress();
		}
		
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean result = false;

	    switch (item.getItemId()) 
	    {
	        case R.id.refresh:
	            
		    	if (webView != null)
		        {
		        	webView.reload();
		        }
            	
	            // The event counts as handled even when webView is null and nothing reloads.
	            result = true;
	            
	            break;

	        default:
	        	// Other items go first to ActionBarUtil; only when it reports false does the
	        	// superclass get the item.
	        	result = ActionBarUtil.handleMenuItem(this, item);
	        	
	        	if (!result)
	        	{
	        		result = super.onOptionsItemSelected(item);
	        	}
	            break;
	    }
	    
	    return result;
	}	
	
	
	@Override
	protected void onSaveInstanceState(Bundle bundle){
	    // Writes the WebView's history into the bundle that onCreate hands to restoreState when no
	    // navigation extra is given.
	    webView.saveState(bundle);
	    super.onSaveInstanceState(bundle);
	}
	
	
	// Must be tracked for show and hide
    private MenuItem refreshItem;

    /**
     * Checks if the refresh button is present, and if yes, changes it to spinning
     */
    protected final void showProgress() {
    	if ( refreshItem != null)
    	{
	    	// Replaces the item's normal look with the progress layout until hideProgress clears
	    	// it with null.
	    	refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}
    }

    /**
     * Checks if the refresh button is present, and if yes, changes it to not spinning
     */
    protected final void hideProgress() {
    	if ( refreshItem != null)
    	{
	    	refreshItem.setActionView(null);
    	}
    }	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through the WebView's history while any remains; only at its start does the
	    // key reach the superclass, which leads on to onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);   
	}

    @Override
    public void onBackPressed() {
		ActivityTracker.onBackPressed(this);

		super.onBackPressed();
    }
    

    @Override
    protected void onPause(){
    	// The tracker hears of the pause before super.onPause; the WebView and cookie sync are
    	// paused afterwards, the reverse of onResume's order.
    	ActivityTracker.onPause(this);

    	super.onPause();
       
	    // WebView.onPause is invoked reflectively; a missing or failing method is ignored
	    
	    callWebViewMethod("onPause");
        // Cookie syncing stops while the activity is in the background; onResume starts it again.
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
       super.onPrepareDialog(id, dialog);
       
       if(id == 0)
       {
    	   DialogFactory.prepareDialog(dialog);
       }
    }
    
    @Override
    protected void onResume(){
        super.onResume();
       
        // WebView.onResume is invoked reflectively; a missing or failing method is ignored

        callWebViewMethod("onResume");

	    CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onStart()
    {
	    super.onStart();

    	ActivityTracker.onStart(this);
	    
		getSupportActionBar();

	    // Reported with the same label on every start; onStop ends the analytics session this
	    // opens.
	    AnalyticsTracker.trackScreen(this,"Custom Page");

    }

    @Override
    protected void onStop() {
       super.onStop();

       ActivityTracker.onStop(this);
	    
       AnalyticsTracker.endSession(this);
    }
    
    @Override
    protected void onDestroy() {
    	// The tracker is told before super.onDestroy tears the activity down.
    	ActivityTracker.onDestroy(this);
    	
    	super.onDestroy();
    }

    
}
