/*
 * Robolectric tests of the launcher's host list and the form it opens for adding or editing hosts,
 * checked both on screen and in the host database. Helpers read back the row names as drawn, the
 * stored name/number/password triples, and fill and save the form. Cases cover list order and
 * typeface, adding a host, rejecting an empty field, editing a tapped host in edit mode, deleting
 * only after confirmation, and opening the control screen with a tap.
 */
package com.melnevik;

import static com.melnevik.AppDriver.assertHomeExtras;
import static com.melnevik.AppDriver.click;
import static com.melnevik.AppDriver.clickDialog;
import static com.melnevik.AppDriver.follow;
import static com.melnevik.AppDriver.launch;
import static com.melnevik.AppDriver.noticeContent;
import static com.melnevik.AppDriver.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevik.G301.R;
import com.melnevik.activitys.EditHostActivity;
import com.melnevik.activitys.HostControlActivity;
import com.melnevik.activitys.NewHostActivity;
import com.melnevik.config.FontsManager;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 5 and 13: the host list that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class HostListTest {
	private static List<String> listed(Activity list) {
		// Reads the adapter the list actually uses, not the database, so the test sees what is
		// displayed.
		ListAdapter adapter = ((ListView) list.findViewById(R.id.host_listview)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing a null row forces each row to be inflated fresh, and its name is read from
			// the drawn text view.
			TextView row = (TextView) adapter.getView(i, null, null).findViewById(R.id.hostname_tv);
			names.add(row.getText().toString());
		}
		return names;
	}

	private static List<String> saved() {
		List<String> rows = new ArrayList<String>();
		for (HostInfo info : new HostDatabase().getHostRecord(RuntimeEnvironment.getApplication())) {
			// Joins each stored host as "name/number/password", for example "Home/5551/1234", in
			// the order the database returns them.
			rows.add(info.getName() + "/" + info.getNumber() + "/" + info.getPassword());
		}
		return rows;
	}

	/**
	 * Sets all three fields and then taps save. It returns the form so callers can check
	 * isFinishing or fill it again.
	 */
	private static Activity fill(Activity form, String name, String number, String password) {
		((EditText) form.findViewById(R.id.ed_hostname)).setText(name);
		((EditText) form.findViewById(R.id.ed_hostno)).setText(number);
		((EditText) form.findViewById(R.id.ed_hostpass)).setText(password);
		click(form, R.id.save_bt);
		return form;
	}

	@Test
	public void launcherListsSavedHostsInTheSegoeTypeface() {
		save("Home", "5551", "1234");
		save("Shop", "5552", "9876");
		Activity list = launch();
		assertTrue(list instanceof EditHostActivity);
		// Rows must appear in the order the hosts were saved.
		assertEquals(List.of("Home", "Shop"), listed(list));
		Typeface face = ((TextView) list.findViewById(R.id.edithost)).getTypeface();
		// assertSame requires FontsManager to hand back the same Typeface instance on every call.
		// The next line rules out both values being the default face.
		assertSame(FontsManager.getSegoe(list), face);
		assertNotEquals(Typeface.DEFAULT, face);
	}

	@Test
	public void addButtonSavesANewHost() {
		Activity list = launch();
		click(list, R.id.add_bt);
		Activity form = follow(list);
		assertTrue(form instanceof NewHostActivity);
		// Finishing after save shows that the form closed itself once the host was stored.
		assertTrue(fill(form, "Home", "5551", "1234").isFinishing());
		assertEquals(List.of("Home/5551/1234"), saved());
	}

	@Test
	public void emptyFieldShowsItsHintAndSavesNothing() {
		Activity list = launch();
		click(list, R.id.add_bt);
		// An empty name must be reported with the host-name hint toast.
		Activity form = fill(follow(list), "", "5551", "1234");
		assertEquals(form.getString(R.string.hint_inputhostname), ShadowToast.getTextOfLatestToast());
		fill(form, "Home", "5551", "");
		assertEquals(form.getString(R.string.hint_inputpassword), ShadowToast.getTextOfLatestToast());
		// Neither rejected attempt may close the form or write a row.
		assertTrue(!form.isFinishing() && saved().isEmpty());
	}

	@Test
	public void editModeReplacesTheTappedHost() {
		save("Home", "5551", "1234");
		save("Shop", "5552", "9876");
		Activity list = launch();
		// Tapping the edit label switches the list to edit mode, which the label shows by reading
		// "Done".
		click(list, R.id.edithost);
		assertEquals("Done", ((TextView) list.findViewById(R.id.edithost)).getText().toString());
		ListView listView = (ListView) list.findViewById(R.id.host_listview);
		// Position 1 is Shop, the second saved host.
		listView.performItemClick(null, 1, 1);
		Activity form = follow(list);
		assertEquals("Shop", ((EditText) form.findViewById(R.id.ed_hostname)).getText().toString());
		fill(form, "Store", "5553", "9876");
		// The edited host replaces Shop in place instead of being added as a third row.
		assertEquals(List.of("Home/5551/1234", "Store/5553/9876"), saved());
		// The list activity is resumed by hand, as on return from the form, before its rows are
		// read again.
		new Instrumentation().callActivityOnResume(list);
		assertEquals(List.of("Home", "Store"), listed(list));
	}

	@Test
	public void longPressDeletesOnlyWhenConfirmed() {
		save("Home", "5551", "1234");
		save("Shop", "5552", "9876");
		Activity list = launch();
		ListView listView = (ListView) list.findViewById(R.id.host_listview);
		// Calls the long-press listener directly for position 0 (Home), with a null row view.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
		assertEquals(list.getString(R.string.deletehostnotice), noticeContent());
		// Cancel must leave both hosts listed.
		clickDialog(R.id.tv_cancel);
		assertEquals(List.of("Home", "Shop"), listed(list));
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
		// OK must remove Home from both the list and the database.
		clickDialog(R.id.tv_ok);
		assertEquals(List.of("Shop"), listed(list));
		assertEquals(List.of("Shop/5552/9876"), saved());
	}

	@Test
	public void tapInViewModeOpensTheControlScreen() {
		save("Home", "5551", "1234");
		Activity list = launch();
		((ListView) list.findViewById(R.id.host_listview)).performItemClick(null, 0, 0);
		// The started intent is only inspected, not launched, so the control screen never runs in
		// this test.
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(HostControlActivity.class.getName(), opened.getComponent().getClassName());
		assertHomeExtras(opened);
	}
}
