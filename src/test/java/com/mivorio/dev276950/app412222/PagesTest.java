package com.mivorio.dev276950.app412222;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Every page, each run through the same checks.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * A page class left out of this list is not covered by any test here. The order has no effect,
	 * because each test handles every page on its own.
	 */
	static final List<Class<? extends Activity>> PAGES = Arrays.asList(
			Custompage206800.class, Custompage206801.class, Custompage206802.class, Custompage206803.class,
			Custompage206804.class, Custompage206805.class, Custompage206861.class, Custompage206862.class,
			Custompage206863.class, Custompage206864.class, Custompage206865.class, Custompage206866.class,
			Custompage206867.class, Custompage206868.class, Custompage206870.class, Custompage206871.class,
			Custompage206872.class, Custompage206873.class, Custompage206874.class, Custompage206875.class,
			Custompage206876.class, Custompage206877.class, Custompage206878.class, Custompage206879.class,
			Custompage206880.class, Custompage206882.class, Custompage206885.class, Custompage206886.class,
			Custompage206887.class, Custompage206888.class, Custompage206893.class, Custompage206895.class,
			Custompage206896.class, Custompage206897.class, Custompage206898.class, Custompage206899.class,
			Custompage206900.class, Custompage206901.class, Custompage206902.class, Custompage206903.class,
			Custompage206904.class, Custompage206905.class, Custompage206906.class, Custompage206907.class,
			Custompage206908.class, Custompage206909.class, Custompage206910.class, Custompage206911.class,
			Custompage206931.class, Custompage207064.class, Custompage207065.class, Custompage207067.class,
			Custompage207172.class, Custompage208432.class, Custompage208437.class, Custompage209068.class,
			Custompage209074.class, Custompage209667.class, Custompage209868.class, Custompage209869.class,
			Custompage211674.class, Custompage212979.class, Custompage214394.class, Custompage214395.class,
			Custompage214690.class, Custompage214691.class, Custompage214693.class, Custompage215532.class,
			Custompage216399.class, Custompage216400.class, Custompage216402.class, Custompage216403.class,
			Custompage216404.class, Custompage217701.class);

	/**
	 * Intent extra key that the pages read to get the asset path to open. The value starts with a
	 * slash and is relative to the page's own asset folder.
	 */
	static final String EXTRA = "com.mivorio.dev276950.app412222.NAVIGATION_PAGE";

	static WebView webView(Activity page) {
		// Every page is expected to host its WebView under R.id.webView1; the cast throws
		// ClassCastException if that id belongs to another kind of view.
		return (WebView) page.findViewById(R.id.webView1);
	}

	static String assetUrl(Class<?> page, String path) {
		return "file:///android_asset/" + page.getSimpleName() + path;
	}

	/**
	 * Counts the ProgressBars in the tree that are actually shown, meaning the view and all its
	 * ancestors are visible and the view is attached to a window. A spinner that is hidden, or
	 * whose parent is hidden, adds 0.
	 */
	static int visibleSpinners(View view) {
		int count = view instanceof ProgressBar && view.isShown() ? 1 : 0;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				count += visibleSpinners(group.getChildAt(i));
			}
		}
		return count;
	}

	@Test
	public void opensAndLoadsItsDefaultContent() {
		for (Class<? extends Activity> cls : PAGES) {
			// setupActivity drives create, start, resume and visible, so the default load has
			// already been issued by the time of the check.
			Activity page = Robolectric.setupActivity(cls);
			// Only the last loaded URL is compared, so a page that loads something else after its
			// default content fails here.
			assertEquals(cls.getSimpleName(), assetUrl(cls, "/index.html"), shadowOf(webView(page)).getLastLoadedUrl());
		}
	}

	@Test
	public void loadsTheBundledPageNamedByTheExtra() {
		for (Class<? extends Activity> cls : PAGES) {
			Intent intent = new Intent().putExtra(EXTRA, "/index.html");
			Activity page = Robolectric.buildActivity(cls, intent).setup().get();
			assertEquals(cls.getSimpleName(), assetUrl(cls, "/index.html"), shadowOf(webView(page)).getLastLoadedUrl());
		}
		// A path that leaves the page's folder is refused: the page falls back to its default content.
		for (Class<? extends Activity> cls : PAGES) {
			Intent intent = new Intent().putExtra(EXTRA, "/../Custompage206802/index.html");
			Activity page = Robolectric.buildActivity(cls, intent).setup().get();
			// Only inequality is checked: whatever the fallback loads, it must not be the URL with
			// the escaping path appended to this page's folder.
			assertNotEquals(cls.getSimpleName(), assetUrl(cls, "/../Custompage206802/index.html"), shadowOf(webView(page)).getLastLoadedUrl());
		}
	}

	@Test
	public void recreatedPageRestoresItsHistory() {
		for (Class<? extends Activity> cls : PAGES) {
			ActivityController<? extends Activity> first = Robolectric.buildActivity(cls).setup();
			// Two history entries are pushed, so after the restore the current entry is next.html
			// and one step back is still possible.
			shadowOf(webView(first.get())).pushEntryToHistory(assetUrl(cls, "/index.html"));
			shadowOf(webView(first.get())).pushEntryToHistory(assetUrl(cls, "/next.html"));
			Bundle state = new Bundle();
			// The controller calls onSaveInstanceState on the page, which fills this bundle just
			// as the system would before a recreation.
			first.saveInstanceState(state);
			// The base class saves the window's views (and the action bar) beside the WebView's history.
			assertTrue(cls.getSimpleName(), state.containsKey("android:viewHierarchyState"));

			// setup(state) hands the bundle to onCreate and onRestoreInstanceState of a new
			// instance, so that instance's WebView has to rebuild its history from the bundle
			// alone.
			WebView restored = webView(Robolectric.buildActivity(cls).setup(state).get());
			assertEquals(cls.getSimpleName(), assetUrl(cls, "/next.html"), restored.getUrl());
			assertTrue(cls.getSimpleName(), restored.canGoBack());
		}
	}

	@Test
	public void refreshReloads() {
		for (Class<? extends Activity> cls : PAGES) {
			Activity page = Robolectric.setupActivity(cls);
			// A true result means the page reported R.id.refresh as handled.
			assertTrue(cls.getSimpleName(), shadowOf(page).clickMenuItem(R.id.refresh));
			// Exactly one reload is expected; a refresh that reloads twice, or that loads a URL
			// instead, fails.
			assertEquals(cls.getSimpleName(), 1, shadowOf(webView(page)).getReloadInvocations());
		}
	}

	@Test
	public void spinnerShowsWhileLoading() {
		for (Class<? extends Activity> cls : PAGES) {
			// Only create runs here, so the window stays hidden and nothing can be counted as
			// shown until visible() is called below.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).create();
			WebView webView = webView(controller.get());
			// Counting starts from the decor view, so a spinner in the action bar is found as well
			// as one in the content.
			View decor = controller.get().getWindow().getDecorView();
			// The load starts before the menu exists: the menu shows the spinner when it is built.
			shadowOf(webView).getWebViewClient().onPageStarted(webView, assetUrl(cls, "/index.html"), null);
			controller.start().resume().visible();
			// Exactly one, not merely at least one: a page that shows a spinner in both its menu
			// and its layout fails.
			assertEquals(cls.getSimpleName(), 1, visibleSpinners(decor));
			shadowOf(webView).getWebViewClient().onPageFinished(webView, assetUrl(cls, "/index.html"));
			assertEquals(cls.getSimpleName(), 0, visibleSpinners(decor));
			// A second start after the finish checks that the spinner comes back on an already
			// built menu.
			shadowOf(webView).getWebViewClient().onPageStarted(webView, assetUrl(cls, "/index.html"), null);
			assertEquals(cls.getSimpleName(), 1, visibleSpinners(decor));
		}
	}

	@Test
	public void backStepsThroughHistoryFirst() {
		for (Class<? extends Activity> cls : PAGES) {
			Activity page = Robolectric.setupActivity(cls);
			WebView webView = webView(page);
			shadowOf(webView).pushEntryToHistory(assetUrl(cls, "/index.html"));
			shadowOf(webView).pushEntryToHistory(assetUrl(cls, "/next.html"));
			// The same down event is reused for both presses.
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			assertTrue(cls.getSimpleName(), page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			// With two entries, the first press goes back in the WebView and the key is consumed.
			assertEquals(cls.getSimpleName(), 1, shadowOf(webView).getGoBackInvocations());
			assertFalse(cls.getSimpleName(), page.isFinishing());
			// With no history left, back leaves the page.
			page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// The first goBack left the WebView on index.html with nothing behind it, so this
			// press must not call goBack again; its return value is not checked.
			assertEquals(cls.getSimpleName(), 1, shadowOf(webView).getGoBackInvocations());
			page.onBackPressed();
			assertTrue(cls.getSimpleName(), page.isFinishing());
		}
	}

	@Test
	public void downloadIsHandedToAnotherApp() {
		for (Class<? extends Activity> cls : PAGES) {
			Activity page = Robolectric.setupActivity(cls);
			// Fired directly on the page's listener. The URL is what the started intent has to
			// carry; the MIME type and size are not checked.
			shadowOf(webView(page)).getDownloadListener().onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10L);
			// getNextStartedActivity returns null when nothing was started, so a page that ignores
			// downloads fails with a NullPointerException on the next line.
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(cls.getSimpleName(), Intent.ACTION_VIEW, started.getAction());
			assertEquals(cls.getSimpleName(), Uri.parse("http://localhost/file.zip"), started.getData());
		}
	}

	@Test
	public void loadErrorShowsDialogZero() {
		for (Class<? extends Activity> cls : PAGES) {
			Activity page = Robolectric.setupActivity(cls);
			WebView webView = webView(page);
			// Any errorCode works, since the page's client shows dialog 0 whatever the code.
			shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "error", "http://localhost/");
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(cls.getSimpleName(), dialog.isShowing());
			// The owner being the page shows the dialog came from the page's own showDialog, which
			// sets the owner activity on the dialogs it creates.
			assertEquals(cls.getSimpleName(), page, dialog.getOwnerActivity());
		}
	}

	@Test
	public void chromeClientRefusesGeolocationAndDoublesQuota() {
		for (Class<? extends Activity> cls : PAGES) {
			Activity page = Robolectric.setupActivity(cls);
			WebChromeClient client = shadowOf(webView(page)).getWebChromeClient();
			// Single-element arrays let the lambdas record results, because locals captured by a
			// lambda must be effectively final.
			boolean[] granted = {false};
			// This lambda is the GeolocationPermissions.Callback, and it runs only if the client
			// grants the request.
			client.onGeolocationPermissionsShowPrompt("http://localhost", (origin, allow, retain) -> granted[0] = true);
			assertFalse(cls.getSimpleName(), granted[0]);
			long[] quota = {0};
			// An estimate of 5 gives 10 after doubling; the lambda implements
			// WebStorage.QuotaUpdater and records the quota it is handed.
			client.onExceededDatabaseQuota("http://localhost", "db", 0L, 5L, 0L, newQuota -> quota[0] = newQuota);
			assertEquals(cls.getSimpleName(), 10L, quota[0]);
		}
	}

}
