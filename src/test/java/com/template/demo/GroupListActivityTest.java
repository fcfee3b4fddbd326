/*
 * Checks that the favourites screen (66) builds one section per favourites file that has entries.
 * With nothing saved, its list is empty. After one speaker and two schedule entries are written,
 * each section shows a plain header row followed by its entries. The helper renders a row through
 * the adapter and reads either the row itself or a child found by id.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

	@Test
	public void oneSectionPerFavouritesFileThatHasEntries() throws Exception {
		Activity splash = AppRun.start();
		assertEquals(0, ((GroupListActivity) AppRun.open(splash, 66)).getListAdapter().getCount());

		CommonFunctions.writeSpeakerJson("Ana Lima", "Keynote", "AeroWorks", Constants.favSpeakerFile);
		CommonFunctions.writeScheduleJson("Opening Keynote", "12-05-2026", "10:30 AM", "9:00 AM", Constants.favScheduleFile);
		CommonFunctions.writeScheduleJson("Cargo Panel", "12-05-2026", "1:15 PM", "11:00 AM", Constants.favScheduleFile);
		GroupListActivity favourites = AppRun.open(splash, 66);
		ListAdapter list = favourites.getListAdapter();

		// Five rows: the Speakers header, one speaker, the Schedule header and two schedule
		// entries, so no other section is added for files that were never written.
		assertEquals(5, list.getCount());
		assertEquals("Speakers", text(favourites, list, 0, 0));
		assertFalse(list.isEnabled(0));
		assertEquals("Ana Lima", text(favourites, list, 1, R.id.headerTextView));
		assertEquals("Schedule", text(favourites, list, 2, 0));
		// Row 4 is the second schedule entry. Its small text joins the fourth write argument and
		// the third with a hyphen, giving 11:00 AM then 1:15 PM.
		assertEquals("11:00 AM-1:15 PM", text(favourites, list, 4, R.id.smallTextView));
	}

	private static String text(GroupListActivity activity, ListAdapter list, int position, int id) {
		android.view.View row = list.getView(position, null, activity.getListView());
		// An id of 0 means the row is itself the TextView, as section headers are; any other id is
		// looked up inside the row.
		return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
	}
}
