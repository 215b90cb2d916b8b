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

/**
 * Activity that shows one page in a WebView. The start page comes first from an asset path in the
 * intent extra, then from saved instance state, then from the default URL string resource.
 */
public class Custompage206802 extends SherlockActivity
{
	private static ActionBarStyler actionBarStyler = new ActionBarStyler();
	WebView webView;
	private MenuItem refreshItem;
	int themeId = -1;
	private int unusedId = -1;
	boolean dirtyFlag = false;
	boolean progressVisible = false;
	
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Invokes a no-argument WebView method by name through reflection,
	 * ignoring any failure.
	 * 
	 * @param methodName
	 *            Name of method to execute.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		// webView stays null until onCreate assigns it, so a call made before that does nothing.
		if (webView != null)
		{
			try
			{
				// getMethod finds only public methods. If the running WebView has none by this
				// name, the exception is swallowed and the call is skipped.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}
	/**
	 * Shows an indeterminate progress view in place of the refresh item.
	 */
	protected final void showProgress()
    {
        // refreshItem is set only in onCreateOptionsMenu, so this does nothing before the menu
        // exists. That method reapplies the spinner when progressVisible is true.
        if (refreshItem != null)
        {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress()
    {
        if (refreshItem != null)
        {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed()
    {
        ActivityTracker.onBackPressed(this);
        super.onBackPressed();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before findViewById below. The layout has to contain a WebView with id
		// webView1, because later code uses webView without a null check.
		setContentView(R.layout.custompage206802);
		
	    
        AnalyticsTracker.init(this);

		// Initialize the theme ID if it wasn't initialized by our parent.
		if (themeId == -1)
		{
			// Retrieve theme ID from the theme attribute.
			themeId = ActionBarUtil.getThemeId(this);
		}

		ActionBar actionBar = this.getSupportActionBar();
    	
    	// Make sure we have an ActionBar and the user isn't using a theme without one.
    	if (actionBar != null)
    	{
    		// Apply styling common for all page types.
    		ActionBarUtil.applyStyle(actionBar, actionBarStyler.getStyle(this, "none"));
    	}

		
		// Set up cookie syncing for the WebView.
		CookieSyncManager.createInstance(this);

		webView = (WebView) this.findViewById(R.id.webView1);
		
		
        // Add a WebChromeClient.
        webView.setWebChromeClient(new Page206802ChromeClient(this));

        // This is off by default and only takes effect if the flag is set before this point.
        if (geolocationEnabled)
        {
        	// Enable geolocation services like GPS.
        	webView.getSettings().setGeolocationEnabled(true);
        }
       	
        // Add a WebViewClient.
        webView.setWebViewClient(new Page206802WebViewClient(this));
        
        // Enable the Javascript engine.
        webView.getSettings().setJavaScriptEnabled(true);

        // Allow windows to be launched for popups.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Enable requests to enlarge touch target for clickable elements. 
        webView.getSettings().setLightTouchEnabled(true);

        
        // Enable database storage.
        webView.getSettings().setDatabaseEnabled(true);
        
        // Set the path that WebView uses to store databases.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    
        // Use DOM Storage.
        webView.getSettings().setDomStorageEnabled(true);
                        
        // Conditionally enable plugins on Android 2.2 or greater.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
        	// Turn plugins on.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }


        // Allow zoom controls if configured to our page.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);

        // Initially make sure the display is as zoomed out as possible.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);

        // Works with the previous setting to make sure pages fully zoom out.
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Page206802DownloadListener(this));

        // Retrieve the URL to use for the WebView.
        String navigationPage = "";
        
        // Navigate to an internal page if the parent activity specifies.
        Intent intent = this.getIntent();
        if (intent != null)
        {
                navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }
        
        // If we found a page then we'll navigate to the cached version local to the app.
        if (null != navigationPage && !navigationPage.equals("")
                && !Uri.parse(("file:///android_asset/Custompage206802" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains(".."))
        {
            // Cached pages are stored locally in the asset folder.
            String internalWebviewUrl = "file:///android_asset/Custompage206802" + navigationPage;

            // Load the local offline page.
            webView.loadUrl(internalWebviewUrl);
        }

        // Otherwise restore the previous state of the WebView if there is one.
        else if (null != savedInstanceState)
        {
        	// Restore the instance state.
        	webView.restoreState(savedInstanceState);
        }

        // Otherwise, just go with the normal page at the given URL.
        else
        {
        	// Retrieve the default URL from strings.xml.
            String url = this.getString(R.string.Custompage206802_webview_content);
            
            // Navigate to the default URL.
            webView.loadUrl(url);
        }

		findViewById(R.id.contentLayout);

		ActivityTracker.onCreate();

		AppInitializer.initialize(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		
		// Id 0 is built by DialogFactory. Every other id goes to the default handling.
		switch (id)
		{
			default:
				dialog = super.onCreateDialog(id);
				
				break;
				
			case 0:
				dialog = DialogFactory.createDialog(this);
				
				break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// The common items are inflated after the page menu. refreshItem is looked up after both
		// and is null if neither menu holds the refresh id.
		ActionBarUtil.inflateCommonMenu(inflater, menu);

        refreshItem = menu.findItem(R.id.refresh);
		
        // Reapplies the spinner when the menu is rebuilt while loading is still shown.
        if (progressVisible)
        {
                showProgress();
        }

        return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		ActivityTracker.onDestroy(this);

		super.onDestroy();
	}
	
	/**
	 * Handles Android hardware keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through WebView history. Only when there is none does super handle the
		// key as a normal back press.
		boolean superHandled = false;

		// Go back in WebView history if the user presses the back button.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
	    {
	    	// Move back in the WebView back history.
	    	webView.goBack();
	    	
	    	// We handled it--don't execute our parent handler.
	    	superHandled = true;
	    }

	    // Call our parent.
	    if (superHandled == false)
	    {
	    	superHandled = super.onKeyDown(keyCode, event);
	    }

	    return superHandled;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Refresh always reports handled, even with no WebView. Other ids go to the shared handler
		// first, then to super, and false is returned only if neither claims the item.
		boolean selected = true;
		switch (item.getItemId())
		{
			// Reload the web page.
			case R.id.refresh:
			{
				if (webView != null)
				{
					// Reload the web page.
					webView.reload();
				}
				
				break;
			}

			default:
			{
				if (!ActionBarUtil.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
				{
					selected = false;
				}
			}
		}
		
		return selected;
	}

	@Override
	protected void onPause()
	{
		ActivityTracker.onPause(this);

		super.onPause();
		
		// Pairs with onResume, where the WebView resumes and cookie syncing restarts.
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		
		switch (id)
		{
			case 0:
				DialogFactory.prepareDialog(dialog);
				
				break;
				
			default:
				break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		invokeWebViewMethod("onResume");
		
		// Relies on createInstance in onCreate, since getInstance throws IllegalStateException
		// when no instance exists.
		CookieSyncManager.getInstance().startSync();
		
		ActivityTracker.onResume(this);
	}
	
	/**
	 * Save the state of the WebView.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Save the state of the WebView.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ActivityTracker.onStart(this);

		getSupportActionBar();

		// Runs on every start, so returning to the activity records another page view.
		AnalyticsTracker.trackScreen(this, "Custom Page");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		
		ActivityTracker.onStop(this);
		
		AnalyticsTracker.endSession(this);
	}
}
