/*
 * Drives the schedule list through Robolectric. A tap on a row's image opens a confirm dialog, and
 * the dialog's positive button starts a calendar edit intent. That intent's begin and end extras
 * are compared with times parsed here. The add helper taps, confirms and idles the main looper in
 * that order, and only then reads the started intent. The rows added are finally read back from
 * the favourites file. The tests read and edit shared static state in Constants, and one test
 * changes a bean before tapping.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalenderViewActivityTest {

	@Test
	public void aRowsImageAddsItToFavouritesAndTheCalendar() throws Exception {
		CalenderViewActivity schedule = AppRun.open(AppRun.start(), 67);
		ListView list = (ListView) ((LinearLayout) schedule.findViewById(R.id.linearLayout)).getChildAt(0);
		assertEquals(3, list.getChildCount());
		// Row 1's header joins the day with a 12-hour start-end range; the calendar intent has to
		// turn these times into millis.
		assertEquals("12-05-2026 11:00 AM-1:15 PM", ((TextView) list.getChildAt(1).findViewById(R.id.eventHeaderTextView)).getText().toString());

		// 11:00 AM to 1:15 PM: the end time crosses noon.
		Intent event = add(schedule, list, 1);
		// time() parses 24-hour text, so an end of 1:15 PM is expected as 13:15 on the same day as
		// the 11:00 begin.
		assertEquals(time("12-05-2026 11:00"), event.getLongExtra("beginTime", 0));
		assertEquals(time("12-05-2026 13:15"), event.getLongExtra("endTime", 0));
		// 2:00 PM to 3:30 PM: both times in the afternoon.
		event = add(schedule, list, 2);
		assertEquals(time("13-05-2026 14:00"), event.getLongExtra("beginTime", 0));
		assertEquals(time("13-05-2026 15:30"), event.getLongExtra("endTime", 0));

		// Parsing the favourites file back shows that both taps reached the file and were not only
		// held in memory; entry 0 is row 1's session.
		JsonParser.parseFavoriteSchedule(CommonFunctions.readFromDevice(Constants.context, Constants.favScheduleFile));
		assertEquals(2, Constants.favScheduleList.size());
		assertEquals("Cargo Panel", Constants.favScheduleList.get(0).getScheduleName());
	}

	@Test
	public void aSessionEndingAtNoonEndsTheSameDay() throws Exception {
		CalenderViewActivity schedule = AppRun.open(AppRun.start(), 67);
		ListView list = (ListView) ((LinearLayout) schedule.findViewById(R.id.linearLayout)).getChildAt(0);
		// The tap reads its times from the shared bean, so editing the bean before the click is
		// enough. 12:45 PM is just after noon and must give 12:45, not 00:45.
		Constants.scheduleList.get(0).setStartTime("10:30 AM");
		Constants.scheduleList.get(0).setEndTime("12:45 PM");

		Intent event = add(schedule, list, 0);
		assertEquals(time("12-05-2026 10:30"), event.getLongExtra("beginTime", 0));
		assertEquals(time("12-05-2026 12:45"), event.getLongExtra("endTime", 0));
	}

	@Test
	public void theDialogAddsTheTappedRowWhileOtherRowsBind() throws Exception {
		CalenderViewActivity schedule = AppRun.open(AppRun.start(), 67);
		ListView list = (ListView) ((LinearLayout) schedule.findViewById(R.id.linearLayout)).getChildAt(0);
		// Row 2 is bound after row 1 is tapped but before the confirm. The expected 11:00 begin is
		// row 1's, so the dialog must keep the tapped row and not the last one bound.
		list.getChildAt(1).findViewById(R.id.eventDescriptionImageView).performClick();
		list.getAdapter().getView(2, null, list);

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(time("12-05-2026 11:00"), shadowOf(schedule).getNextStartedActivity().getLongExtra("beginTime", 0));
	}

	/**
	 * Tap, confirm, idle, then read the intent, checking that its action is ACTION_EDIT. Rows come
	 * from getChildAt, so row is a visible child index, not an adapter position off the screen.
	 */
	private static Intent add(CalenderViewActivity schedule, ListView list, int row) {
		View image = list.getChildAt(row).findViewById(R.id.eventDescriptionImageView);
		image.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent event = shadowOf(schedule).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		return event;
	}

	/**
	 * Uses the default time zone and 24-hour HH, so expected afternoon values are written as 13:15
	 * or 14:00.
	 */
	private static long time(String text) throws Exception {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(text).getTime();
	}
}
