/*
 * Checks navigation both ways. The start screen has one row per entry in PagesTest.PAGES, and
 * clicking "Page 206870" starts Custompage206870, which loads its bundled index.html. On
 * Custompage206802, both home ids start MainActivity with FLAG_ACTIVITY_CLEAR_TOP, while
 * ActionBarUtil leaves other items unhandled.
 */
package com.mivorio.dev276950.app412222;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startListsEveryPageAndOpensTheChosenOne() {
		MainActivity start = Robolectric.setupActivity(MainActivity.class);
		ListAdapter rows = start.getListAdapter();
		assertEquals(PagesTest.PAGES.size(), rows.getCount());
		int position = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			if ("Page 206870".equals(rows.getItem(i))) {
				position = i;
			}
		}
		start.getListView().performItemClick(null, position, position);

		Intent intent = shadowOf(start).getNextStartedActivity();
		// The target class is checked on the recorded intent before it is built, so a wrong
		// mapping fails here rather than in the URL check.
		assertEquals(Custompage206870.class.getName(), intent.getComponent().getClassName());
		Custompage206870 page = Robolectric.buildActivity(Custompage206870.class, intent).setup().get();
		WebView webView = (WebView) page.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Custompage206870/index.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void homeReturnsToTheStartScreenAndOtherItemsAreLeftToThePage() {
		Custompage206802 page = Robolectric.setupActivity(Custompage206802.class);
		// The app's own home id and the platform's must each start the start screen; each pass
		// takes its intent off the queue so the next one is checked alone.
		for (int id : new int[] {R.id.home, android.R.id.home}) {
			// True means the page reported the item as handled.
			assertTrue(shadowOf(page).clickMenuItem(id));
			Intent intent = shadowOf(page).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
			// The flag is tested as a bit, so other flags set on the intent do not fail the test.
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
		// A false result means the item falls through to the page itself.
		assertFalse(ActionBarUtil.handleMenuItem(page, new ActionMenuItem(page, 0, R.id.refresh, 0, 0, "Refresh")));
		// Null confirms refresh started nothing, and that both home intents were already consumed.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

}
