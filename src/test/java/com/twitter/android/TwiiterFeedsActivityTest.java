/*
 * Serves a one-item RSS feed from a temporary folder through a local EventServer, opens the
 * Twitter screen (86) built from event.xml, and checks that its list shows the item and that
 * tapping the item opens TwitterFeedDetails with the item's title. The server is stopped in
 * finally, so a failing assertion does not leave it running.
 */
package com.twitter.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.demo.AppRun;
import com.template.server.EventServer;
import com.template.util.CommonFunctions;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Twitter screen (86) lists the feed the event server stand-in serves into Constants.tList. */
@RunWith(RobolectricTestRunner.class)
public class TwiiterFeedsActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheFeedAndATapShowsTheTweet() throws Exception {
		// The feed is written as twitter.xml in the folder the server serves.
		FileWriter writer = new FileWriter(new File(folder.getRoot(), "twitter.xml"));
		writer.write("<rss version=\"2.0\"><channel><item><title>ACI: see you at booth 12</title>"
				+ "<pubDate>Tue, 03 Mar 2015 10:00:00 GMT</pubDate><description>See you at booth 12</description></item></channel></rss>");
		writer.close();
		EventServer server = EventServer.start(folder.getRoot(), 0);
		try {
			Activity home = Robolectric.buildActivity(Activity.class).setup().get();
			AppRun.parseEventXml(home, server);

			// screenIntent only builds the intent for screen 86; Robolectric then builds the
			// activity from it.
			Intent intent = CommonFunctions.screenIntent(home, CommonFunctions.getTemplateId("86"), 86);
			Activity screen = Robolectric.buildActivity(TwiiterFeedsActivity.class, intent).setup().get();
			AppRun.awaitDialogClosed();
			// The feed list is the second child of R.id.linearLayout.
			ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.linearLayout)).getChildAt(1);
			assertEquals(1, list.getAdapter().getCount());

			// Clicking position 0 should start the details screen for the only item.
			list.performItemClick(null, 0, 0);
			Intent details = shadowOf(screen).getNextStartedActivity();
			Activity item = Robolectric.buildActivity(TwitterFeedDetails.class, details).setup().get();
			// The details screen shows the item's title, not its description.
			assertEquals("ACI: see you at booth 12", ((TextView) item.findViewById(R.id.textView1)).getText().toString());
		} finally {
			server.stop();
		}
	}
}
