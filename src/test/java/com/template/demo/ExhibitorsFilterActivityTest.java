/*
 * Checks the indexed exhibitor list. Its section index maps '#' through 'Z' to list positions and
 * back, a tab switch and a search box filter the rows, and a tap writes the chosen exhibitor into
 * Constants.myInfoPrefs before the detail screen starts. Two tests build Index_ContentAdapter
 * directly to probe letters that have no entries. One test checks StringMatcher on empty input.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alberix.ACI.R;
import com.demo.search.IndexableListView;
import com.demo.search.StringMatcher;
import com.template.bean.ExhibitorBean;
import com.template.util.Constants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorsFilterActivityTest {

	@Test
	public void indexedTabsByTypeSearchAndTapOpenTheDetail() throws Exception {
		ExhibitorsFilterActivity filter = AppRun.open(AppRun.start(), 62);
		IndexableListView list = (IndexableListView) filter.findViewById(R.id.listview);
		// Type 1, sorted: 3D Hangar Systems, AeroWorks, BioMed Labs, Cargo Link. A section leads to
		// its first entry ("#" is for digits), or past the last one to the end of the list.
		Index_ContentAdapter index = (Index_ContentAdapter) list.getAdapter();
		assertEquals(4, index.getCount());
		// Section indices are positions in this string, so '#' is 0 and 'A' is 1; the adapter must
		// use the same order.
		String sections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		assertEquals(0, index.getPositionForSection(sections.indexOf('#')));
		assertEquals(3, index.getPositionForSection(sections.indexOf('C')));
		// Z comes after every name, so it resolves to 3, the last of four rows, and never to 4.
		assertEquals(3, index.getPositionForSection(sections.indexOf('Z')));
		assertEquals(sections.indexOf('#'), index.getSectionForPosition(0));

		// R.id.second switches to the second type. settle runs before the count is read, so the
		// work of the switch has finished.
		filter.findViewById(R.id.second).performClick();
		AppRun.settle();
		assertEquals(2, list.getAdapter().getCount());
		((EditText) filter.findViewById(R.id.search)).setText("d");
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);

		assertEquals("Delta Airports", Constants.myInfoPrefs.getString("SpeakerName", ""));
		assertEquals("2|B10", Constants.myInfoPrefs.getString("SpeakerPosition", ""));
		Intent detail = shadowOf(filter).getNextStartedActivity();
		assertEquals(SpeakerDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the screen to show as linkedScreen.
		assertEquals(70, detail.getIntExtra("linkedScreen", 0));
	}

	@Test
	public void anExhibitorWithoutAnImageLeavesNoImageForItsDetail() throws Exception {
		ExhibitorsFilterActivity filter = AppRun.open(AppRun.start(), 62);
		IndexableListView list = (IndexableListView) filter.findViewById(R.id.listview);
		list.performItemClick(null, 1, 1); // AeroWorks, with an image
		assertEquals("exhibitor_aero.png", Constants.myInfoPrefs.getString("ImageName", ""));
		// A tap on the exhibitor without an image, made after one with an image, must overwrite
		// ImageName with an empty string and not leave the earlier file name.
		list.performItemClick(null, 0, 0); // 3D Hangar Systems, without one
		assertEquals("", Constants.myInfoPrefs.getString("ImageName", ""));
	}

	@Test
	public void anEmptyKeyMatchesAnyName() {
		// An empty key must match any name, the empty name included.
		assertTrue(StringMatcher.match("AeroWorks", ""));
		assertTrue(StringMatcher.match("", ""));
	}

	@Test
	public void aLetterWithNoEntriesLeadsToTheNextLettersFirstRow() throws Exception {
		ExhibitorsFilterActivity filter = AppRun.open(AppRun.start(), 62);
		ArrayList<ExhibitorBean> exhibitors = new ArrayList<ExhibitorBean>();
		for (String name : new String[] { "AeroWorks", "Cargo Link", "Delta Airports" }) {
			ExhibitorBean exhibitor = new ExhibitorBean();
			exhibitor.setCompanyName(name);
			exhibitors.add(exhibitor);
		}
		// Three beans with no B name. B resolves to the next letter's first row, position 1, and
		// position 2 reports the D section.
		Index_ContentAdapter index = new Index_ContentAdapter(exhibitors.size(), filter, exhibitors);
		String sections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		assertEquals(1, index.getPositionForSection(sections.indexOf('B')));
		assertEquals(sections.indexOf('D'), index.getSectionForPosition(2));
	}
}
