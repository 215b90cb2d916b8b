/*
 * Lists the start screen's rows, finds the one whose text equals the page property, clicks it,
 * then launches the activity the click asked for. Robolectric only records that intent, so the
 * page is built by hand from it. The page is then inspected as a SherlockActivity with a webView1
 * view and an options menu.
 */
package com.mivorio.dev276950.app412222;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric: launches the start screen, prints its rows and,
 * given -Dpage=<row>, chooses that row and prints what the opened page shows. Not part of the test
 * run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity start = Robolectric.setupActivity(MainActivity.class);
		ListAdapter rows = start.getListAdapter();
		System.out.println(start.getTitle() + ": " + rows.getCount() + " pages");
		String choice = System.getProperty("page", "");
		int position = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + rows.getItem(i));
			// When two rows share the text, the later one wins, since position is overwritten on
			// each match.
			if (choice.equals(rows.getItem(i))) {
				position = i;
			}
		}
		if (position < 0) {
			// An empty choice means no property was given, while a non-empty one matched no row.
			System.out.println(choice.isEmpty() ? "Choose one with -Dpage=\"<row>\"." : "No row " + choice + ".");
			return;
		}
		// The click passes no view and uses the position as the row id.
		start.getListView().performItemClick(null, position, position);

		// The host's part: start the activity that the start screen asked for.
		Intent intent = shadowOf(start).getNextStartedActivity();
		// asSubclass throws if the started class is not an Activity, before any page is built.
		Class<? extends Activity> pageClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The cast throws ClassCastException if the opened page is not a SherlockActivity.
		SherlockActivity page = (SherlockActivity) Robolectric.buildActivity(pageClass, intent).setup().get();
		WebView webView = (WebView) page.findViewById(R.id.webView1);
		// A new MenuBuilder is filled by calling onCreateOptionsMenu directly, so only the items
		// the page adds are printed.
		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		System.out.println();
		System.out.println("Opened " + page.getClass().getName());
		System.out.println("  WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("  Action bar title: " + page.getSupportActionBar().getTitle());
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("  Menu item: " + menu.getItem(i).getTitle());
		}
	}

}
