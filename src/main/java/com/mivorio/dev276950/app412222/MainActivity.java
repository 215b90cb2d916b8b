/*
 * Builds the start screen from the app's own manifest. Every declared activity except this one is
 * listed by its label, and tapping a row starts that activity by component name through
 * IntentLauncher.
 */
package com.mivorio.dev276950.app412222;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: lists the pages that the manifest declares, by their labels, and opens the
 * chosen one.
 */
public class MainActivity extends SherlockListActivity {
	
	/**
	 * Filled in the same order as the adapter's labels, so a list position indexes the matching
	 * activity. For example, tapping row 2 starts pages.get(2).
	 */
	private final List<ActivityInfo> pages = new ArrayList<ActivityInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageManager packageManager = getPackageManager();
		List<String> labels = new ArrayList<String>();
		try {
			for (ActivityInfo info : packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
				// Skipping this class keeps the start screen from listing itself.
				if (!info.name.equals(MainActivity.class.getName())) {
					pages.add(info);
					labels.add(info.loadLabel(packageManager).toString());
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
		}
		// If the package lookup fails, labels stays empty and the list shows no rows.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(this, pages.get(position).name));
		IntentLauncher.launchActivity(this, intent);
	}
	
}
