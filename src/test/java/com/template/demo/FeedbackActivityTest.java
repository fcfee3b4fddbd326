/*
 * Tests the feedback screen against a local EventServer whose feedback URL is stored in
 * Constants.feedbackUrl. The send button refuses a malformed email and shows a dialog when there
 * is no network. Otherwise it posts the rating and text as JSON. On success it finishes the
 * screen; on failure it relabels the button Resend and stays open. setUp parses event.xml so
 * screen 50 is defined and starts a new server, which tearDown stops.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.Constants;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Application app;
	private EventServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		// TemplateParser fills shared static state from event.xml, and the screens opened below
		// are looked up in it by id.
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		server = EventServer.start(folder.getRoot(), 0);
		Constants.feedbackUrl = server.url("feedback");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens screen 50 as a tap on its tile does and fills it. */
	private FeedbackActivity open(String email) throws Exception {
		// A bare Robolectric activity is the launcher. The text contains quotes so that the JSON
		// escaping is exercised.
		FeedbackActivity screen = AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 50);
		((RatingBar) screen.findViewById(R.id.helpRating)).setRating(4);
		((EditText) screen.findViewById(R.id.feedback)).setText("Great \"keynote\"");
		((EditText) screen.findViewById(R.id.email)).setText(email);
		return screen;
	}

	@Test
	public void checksTheEmailThenPostsUntilSuccess() throws Exception {
		FeedbackActivity screen = open("guest-at-example");
		Button send = (Button) screen.findViewById(R.id.feedbackBtn);
		send.performClick();
		// An email without '@' is refused before any request: the toast shows and the server
		// records no post.
		assertEquals("Invalid Email_ID", ShadowToast.getTextOfLatestToast());
		assertTrue(server.posts("feedback").isEmpty());

		((EditText) screen.findViewById(R.id.email)).setText("guest@example.com");
		// A path the server does not handle makes the post fail. The failure toast must show, the
		// button must read Resend, and the screen must stay open for a retry.
		Constants.feedbackUrl = server.url("nowhere");
		send.performClick();
		AppRun.settle();
		assertEquals(Constants.failureMsg, ShadowToast.getTextOfLatestToast());
		assertEquals("Resend", send.getText().toString());
		assertFalse(screen.isFinishing());

		// With the real endpoint back, the same button succeeds. The JSON keeps the embedded
		// quotes and the rating as 4.0, and the screen finishes.
		Constants.feedbackUrl = server.url("feedback");
		send.performClick();
		AppRun.settle();
		JSONObject posted = new JSONObject(server.posts("feedback").get(0));
		assertEquals("Great \"keynote\"", posted.getString("feedback"));
		assertEquals(4.0, posted.getDouble("helpRating"), 0);
		assertEquals(Constants.successMsg, ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theSendRunsOffTheUiThread() throws Exception {
		FeedbackActivity screen = open("guest@example.com");
		List<Runnable> background = new ArrayList<Runnable>();
		// AsyncTask work is collected instead of run, which shows that nothing is posted on the
		// click itself. The queued runnable then runs on its own thread, and the main looper is
		// idled so the result step finishes the screen.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		screen.findViewById(R.id.feedbackBtn).performClick();
		assertTrue(server.posts("feedback").isEmpty());

		Thread sender = new Thread(background.get(0));
		sender.start();
		sender.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.posts("feedback").size());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aNewScreenSendsNoEmailFromTheLastOne() throws Exception {
		// The first screen's email is never sent. A fresh screen must not inherit it, so its send
		// is refused as an invalid email.
		open("guest@example.com");
		FeedbackActivity again = AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 50);
		again.findViewById(R.id.feedbackBtn).performClick();
		AppRun.settle();
		assertEquals("Invalid Email_ID", ShadowToast.getTextOfLatestToast());
		assertTrue(server.posts("feedback").isEmpty());
	}

	@Test
	public void noConnectionShowsTheDialog() throws Exception {
		// A null active network must bring up the dialog titled Constants.InternetMsg and post
		// nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open("guest@example.com").findViewById(R.id.feedbackBtn).performClick();
		assertEquals(Constants.InternetMsg, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(server.posts("feedback").isEmpty());
	}
}
