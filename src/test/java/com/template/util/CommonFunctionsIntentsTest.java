/*
 * Opens screens through CommonFunctions.startNewActivity on a Robolectric activity and reads back
 * the intent it started, checking the SMS, photo-share and Facebook-like cases together with the
 * toast each shows when its precondition fails. setUp points the shared Constants at the
 * activity's context, a temporary folder and a local like address, and parses the bundled
 * event.xml so the screen ids resolve to templates.
 */
package com.template.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.template.parser.TemplateParser;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Screens 52, 53 and 54 of event.xml (templates 16, 27, 28) open other apps by intent. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsIntentsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Constants.context = activity.getApplicationContext();
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
		Constants.facebookLikeUrl = "http://localhost:8080/like.html";
		SAXParserFactory.newInstance().newSAXParser().parse(activity.getAssets().open("event.xml"), new TemplateParser());
	}

	private Intent open(int screen) {
		// The template id is looked up from the screen id, as a screen is opened from the menu.
		CommonFunctions.startNewActivity(activity, CommonFunctions.getTemplateId(String.valueOf(screen)), screen);
		// Robolectric gives null when no activity was started, which the failing cases rely on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void smsView() {
		Intent sms = open(52);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms", sms.getData().getScheme());
	}

	@Test
	public void sharePhotoOrTheAttachmentError() throws Exception {
		// No file at Constants.path plus Constants.imagename exists yet, so nothing is started and
		// the attachment error is toasted.
		assertNull(open(53));
		assertEquals(Constants.attachmentErrorMsg, ShadowToast.getTextOfLatestToast());

		File photo = new File(Constants.path + Constants.imagename);
		// An empty file is enough to let the share go ahead.
		photo.createNewFile();
		Intent chooser = open(53);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(Uri.parse("file://" + photo), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookLikeOrNoConnection() {
		Intent like = open(54);
		assertEquals(Uri.parse(Constants.facebookLikeUrl), like.getData());

		// With no active network the like screen starts nothing and shows the internet message
		// instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(open(54));
		assertEquals(Constants.InternetMsg, ShadowToast.getTextOfLatestToast());
	}
}
