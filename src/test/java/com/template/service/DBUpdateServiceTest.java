/*
 * Drives the update path end to end. OK on a screen's Check For Update dialog starts
 * DBUpdateService. The service fetches versions.json from a local EventServer serving a temporary
 * folder and downloads and unpacks the package only when its zipversion differs from the one kept
 * in shared preferences. setUp parses the bundled event.xml into the shared template state so the
 * screens can be opened, and points Constants at a fresh download folder and at the server. Each
 * test starts its own server and tearDown stops it.
 */
package com.template.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.template.demo.AppRun;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DBUpdateServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Application app;
	private EventServer server;
	private File served;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		Constants.path = folder.newFolder("ACI").getAbsolutePath() + "/";
		// The template state must be filled before AppRun.open, which finds the screen by id.
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		served = folder.newFolder("server");
		server = EventServer.start(served, 0);
		// The service reads its versions address from Constants, so the check goes to the local
		// server.
		Constants.versionCheckUrl = server.url("versions.json?event=1&type=Android");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Writes the body the server returns for versions.json and seeds the version the app believes
	 * it has, which decides whether a download happens.
	 */
	private void serve(String versions, String storedZipversion) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(served, "versions.json"));
		out.write(versions.getBytes("UTF-8"));
		out.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("zipversion", storedZipversion).commit();
	}

	/** OK on "Check For Update" of screen id (home or grid), then the service it starts; true when the dialog closed. */
	private boolean checkForUpdate(int id) throws Exception {
		AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), id);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so the progress dialog is showing
		// and the service start has been recorded before the service runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The started service is run at once on the test thread, so the fetch and any download
		// finish before the next line.
		Robolectric.buildIntentService(DBUpdateService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
		// A second idle runs what the service posted back to the main thread; only then can the
		// dialog have closed.
		shadowOf(Looper.getMainLooper()).idle();
		return !ShadowDialog.getLatestDialog().isShowing();
	}

	@Test
	public void downloadsANewerPackageOnceFromHomeThenGrid() throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "update.zip")));
		zip.putNextEntry(new ZipEntry("news.txt"));
		zip.write("fresh".getBytes("UTF-8"));
		zip.close();
		serve("{\"eventId\":\"1\",\"eventName\":\"ACI\",\"tickerName\":\"News\",\"zipversion\":\"2\","
				+ "\"versionDetail\":[{\"url\":\"" + server.url("update.zip") + "\",\"updateFlag\":\"false\",\"id\":\"1\","
				+ "\"packageName\":\"update\",\"version\":\"2\"}]}", "1");

		// Stored "1" and offered "2" differ, so the package is unpacked and "2" stored.
		assertTrue(checkForUpdate(1));
		File news = new File(Constants.path + "news.txt");
		assertTrue(news.exists());
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("zipversion", ""));

		news.delete();
		// The second check comes from the grid screen; the stored "2" now equals the offer, so
		// news.txt is not written again, though the dialog still closes.
		assertTrue(checkForUpdate(2));
		assertFalse(news.exists());
	}

	@Test
	public void malformedVersionsLeaveTheStoredZipversion() throws Exception {
		serve("{\"eventId\":\"1\",\"zipversion\":", "3");

		// The truncated JSON fails to parse, yet the dialog closes and the stored "3" is kept.
		assertTrue(checkForUpdate(1));
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(app).getString("zipversion", ""));
	}
}
