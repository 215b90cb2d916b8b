/*
 * Robolectric tests for the helpers the pages share. They cover ActivityTracker's static counters
 * across a page's start, stop and download hand-off, and AppInitializer's one-time flag. They also
 * cover the error dialog's text for a down or an up network, the action bar's theme and styling,
 * and AudioItem's Parcelable creator. Static fields are reset by hand where a test reads them,
 * because they persist across activities in the same run.
 */
package com.mivorio.dev276950.app412222;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void trackerFollowsThePagesAndTheirLaunches() {
		// Events before tracking is switched on are ignored.
		ActivityTracker.enabled = false;
		ActivityTracker.startedCount = 0;
		ActivityTracker.launchPending = false;
		ActivityTracker.onActivityLaunch();
		assertFalse(ActivityTracker.launchPending);
		// setup() runs create, start and resume, and the page's start is what turns tracking on,
		// records the page as foreground and counts one started page.
		ActivityController<Custompage206802> controller = Robolectric.buildActivity(Custompage206802.class).setup();
		Custompage206802 page = controller.get();
		assertTrue(ActivityTracker.enabled);
		assertSame(page, ActivityTracker.foreground);
		assertEquals(1, ActivityTracker.startedCount);

		// A download hands the page to another app: the launch stays pending while the page stops.
		WebView webView = (WebView) page.findViewById(R.id.webView1);
		// Called directly on the listener the page registered, as WebView would do for a download
		// link; launchPending being set shows that the page recorded the hand-off.
		shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/file.zip", "agent", "", "application/zip", 1L);
		assertTrue(ActivityTracker.launchPending);
		controller.pause().stop();
		assertNull(ActivityTracker.foreground);
		assertEquals(0, ActivityTracker.startedCount);
		assertTrue(ActivityTracker.launchPending);

		// Back on the screen, the next start clears the launch; back press also clears one.
		controller.start().resume();
		assertFalse(ActivityTracker.launchPending);
		// Sets a fresh pending launch, so that the back press after it can be seen to clear it.
		ActivityTracker.onActivityLaunch();
		page.onBackPressed();
		assertFalse(ActivityTracker.launchPending);
	}

	@Test
	public void appInitializerStartsTheRegistryOnce() {
		// Reset first, because a page created earlier in the same run may already have set it.
		AppInitializer.initialized = false;
		Robolectric.setupActivity(Custompage206870.class);
		assertTrue(AppInitializer.initialized);
		// The second page finds the flag already set; the only check is that it stays true.
		Robolectric.setupActivity(Custompage206871.class);
		assertTrue(AppInitializer.initialized);
	}

	/**
	 * DetailedState.valueOf(state.name()) works for the two states used here, DISCONNECTED and
	 * CONNECTED, which have the same names in both enums; a State with no matching DetailedState
	 * name throws IllegalArgumentException. The network is Wi-Fi, with subtype 0 and marked
	 * available.
	 */
	static NetworkInfo network(NetworkInfo.State state) {
		NetworkInfo.DetailedState detail = NetworkInfo.DetailedState.valueOf(state.name());
		return ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	@Test
	public void errorDialogSaysWhetherTheNetworkIsDown() {
		// A fresh page is built for each state, so each pass checks a dialog created for that
		// network.
		for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED}) {
			Custompage206802 page = Robolectric.setupActivity(Custompage206802.class);
			ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The network is set after setup, so the page has to read connectivity when the dialog
			// is built, not when it starts.
			shadowOf(connectivity).setActiveNetworkInfo(network(state));
			page.showDialog(0);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle());
			int message = state == NetworkInfo.State.CONNECTED ? R.string.page_load_error : R.string.no_connection;
			assertEquals(page.getString(message), shadowOf(dialog).getMessage());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper lets the dismissal posted by the button click run before
			// isShowing is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void actionBarIsStyledFromTheThemeAndTheNamedDrawable() {
		Custompage206802 page = Robolectric.setupActivity(Custompage206802.class);
		// themeId is a field on the page, compared to the Sherlock light theme resource.
		assertEquals(com.actionbarsherlock.R.style.Theme_Sherlock_Light, page.themeId);
		int options = page.getSupportActionBar().getDisplayOptions();
		assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// getStyle gives null for a drawable name the app lacks and a non-null style for one it
		// has.
		assertNull(new ActionBarStyler().getStyle(page, "none"));
		assertNotNull(new ActionBarStyler().getStyle(page, "ic_menu_refresh"));
	}

	@Test
	public void audioItemCreatorMakesItemsAndEmptyArrays() {
		// An empty parcel still yields an item; the only check is that the result is non-null.
		Parcel parcel = Parcel.obtain();
		assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
		parcel.recycle();
		AudioItem[] items = AudioItem.CREATOR.newArray(3);
		assertEquals(3, items.length);
		// newArray only allocates: the slots start as null, as in any new Java array.
		assertNull(items[0]);
	}

}
