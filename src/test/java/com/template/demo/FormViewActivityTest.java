/*
 * Tests the form screen opened as screen 51 of event.xml. It builds one EditText per configured
 * text box under textBoxLinearLayout, after a leading text view. Its send button posts the typed
 * values as JSON keyed email, companyName, designation and feedback, then finishes the screen.
 * open rewrites event.xml by plain text replacement before parsing, so a test can split the same
 * boxes over several forms. open keeps its server in a field that tearDown stops, while the first
 * test manages its own server in try/finally.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.Constants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FormViewActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private EventServer server;

	@Test
	public void theButtonPostsTheTypedValuesAsJson() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		// This server is a local, so the finally block must stop it; the field stays null and
		// tearDown skips it.
		EventServer server = EventServer.start(folder.getRoot(), 0);
		Constants.feedbackUrl = server.url("feedback");
		try {
			FormViewActivity screen = AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 51);
			LinearLayout boxes = (LinearLayout) screen.findViewById(R.id.textBoxLinearLayout);
			String[] typed = { "guest@example.com", "ACME \"Labs\"", "CTO", "Good, thanks" };
			for (int i = 0; i < typed.length; i++) {
				// the screen's text comes first, then the four boxes
				((EditText) boxes.getChildAt(i + 1)).setText(typed[i]);
			}
			((LinearLayout) screen.findViewById(R.id.sendLinearLayout)).getChildAt(0).performClick();
			// settle lets the send complete, so the single post and the finishing can be checked.
			AppRun.settle();

			assertEquals(1, server.posts("feedback").size());
			JSONObject posted = new JSONObject(server.posts("feedback").get(0));
			assertEquals("guest@example.com", posted.getString("email"));
			assertEquals("ACME \"Labs\"", posted.getString("companyName"));
			assertEquals("CTO", posted.getString("designation"));
			assertEquals("Good, thanks", posted.getString("feedback"));
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}
	}

	/** Starts the event server and opens screen 51 of event.xml with each pair's first text replaced by its second. */
	private FormViewActivity open(String... replace) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		// The \A delimiter makes Scanner return the whole stream as one token.
		String xml = new Scanner(app.getAssets().open("event.xml"), "UTF-8").useDelimiter("\\A").next();
		// replace holds pairs of text to find and its replacement. String.replace changes every
		// occurrence, and the pairs apply in order, each to the result of the last.
		for (int i = 0; i < replace.length; i += 2) {
			xml = xml.replace(replace[i], replace[i + 1]);
		}
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new TemplateParser());
		// Kept in the field so that tearDown can stop it after the test.
		server = EventServer.start(folder.getRoot(), 0);
		Constants.feedbackUrl = server.url("feedback");
		return AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 51);
	}

	@After
	public void tearDown() {
		// A test that fails before open has no server to stop.
		if (server != null) {
			server.stop();
		}
	}

	private static EditText box(Activity screen, int i) {
		// Child 0 is the screen's text, so box i is child i + 1.
		return (EditText) ((LinearLayout) screen.findViewById(R.id.textBoxLinearLayout)).getChildAt(i + 1);
	}

	@Test
	public void boxesSplitOverTwoFormsEachSendTheirValue() throws Exception {
		// The first form drops to three rows, and a new one-row form starts before the Feedback
		// box. The four boxes now span two forms, and each must still post under its own key.
		FormViewActivity screen = open("<form noOfRows=\"4\">", "<form noOfRows=\"3\">",
				"<textBox text=\"Feedback\"", "</form><form noOfRows=\"1\"><textBox text=\"Feedback\"");
		String[] typed = { "guest@example.com", "ACME", "CTO", "Good, thanks" };
		for (int i = 0; i < typed.length; i++) {
			box(screen, i).setText(typed[i]);
		}
		((LinearLayout) screen.findViewById(R.id.sendLinearLayout)).getChildAt(0).performClick();
		AppRun.settle();
		JSONObject posted = new JSONObject(server.posts("feedback").get(0));
		assertEquals("guest@example.com", posted.getString("email"));
		assertEquals("ACME", posted.getString("companyName"));
		assertEquals("CTO", posted.getString("designation"));
		assertEquals("Good, thanks", posted.getString("feedback"));
	}

	@Test
	public void theEmailBoxIsATextBoxForAnAddress() throws Exception {
		// The first box is for an email: the text class with the email-address variation flag.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, box(open(), 0).getInputType());
	}

	@Test
	public void theSendRunsOffTheUiThread() throws Exception {
		FormViewActivity screen = open();
		List<Runnable> background = new ArrayList<Runnable>();
		// The click must only queue its network work. Running the queued runnable on its own
		// thread and then idling the main looper completes the post.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		box(screen, 0).setText("guest@example.com");
		((LinearLayout) screen.findViewById(R.id.sendLinearLayout)).getChildAt(0).performClick();
		assertTrue(server.posts("feedback").isEmpty());

		Thread sender = new Thread(background.get(0));
		sender.start();
		sender.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("guest@example.com", new JSONObject(server.posts("feedback").get(0)).getString("email"));
	}
}
