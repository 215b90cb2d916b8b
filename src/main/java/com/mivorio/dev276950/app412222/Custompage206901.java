/*
 * Presents one web page in a WebView under an action bar. onCreate picks the page: an asset named
 * by an intent extra if valid, otherwise WebView state saved before recreation, otherwise a URL
 * from a string resource. It also sets the chrome, view and download handlers and applies settings
 * from the instance flags, so those flags need their values before it runs. The lifecycle
 * callbacks pause and resume the WebView and cookie sync with the activity and inform
 * ActivityTracker and AnalyticsTracker at each stage.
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

public class Custompage206901 extends SherlockActivity
{
    WebView webView;
    /**
     * Starts at -1, meaning not looked up; onCreate replaces it from ActionBarUtil only while it
     * is -1.
     */
    int themeId = -1;
    private static ActionBarStyler actionBarHelper = new ActionBarStyler();
    private int unusedCounter = -1;
    boolean pendingFlag = false;
    /**
     * Filled by onCreateOptionsMenu; earlier calls to showProgress or hideProgress have no effect.
     */
    private MenuItem refreshItem;
    /**
     * Used only as the menu is built, to show a spinner on the refresh item.
     */
    boolean progressEnabled = false;
    boolean geolocationEnabled = false;
    /**
     * When true, onCreate turns on zoom controls, zoom support, overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * Returns false as soon as a path segment, split at backslashes with tabs, newlines and
     * carriage returns removed, equals "..". "/start.html" under the asset folder passes;
     * "/m\..\n" gives "m", ".." and "n" and fails; a URL with no path returns true.
     */
    private static boolean isAssetUrl(String url)
    {
        for (String segment : Uri.parse(url).getPathSegments())
        {
            for (String part : segment.split("\\\\"))
            {
                if (part.replaceAll("[\\t\\n\\r]", "").equals(".."))
                    return false;
            }
        }
        return true;
    }

    /**
     * Reflectively calls the named public no-argument WebView method; a missing method, access
     * failure or exception raised inside it is ignored, and a null webView makes it return
     * immediately.
     */
    private void invokeWebViewMethod(String name)
    {
        if(webView == null)
            return;

        try
        {
            Method method = WebView.class.getMethod(name);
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

    /**
     * Show the activity-provided indeterminate indicator.
     */
    protected final void showProgress()
    {
        if (refreshItem != null)
        {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hide the activity-provided indeterminate indicator.
     */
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
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Needed before findViewById, otherwise webView stays null and the setup calls throw.
        setContentView(R.layout.custompage206901);
        AnalyticsTracker.init(this);

        /*
         * If theme is not specified yet, look it up
         */
        if (themeId == -1)
            themeId = ActionBarUtil.getThemeId(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            ActionBarUtil.applyStyle(actionBar, actionBarHelper.getStyle(this, "none"));

            if (themeId != -1)
            {
            }
        }


        // CookieSyncManager.getInstance in onPause and onResume throws unless this instance
        // exists.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient206901(this));

        if(geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new ViewClient206901(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState is called only on API 8 and later.
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadHandler206901(this));
        // A missing intent or extra leaves _pageShort empty or null, so loading falls to saved
        // state or the resource URL.
        Intent intent = getIntent();
        String _pageShort = "";
        if(intent!=null)
        {
            _pageShort = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");

        }

        if(_pageShort!=null&&!_pageShort.equals("")&&isAssetUrl("file:///android_asset/"+"Custompage206901"+_pageShort)){
            String _pageFull = "file:///android_asset/"+"Custompage206901"+_pageShort;

            webView.loadUrl(_pageFull);
        }else if(bundle != null)
        {
            // Restores the back/forward list stored by onSaveInstanceState.
            webView.restoreState(bundle);
        }
        else
        {
            webView.loadUrl(getString(R.string.Custompage206901_webview_content));
        }
        findViewById(R.id.contentLayout);
        ActivityTracker.onCreate();
        AppInitializer.initialize(this);
    }


    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;
        switch (id)
        {
            case 0:
                // Dialog 0 is created by DialogFactory; all other ids fall through to Activity's
                // default.
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarUtil.inflateCommonMenu(inflater, menu);

        // Remains null when no refresh item was inflated, making the progress methods no-ops.
        refreshItem = menu.findItem(R.id.refresh);
        if(progressEnabled)
            showProgress();
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    protected void onDestroy()
    {
        ActivityTracker.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = true;
        // Back steps through WebView history first; with none left, the default handling runs and
        // reaches onBackPressed.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            // Reloads the page and returns true.
            case R.id.refresh:
                if(webView!=null)
                    webView.reload();
                break;
            default:
                // ActionBarUtil sees other items before the superclass; the method returns false
                // only when both decline.
                if (!ActionBarUtil.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
                {
                    result = false;
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause()
    {
        // Tracker, then super, then WebView pause and cookie sync stop; onResume performs the
        // reverse.
        ActivityTracker.onPause(this);
        super.onPause();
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
                // Runs on every showing of dialog 0, while creation in onCreateDialog happens
                // once.
                DialogFactory.prepareDialog(dialog);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // This is the state onCreate restores when no usable page extra is given.
        webView.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ActivityTracker.onStart(this);
        ActionBar actionBar = getSupportActionBar();
        if ((actionBar != null) && (themeId != -1))
        {
        }
        // Each start logs the "Custom Page" screen, and onStop ends that analytics session.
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
