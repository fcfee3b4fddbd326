/*
 * Checks LMRequest's three calls against an EventServer serving a temporary folder that holds
 * ticker.txt. postJsonData returns the server's reply for valid JSON, and an empty string when the
 * body is invalid or the server is gone. requestZipResponse returns a file's text, or an empty
 * string for a missing file. requestTickerResponse returns the HTTP status and stores the text in
 * Constants.tickerText.
 */
package com.template.http;

import static org.junit.Assert.assertEquals;

import com.template.server.EventServer;
import com.template.util.Constants;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LMRequestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void answersOf200AndOthers() throws Exception {
		FileOutputStream out = new FileOutputStream(folder.newFile("ticker.txt"));
		out.write("Keynote at 9".getBytes("UTF-8"));
		out.close();
		EventServer server = EventServer.start(folder.getRoot(), 0);
		// The address is kept so it can be called after the server stops, which gives the
		// unreachable case at the end.
		String gone = server.url("meeting");
		try {
			assertEquals("success", LMRequest.postJsonData(server.url("meeting"), "{\"name\":\"Ann\"}"));
			// The body has an unquoted value, so it is not valid JSON, and the result is an empty
			// string rather than an exception.
			assertEquals("", LMRequest.postJsonData(server.url("meeting"), "{\"name\":Ann}"));
			assertEquals("Keynote at 9", LMRequest.requestZipResponse(server.url("ticker.txt")));
			assertEquals("", LMRequest.requestZipResponse(server.url("missing.txt")));
			// tickerText is cleared first, so the later check proves the 200 call set it.
			Constants.tickerText = "";
			assertEquals(200, LMRequest.requestTickerResponse(server.url("ticker.txt")));
			assertEquals(404, LMRequest.requestTickerResponse(server.url("missing.txt")));
			// The 404 call returned its status and left the text from the 200 call in place.
			assertEquals("Keynote at 9", Constants.tickerText);
		} finally {
			server.stop();
		}
		// Once the server is stopped, the call cannot connect and still returns an empty string.
		assertEquals("", LMRequest.postJsonData(gone, "{}"));
	}
}
