/*
 * Opens SpeakerDetailActivity the way a user reaches it: a row of list screen 60 or 61 is tapped,
 * and the intent that tap started is launched. The tests then read what the screen shows and what
 * its buttons write. Favourites are checked by reading the favourites file back with
 * CommonFunctions.readFromDevice and parsing it with JsonParser into the Constants lists, so a
 * test sees what was persisted, not what the screen holds in memory. texts joins every child
 * TextView of a layout with a trailing bar, giving one string to compare.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.android.notepad.NoteEdit;
import com.template.bean.ExhibitorBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailActivityTest {

	@Test
	public void speakerDetailAddsAFavouriteAndOpensItsNote() throws Exception {
		SpeakerDetailActivity detail = detailFrom(AppRun.start(), 60, 0);
		// The header block lists name, title and company, in that order.
		assertEquals("Ana Lima|Keynote|AeroWorks|", texts(detail, R.id.textview_linear));

		button(detail, 1).performClick();
		// The file is parsed before favSpeakerList is read, since that list reflects the file only
		// after parsing.
		JsonParser.parseFavoriteSpeakers(CommonFunctions.readFromDevice(Constants.context, Constants.favSpeakerFile));
		assertEquals("AeroWorks", Constants.favSpeakerList.get(0).getCompanyName());

		button(detail, 2).performClick();
		Intent note = shadowOf(detail).getNextStartedActivity();
		assertEquals(NoteEdit.class.getName(), note.getComponent().getClassName());
		// The note editor's title is read from a static field on NoteEdit, not from the intent
		// extras.
		assertEquals("Ana Lima", NoteEdit.titleText);
	}

	@Test
	public void exhibitorDetailSplitsHallAndBooth() throws Exception {
		Activity splash = AppRun.start();
		detailFrom(splash, 60, 0); // a speaker seen first leaves its company in the preferences
		SpeakerDetailActivity detail = detailFrom(splash, 61, 3);
		// The exhibitor at position 3 has its location split into hall 3 and booth C21; the
		// description starts with only the booth part after the Constants.boothNo label.
		assertTrue(texts(detail, R.id.desc_linear).startsWith(Constants.boothNo + "C21|"));

		button(detail, 1).performClick();
		JsonParser.parseFavoriteExhibitors(CommonFunctions.readFromDevice(Constants.context, Constants.favExhibitorFile));
		ExhibitorBean saved = Constants.favExhibitorList.get(0);
		// The saved favourite keeps the split parts in separate fields: hall 3 and booth C21.
		assertEquals("Cargo Link 3 C21 Kenya", saved.getCompanyName() + " " + saved.gethallNo() + " " + saved.getBoothNum() + " " + saved.getCountry());
	}

	@Test
	public void exhibitorFavouriteWithoutHallAndBoothKeepsTheLaterOnes() throws Exception {
		AppRun.start();
		// The detail screen passes null hall and booth for a position with no parts.
		CommonFunctions.writeExhibitorJson("Kenya", "No Stand", null, null, Constants.favExhibitorFile);
		CommonFunctions.writeExhibitorJson("Kenya", "Cargo Link", "3", "C21", Constants.favExhibitorFile);
		JsonParser.parseFavoriteExhibitors(CommonFunctions.readFromDevice(Constants.context, Constants.favExhibitorFile));
		// Both entries are read back, so an entry with null hall and booth does not stop the one
		// written after it from being parsed.
		assertEquals(2, Constants.favExhibitorList.size());
		// A null hall is read back as an empty string.
		assertEquals("", Constants.favExhibitorList.get(0).gethallNo());
	}

	/** Taps row position of list screen listId and opens the detail screen it starts. */
	private static SpeakerDetailActivity detailFrom(Activity splash, int listId, int position) throws Exception {
		MultilineListViewActivity list = AppRun.open(splash, listId);
		// The position is passed as both position and id, so a listener using either one reaches
		// the same row.
		list.listView.performItemClick(null, position, position);
		// The detail activity under test is built only by launching the intent the tap started.
		return (SpeakerDetailActivity) AppRun.launch(shadowOf(list).getNextStartedActivity());
	}

	private static String texts(Activity activity, int id) {
		ViewGroup group = (ViewGroup) activity.findViewById(id);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++)
			all.append(((TextView) group.getChildAt(i)).getText()).append('|');
		return all.toString();
	}

	/** The screen's buttons in event.xml order: Meet Me, Add to Favourites, Notes. */
	private static View button(Activity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.btn_linear)).getChildAt(index);
	}
}
