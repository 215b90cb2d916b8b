/*
 * Shows one web page screen inside an ActionBarSherlock activity. onCreate styles the action bar
 * and sets up the WebView with JavaScript, storage, plugins and zoom. It then loads one of three
 * things: a bundled asset page named by an intent extra, the saved history of an earlier instance,
 * or a URL from string resources. The lifecycle callbacks report to ActivityTracker and
 * AnalyticsTracker, and they pause and resume the WebView and cookie syncing in matching pairs.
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

public class Custompage217701 extends SherlockActivity {
    /**
     * Shared by every instance and built once when the class loads; onCreate asks it for the style
     * keyed "none".
     */
    private static ActionBarStyler actionBarStyler;
    WebView webView;
    private MenuItem refreshItem;
    /**
     * -1 means not yet resolved; onCreate asks ActionBarUtil only while it still holds -1, so a
     * value set earlier is kept.
     */
    int themeIndex = -1;
    private int pendingIndex = -1;
    boolean loadingEnabled = true;
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * Feeds all four zoom and viewport settings in onCreate, so this one flag switches zoom
     * controls, zoom support, overview loading and wide viewport together.
     */
    private boolean zoomEnabled = true;

    static {
        Custompage217701.actionBarStyler = new ActionBarStyler();
    }

    public Custompage217701() {
        super();
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(final String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored refreshItem, so an early call has no
     * effect; showProgress covers the case where the spinner must appear as soon as the menu is
     * built.
     */
    protected final void showActionProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideActionProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The tracker is told before the default handling, which may finish the activity.
        ActivityTracker.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.custompage217701);
        AnalyticsTracker.init(this);
        if (this.themeIndex == -1) {
            this.themeIndex = ActionBarUtil.getThemeId(this);
        }
        final ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            ActionBarUtil.applyStyle(actionBar, Custompage217701.actionBarStyler.getStyle(this, "none"));
        }
        final Intent intent;
        // Must run before onPause and onResume call CookieSyncManager.getInstance, which throws
        // IllegalStateException when no instance has been created.
        CookieSyncManager.createInstance(this);

        // Depends on setContentView above; if the layout has no webView1, the calls below fail
        // with a NullPointerException.
        this.webView = (WebView)this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new Custompage217701ChromeClient(this));
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new Custompage217701WebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        // For example, package com.mivorio.dev276950.app412222 gives
        // /data/data/com.mivorio.dev276950.app412222/databases/.
        final String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        this.webView.getSettings().setDatabasePath(databasePath);
        this.webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API 8, the first level above ECLAIR_MR1 (API 7), so
        // older devices skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new Custompage217701DownloadListener(this));

        // getStringExtra returns null when the extra is absent, so the test below checks for null
        // as well as for empty.
        String navigationPage = "";

        intent = this.getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev276950.app412222.NAVIGATION_PAGE");
        }
        String assetUrl;
        // The page loads only if no path segment is exactly ".." once backslashes become slashes
        // and tabs and line breaks are dropped. For example, "/help.html" gives the segments
        // android_asset, Custompage217701 and help.html, so it loads. "/../x.html" yields a ".."
        // segment and falls through to the branches below.
        if (navigationPage != null && !navigationPage.equals("")
                && !Uri.parse(("file:///android_asset/Custompage217701" + navigationPage).replace('\\', '/').replaceAll("[\\t\\n\\r]", "")).getPathSegments().contains("..")) {
            assetUrl = "file:///android_asset/Custompage217701" + navigationPage;
            this.webView.loadUrl(assetUrl);
        }
        else if (bundle != null) {
            // Reached only without a usable page extra, so a recreated activity keeps its history only
            // when it was opened without one.
            this.webView.restoreState(bundle);
        }
        else {
            this.webView.loadUrl(this.getString(R.string.Custompage217701_webview_content));
        }

        this.findViewById(R.id.contentLayout);

        ActivityTracker.onCreate();

        AppInitializer.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            default: {
                dialog = super.onCreateDialog(id);
                return dialog;
            }
            case 0: {
                dialog = DialogFactory.createDialog(this);
                return dialog;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = this.getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        ActionBarUtil.inflateCommonMenu(inflater, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.showProgress) {
            this.showActionProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled;
        // Back steps through the page history first and leaves the activity only once the WebView
        // has nothing to go back to. Relies on onCreate having set webView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            handled = true;
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            default: {
                // ActionBarUtil gets the first try; the superclass is asked only if ActionBarUtil
                // returns false, because || stops at the first true.
                if (ActionBarUtil.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem)) {
                    handled = true;
                }
                break;
            }
            case R.id.refresh: {
                if (this.webView != null) {
                    this.webView.reload();
                }
                // Refresh counts as handled even when there is no WebView to reload.
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    protected void onPause() {
        ActivityTracker.onPause(this);
        super.onPause();

        // Called by name through reflection, so on a WebView without this method the
        // NoSuchMethodException is swallowed and pausing goes on.
        this.invokeWebViewMethod("onPause");
        // Pairs with startSync in onResume, so cookie syncing runs between resume and pause.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            // DialogFactory prepares dialog 0 again each time it is shown, not only when it is
            // first created.
            case 0: {
                DialogFactory.prepareDialog(dialog);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is the reverse of onPause: the superclass resumes first, then the WebView and
        // cookie sync, and the tracker is told last.
        this.invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        // Saves the page history that onCreate restores when no usable page extra is given.
        this.webView.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.onStart(this);

        this.getSupportActionBar();
        // Every start is reported to analytics under the fixed label "Custom Page"; onStop ends
        // the session through endSession.
        AnalyticsTracker.trackScreen(this, "Custom Page");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.onStop(this);
        AnalyticsTracker.endSession(this);
    }
}
