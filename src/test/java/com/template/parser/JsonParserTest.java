/*
 * Exercises JsonParser's static parse methods against the shared state in Constants. The versions
 * answer sets the ticker text and, when its zipversion differs from the one kept in default shared
 * preferences, downloads the package and unpacks it into Constants.path. The exhibitor and
 * schedule answers fill lists in Constants. Robolectric supplies the application context the
 * preferences need, and each test gets a fresh temporary folder as the download path, so nothing
 * carries over between tests except the static lists.
 */
package com.template.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.template.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		// Constants is static, so it is set again before every test; the path must end in "/"
		// because files are found by appending a name to it.
		Constants.context = RuntimeEnvironment.getApplication();
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
	}

	private String versions(String zipversion, String zipUrl) {
		// The same zipversion is used for the top-level field and for the single package entry,
		// whose url is where the package is fetched from.
		return "{\"eventId\":\"7\",\"eventName\":\"Expo\",\"tickerName\":\"News\",\"zipversion\":\"" + zipversion
				+ "\",\"versionDetail\":[{\"url\":\"" + zipUrl + "\",\"updateFlag\":\"False\",\"id\":\"1\","
				+ "\"packageName\":\"update\",\"version\":\"" + zipversion + "\"}]}";
	}

	/** A package holding news.txt. */
	private File newsZip() throws Exception {
		// A one-entry zip holding news.txt; after a download the tests look for news.txt in
		// Constants.path to tell whether the package was fetched and unpacked.
		File zip = folder.newFile("server.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("news.txt"));
		out.write("fresh".getBytes("UTF-8"));
		out.close();
		return zip;
	}

	private String storedZipversion() {
		// An empty string comes back when no version has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(Constants.context).getString("zipversion", "");
	}

	@Test
	public void parseVersionsDownloadsOnlyANewerPackage() throws Exception {
		File zip = newsZip();
		PreferenceManager.getDefaultSharedPreferences(Constants.context).edit().putString("zipversion", "2").commit();

		// A file: URI lets the package be fetched with no network. Stored "2" equals offered "2",
		// so nothing is downloaded, yet the ticker is still set from tickerName.
		JsonParser.parseVersions(versions("2", zip.toURI().toString()));
		assertFalse(new File(Constants.path + "news.txt").exists());
		assertEquals("News", Constants.tickerText);

		// Offered "3" differs from stored "2": the package is unpacked and "3" is stored.
		JsonParser.parseVersions(versions("3", zip.toURI().toString()));
		assertTrue(new File(Constants.path + "news.txt").exists());
		assertEquals("3", storedZipversion());

		// A versions answer without "eventName" stops before the version check.
		JsonParser.parseVersions("{\"eventId\":\"7\",\"zipversion\":\"9\"}");
		assertEquals("3", storedZipversion());
	}

	@Test
	public void parseVersionsWithNoStoredVersionDownloadsAndStoresIt() throws Exception {
		File zip = newsZip();
		// With no stored version the "" default differs from "1", so the first answer always
		// downloads.
		JsonParser.parseVersions(versions("1", zip.toURI().toString()));
		assertTrue(new File(Constants.path + "news.txt").exists());
		assertEquals("1", storedZipversion());
	}

	private static String exhibitor(String name, String type) {
		// The type argument is inserted as raw JSON, so "1" gives a number and "\"1\"" gives a
		// string.
		return "{\"url\":\"\",\"email\":\"\",\"eventId\":\"7\",\"companyName\":\"" + name + "\",\"contactPerson\":\"\","
				+ "\"productInfo\":\"\",\"hallNum\":\"H1\",\"boothNum\":\"B2\",\"exhibitorType\":" + type + ",\"id\":\"1\","
				+ "\"country\":\"India\",\"image\":\"\",\"description\":\"\"}";
	}

	@Test
	public void parseExhibitorsSplitsTypeOneAndSorts() {
		JsonParser.parseExhibitors("{\"exhibitors\":[" + exhibitor("zeta", "1") + "," + exhibitor("Beta", "\"2\"") + ","
				+ exhibitor("alpha", "\"1\"") + "]}");
		// All three land in exhibitorList, sorted ignoring case: alpha, Beta, zeta, although "B"
		// sorts before "a" by character code.
		assertEquals(3, Constants.exhibitorList.size());
		assertEquals("alpha", Constants.exhibitorList.get(0).getCompanyName());
		assertEquals("Beta", Constants.exhibitorList.get(1).getCompanyName());
		// zeta (numeric 1) and alpha (string "1") both count as type one, so exhibitorListOnly
		// holds alpha then zeta.
		assertEquals(2, Constants.exhibitorListOnly.size());
		assertEquals("zeta", Constants.exhibitorListOnly.get(1).getCompanyName());
	}

	@Test
	public void malformedResponsesLeaveTheListsAsTheCodeSays() {
		// An entry missing a key ends the loop: the entries before it stay.
		JsonParser.parseExhibitors("{\"exhibitors\":[" + exhibitor("kept", "\"2\"") + ",{\"url\":\"\"}]}");
		assertEquals(1, Constants.exhibitorList.size());
		// Not JSON at all: the lists are cleared.
		JsonParser.parseExhibitors("not json");
		assertTrue(Constants.exhibitorList.isEmpty());

		JsonParser.parseSchedule("{\"schedule\":[{\"eventId\":\"7\",\"scheduleName\":\"Talk\",\"scheduleDate\":\"05-03-2014\","
				+ "\"endTime\":\"10:00 AM\",\"id\":\"1\",\"startTime\":\"09:00 AM\",\"description\":\"\"}]}");
		// parseSchedule replaces its list only once the array is found.
		JsonParser.parseSchedule("{}");
		// The "{}" answer has no schedule array, so the one entry from the answer before it is
		// kept.
		assertEquals(1, Constants.scheduleList.size());
	}
}
