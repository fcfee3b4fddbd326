/*
 * Drives list screens opened through AppRun: the speakers list (60), the exhibitors list (61), and
 * screens 69 and 64, whose lists come up empty. Typing into the search field filters the adapter
 * at once, so counts are read right after setText. A tap stores the chosen entry in
 * Constants.myInfoPrefs and starts SpeakerDetailActivity with linkedScreen 65. The title test sets
 * a private ScreenBean field by reflection on the object returned for screen 60, then reopens the
 * screen so the new value is read.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MultilineListViewActivityTest {

	@Test
	public void speakersSearchAndTapOpenTheDetail() throws Exception {
		MultilineListViewActivity speakers = AppRun.open(AppRun.start(), 60);
		assertEquals(4, speakers.listView.getAdapter().getCount());
		TextView name = (TextView) speakers.listView.getAdapter().getView(0, null, speakers.listView).findViewById(R.id.headerTextView);
		assertEquals("Ana Lima", name.getText().toString());

		((EditText) speakers.findViewById(R.id.search)).setText("b");
		// Only one of the four speakers matches, so position 0 of the filtered adapter is that
		// entry, which the tap and preference checks below rely on.
		assertEquals(1, speakers.listView.getAdapter().getCount());
		// A null view still reaches the list's item click listener, which works from the position
		// alone.
		speakers.listView.performItemClick(null, 0, 0);

		// The stored values belong to the filtered entry at position 0, not to the first speaker
		// of the full list, so the tap uses filtered positions.
		assertEquals("Ben Okafor", Constants.myInfoPrefs.getString("SpeakerName", ""));
		assertEquals("BioMed Labs", Constants.myInfoPrefs.getString("SpeakerCompany", ""));
		Intent detail = shadowOf(speakers).getNextStartedActivity();
		assertEquals(SpeakerDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(65, detail.getIntExtra("linkedScreen", 0));
	}

	@Test
	public void searchMatchesTheStartOfTheNameOnly() throws Exception {
		Activity splash = AppRun.start();
		// Each call opens a fresh screen, so search text from an earlier query does not carry
		// over.
		assertEquals(1, found(AppRun.open(splash, 60), "DORA"));
		// Exhibitors list type 1 only: "Cargo Link" but not "Civil Aviation Board" (type 2).
		assertEquals(1, found(AppRun.open(splash, 61), "c"));
		// The text occurs inside a name but not at its start, so nothing is found.
		assertEquals(0, found(AppRun.open(splash, 61), "link"));
	}

	@Test
	public void anEmptyListSaysComingSoon() throws Exception {
		// Screen 69 has no entries, so opening it shows the dialog rather than rows; only its
		// message is checked.
		AppRun.open(AppRun.start(), 69);
		assertEquals("Coming Soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void anEmptyPavilionSaysComingSoon() throws Exception {
		Activity splash = AppRun.start();
		// The clear comes after the start, so the data the start loads is what gets emptied before
		// screen 64 reads it.
		Constants.specificCountryData.clear();
		AppRun.open(splash, 64);
		assertEquals("Coming Soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theTitleIsLaidOutOnceAndKeepsItsImage() throws Exception {
		Activity splash = AppRun.start();
		MultilineListViewActivity speakers = AppRun.open(splash, 60);
		// The title text's grandparent has a single child, so the title layout is added once and
		// not twice.
		assertEquals(1, ((ViewGroup) speakers.findViewById(R.id.titleText).getParent().getParent()).getChildCount());
		Field image = ScreenBean.class.getDeclaredField("titlebackgroundImage");
		image.setAccessible(true);
		// The field is private, hence the reflection; a non-empty title image makes the reopened
		// screen show the image and hide the text.
		image.set(CommonFunctions.returnScreenObject("60"), "list_left");
		speakers = AppRun.open(splash, 60);
		assertEquals(View.VISIBLE, speakers.findViewById(R.id.titleImage).getVisibility());
		assertEquals(View.GONE, speakers.findViewById(R.id.titleText).getVisibility());
	}

	private static int found(MultilineListViewActivity list, String text) {
		((EditText) list.findViewById(R.id.search)).setText(text);
		// The count is read straight after setText, so this holds only because the filter applies
		// synchronously.
		return list.listView.getAdapter().getCount();
	}
}
