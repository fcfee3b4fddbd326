/*
 * Serves a small RSS document from a temporary folder through EventServer and checks how screen 85
 * downloads, stores, lists and opens it. Each test writes or removes server/rss.xml before calling
 * open. open builds the screen from CommonFunctions.screenIntent and waits for its download dialog
 * to close, so the list is read only after the feed has been parsed. setUp parses the event data
 * against the running server, then points Constants.path at the temporary root, where the
 * downloaded copy is expected under Constants.rssFileName.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.server.EventServer;
import com.template.util.CommonFunctions;
import com.template.util.Constants;
import com.twitter.android.TwitterFeedDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RSS screen (85) reads the feed the event server stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class RSSFeedsActivityTest {

	/**
	 * Two items: the first has a date and an HTML-escaped description, the second has neither a
	 * date nor markup, which exercises the hidden subtitle.
	 */
	static final String FEED = "<rss version=\"2.0\"><channel><item><title>Keynote moved</title><pubDate>2 Mar 2015</pubDate>"
			+ "<description>The keynote is in &lt;b&gt;Hall A&lt;/b&gt;.</description></item>"
			+ "<item><title>Doors open</title><description>From 8 AM.</description></item>"
			+ "</channel></rss>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private EventServer server;
	private Activity home;
	private Activity screen;

	@Before
	public void setUp() throws Exception {
		File served = folder.newFolder("server");
		FileWriter writer = new FileWriter(new File(served, "rss.xml"));
		writer.write(FEED);
		writer.close();
		server = EventServer.start(served, 0);
		home = Robolectric.buildActivity(Activity.class).setup().get();
		// The event data is read against this server object, so the feed address the screen uses
		// reaches the folder written above.
		AppRun.parseEventXml(home, server);
		// Downloads are saved under this path, so each test's copy lands in its own temporary
		// folder and the exists checks see only that run's file.
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens screen 85 and waits for the download task to close its dialog. */
	private ListView open() throws Exception {
		// 40 is the template id passed for screen 85.
		Intent intent = CommonFunctions.screenIntent(home, 40, 85);
		screen = Robolectric.buildActivity(RSSFeedsActivity.class, intent).setup().get();
		AppRun.awaitDialogClosed();
		// The feed list is the layout's second child.
		return (ListView) ((ViewGroup) screen.findViewById(R.id.linearLayout)).getChildAt(1);
	}

	@Test
	public void listsTheFeedAndATapShowsTheItem() throws Exception {
		ListView list = open();
		// The feed is saved to disk as well as listed.
		assertTrue(new File(Constants.path + Constants.rssFileName).exists());
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Keynote moved", ((TextView) row.findViewById(R.id.headerTextView)).getText().toString());
		assertEquals("2 Mar 2015", ((TextView) row.findViewById(R.id.subTitleTextView)).getText().toString());
		View undated = list.getAdapter().getView(1, null, list);
		// The second item has no pubDate, so its subtitle view is hidden rather than left as an
		// empty line.
		assertEquals(View.GONE, undated.findViewById(R.id.subTitleTextView).getVisibility());

		list.performItemClick(row, 0, 0);
		Intent details = shadowOf(screen).getNextStartedActivity();
		// The details screen is built from the intent the tap started, so what it shows is what a
		// user would see.
		Activity item = Robolectric.buildActivity(TwitterFeedDetails.class, details).setup().get();
		assertEquals("Keynote moved", ((TextView) item.findViewById(R.id.textView1)).getText().toString());
		String text = ((TextView) item.findViewById(R.id.textView2)).getText().toString();
		// The description arrives as &lt;b&gt;Hall A&lt;/b&gt;, becomes real tags once parsed, and
		// has them stripped for display, leaving plain text after the date.
		assertTrue(text, text.startsWith("2 Mar 2015") && text.endsWith("The keynote is in Hall A."));
	}

	@Test
	public void aFeedOverAMegabyteKeepsItsCharactersWhole() throws Exception {
		StringBuilder description = new StringBuilder();
		// The escapes are above U+07FF, so each takes three bytes in UTF-8. 400000 of them make
		// about 1.2 MB, so a reader that splits the stream into chunks must not cut a character in
		// half.
		for (int i = 0; i < 100000; i++) {
			description.append("\u5c55\u89c8\u5f00\u5e55");
		}
		// UTF-8 is named explicitly, rather than using FileWriter's platform default, so the bytes
		// on disk are the multibyte form under test.
		Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder.getRoot(), "server/rss.xml")), "UTF-8");
		writer.write("<rss version=\"2.0\"><channel><item><title>Opening</title><description>" + description
				+ "</description></item></channel></rss>");
		writer.close();
		open();
		// Comparing the whole string catches a single broken character anywhere among the 400000;
		// Constants.rList holds the parsed items.
		assertTrue(description.toString().equals(Constants.rList.get(0).getDescription()));
	}

	@Test
	public void aFeedThatIsNotThereLeavesTheListEmpty() throws Exception {
		// With the file gone, the server has no feed to return.
		new File(folder.getRoot(), "server/rss.xml").delete();
		assertEquals(0, open().getAdapter().getCount());
		// A failed download leaves no file behind, so no empty or stale copy is kept.
		assertFalse(new File(Constants.path + Constants.rssFileName).exists());
	}
}
