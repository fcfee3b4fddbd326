/*
 * Opens the grouped list and checks that its keys are designations in sorted order. It then taps
 * the third group and launches the screen that the recorded intent names. On that screen it checks
 * the title, the row count and the search filter. The tap fills Constants.specificCountryData,
 * which is the data the launched screen lists.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.util.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryPavilion_ActivityTest {

	@Test
	public void groupsByDesignationAndATapOpensTheGroup() throws Exception {
		CountryPavilion_Activity pavilions = AppRun.open(AppRun.start(), 63);
		assertEquals(Arrays.asList("Chair", "Keynote", "Panelist"), pavilions.sortedContries);
		assertEquals(3, pavilions.listView.getAdapter().getCount());

		// Position 2 is the third sorted key. Its two members are what the group screen shows, and
		// typing in search narrows them to one.
		pavilions.listView.performItemClick(null, 2, 2);
		assertEquals(2, Constants.specificCountryData.size());
		MultilineListViewActivity group = (MultilineListViewActivity) AppRun.launch(shadowOf(pavilions).getNextStartedActivity());
		assertEquals("PANELIST", ((TextView) group.findViewById(R.id.titleText)).getText().toString());
		assertEquals(2, group.listView.getAdapter().getCount());
		((EditText) group.findViewById(R.id.search)).setText("cargo");
		assertEquals(1, group.listView.getAdapter().getCount());
	}
}
