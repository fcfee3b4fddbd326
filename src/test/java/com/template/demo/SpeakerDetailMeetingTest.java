/*
 * Exercises the meeting request sent from the Meet Me button of screen 65 against an EventServer
 * that records posted bodies. setUp seeds the shared Constants and the default preferences, parses
 * event.xml and points Constants.meetingUrl at the server. It also makes AsyncTask run its work on
 * the calling thread, so request can tap the dialog's button, drain the main looper and read the
 * outcome at once. Each test then checks the posted JSON, the toast shown and whether the screen
 * finished.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.Constants;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The meeting request of the detail screen's "Meet Me" button (action 2301). */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailMeetingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Application app;
	private EventServer server;
	private SpeakerDetailActivity screen;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		Constants.eventID = "1";
		Constants.phNo = 0;
		// event.xml is parsed before opening so the screen finds its definition for 65.
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		// The stored SpeakerName is what the request carries as businessName, as the first test
		// checks.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SpeakerName", "Ada Lovelace")
				.putString("EmailId", "ada@example.com").commit();
		server = EventServer.start(folder.getRoot(), 0);
		// Requests go to a path on the test server; pointing this elsewhere later produces the
		// failure case.
		Constants.meetingUrl = server.url("meeting");
		// With Runnable::run as the executor, background work runs at once on the caller, so no
		// waiting is needed before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		screen = AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 65);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps "Meet Me", fills the profile dialog and taps its button. */
	private Dialog request(String name, String phone, String email) {
		((LinearLayout) screen.findViewById(R.id.btn_linear)).getChildAt(0).performClick();
		// The Meet Me tap opens the profile dialog, which is the latest one shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name)).setText(name);
		((EditText) dialog.findViewById(R.id.phNo)).setText(phone);
		((EditText) dialog.findViewById(R.id.Email)).setText(email);
		dialog.findViewById(R.id.saveBtn).performClick();
		// Idling the main looper delivers results posted back to the UI thread, such as the toast
		// and the finish.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void postsTheRequestAndKeepsTheProfile() throws Exception {
		request("Grace", "5551234", "grace@example.com");
		// One tap leads to exactly one body reaching the server.
		assertEquals(1, server.posts("meeting").size());
		JSONObject posted = new JSONObject(server.posts("meeting").get(0));
		assertEquals("Grace", posted.getString("name"));
		assertEquals("Ada Lovelace", posted.getString("businessName"));
		assertEquals(Constants.successMsg, ShadowToast.getTextOfLatestToast());
		// On success, a toast with Constants.successMsg appears and the screen finishes.
		assertTrue(screen.isFinishing());

		Constants.phNo = 0; // the saved phone fills the next dialog
		((LinearLayout) screen.findViewById(R.id.btn_linear)).getChildAt(0).performClick();
		assertEquals("5551234", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.phNo)).getText().toString());
	}

	@Test
	public void aPhoneWrittenWithPlusAndSpacesIsSent() throws Exception {
		request("Grace", "+49 30 1234", "");
		// Only digits are sent: +49 30 1234 loses its plus and spaces and becomes 49301234. An
		// empty email is accepted when a phone is given.
		assertEquals("49301234", new JSONObject(server.posts("meeting").get(0)).getString("contactNum"));
	}

	@Test
	public void checksTheProfileAndOffersResendOnFailure() {
		// A blank name is rejected with a toast before any network call.
		request("", "", "grace@example.com");
		assertEquals(Constants.nameMsg, ShadowToast.getTextOfLatestToast());
		request("Grace", "", "");
		// With neither an email nor a phone, the email-or-mobile message is shown instead.
		assertEquals(Constants.emailMobileMsg, ShadowToast.getTextOfLatestToast());
		// Neither rejected request reached the server.
		assertTrue(server.posts("meeting").isEmpty());

		// Posting to a path other than meeting makes the request fail.
		Constants.meetingUrl = server.url("nowhere");
		Dialog dialog = request("Grace", "", "grace@example.com");
		assertEquals(Constants.failureMsg, ShadowToast.getTextOfLatestToast());
		// On failure the dialog stays open with its button relabelled Resend, and the screen does
		// not finish.
		assertEquals("Resend", ((Button) dialog.findViewById(R.id.saveBtn)).getText().toString());
		assertFalse(screen.isFinishing());
	}
}
