/*
 * Runs SplashActivity under Robolectric and follows what it starts. start builds the splash and
 * checks its background. It then alternately advances the paused main looper by half a second and
 * sleeps briefly, since the splash both waits on a timer and extracts a package off the main
 * thread. The loop returns null if no screen was started. The tests cover a first and a second
 * start, a splash destroyed before its wait ends, and a splash given a background colour instead
 * of an image.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: SplashActivity reads event.xml, extracts the data package once and opens its action's screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Starts the splash and waits for the screen it opens. */
	private Intent start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// the splash background image from the density folder
		assertNotNull(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).getBackground());
		Intent next = null;
		// Up to 100 rounds: 50 seconds of looper time and 5 seconds of real sleep before null is
		// returned.
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// The sleep gives background work real time to finish; idling only moves the looper's
			// clock.
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void firstStartExtractsThePackageAndSecondStartSkipsIt() throws Exception {
		File zip = new File(Environment.getExternalStorageDirectory(), "ACI.zip");
		// The flag starts false, so this is the first start in this run.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("Constants.projectFlag", false));

		Intent home = start();
		assertEquals(HomeListView.class.getName(), home.getComponent().getClassName());
		assertEquals(1, home.getIntExtra("linkedScreen", 0));
		// The first start writes the package zip to external storage and unpacks it under ACI.
		assertTrue(zip.exists());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ACI/pages/about.html").exists());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACI/", Constants.path);
		// The flag is now set, which is what the second start checks to skip extraction.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("Constants.projectFlag", false));
		// the splash urls fill Constants; the versions file of the package gives the ticker
		assertEquals("exhibitors.json", Constants.exhibitorUrl);
		// The URL ends with a device id, so only its prefix is compared.
		assertTrue(Constants.versionCheckUrl.startsWith("http://localhost:8080/versions.json?event=1&type=Android&udid="));
		assertEquals("Welcome to the ACI event", Constants.tickerText);

		// With the zip deleted, its absence after the second start shows that extraction was
		// skipped, not repeated.
		zip.delete();
		home = start();
		assertEquals(HomeListView.class.getName(), home.getComponent().getClassName());
		assertFalse(zip.exists());
		// The path is still set even though nothing was extracted this time.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACI/", Constants.path);
	}

	@Test
	public void aSplashLeftInItsFirstSecondsOpensNoScreen() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// The splash is torn down right after setup, well inside its wait.
		controller.pause().stop().destroy();
		Intent next = null;
		// 60 rounds advance 30 seconds of looper time, and no start may appear in any of them.
		for (int i = 0; i < 60 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
			next = shadowOf(controller.get()).getNextStartedActivity();
		}
		assertNull(next);
	}

	@Test
	public void aColourSplashKeepsItsColour() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// the splash as a screen "0" with a background colour and no image name sets it up
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(
				"<event><screen id=\"200\" templateId=\"0\" backgroundColor=\"#1B3A5C\"/></event>".getBytes("UTF-8")), new TemplateParser());
		// Screen 200 comes from a literal document, so its bean carries only the colour, which is
		// applied by hand to the splash's layout.
		splash.screenBean = CommonFunctions.returnScreenObject("200");
		splash.linearLayout.setBackgroundColor(Color.parseColor(splash.screenBean.getBackgroundColor()));
		// Three seconds of looper time let pending splash work run, which must not replace the
		// colour.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// The background is still a ColorDrawable of the parsed colour after the wait.
		assertEquals(Color.parseColor("#1B3A5C"), ((ColorDrawable) splash.linearLayout.getBackground()).getColor());
		// the package extraction the splash started ends before the next test
		for (int i = 0; i < 100 && shadowOf(splash).getNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
		}
	}
}
