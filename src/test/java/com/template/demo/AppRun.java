/*
 * These static helpers all run on Robolectric's single main looper. open builds an intent through
 * startNewActivity and takes it off the source activity's shadow. launch turns the intent's
 * component class name into an activity, sets it up, then calls settle so that background loading
 * can post its results. open relies on getTemplateId, so template data must already be parsed, as
 * start or parseEventXml do.
 */
package com.template.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.CommonFunctions;

import java.io.ByteArrayInputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: starts the app from SplashActivity (event.xml parsed, data package extracted) and
 * opens screens with the intents CommonFunctions.startNewActivity builds.
 */
public final class AppRun {

	/** Runs the splash until it opens its next screen; returns the splash. */
	public static Activity start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Each round advances the looper by 500 ms and sleeps 20 ms of real time, so work on other
		// threads can post back; there are at most 100 rounds.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			// peek checks without consuming; the following get removes the intent so that later
			// checks see only newer ones.
			if (shadowOf(splash).peekNextStartedActivity() != null) {
				shadowOf(splash).getNextStartedActivity();
				return splash;
			}
		}
		throw new AssertionError("the splash opened no screen");
	}

	/** Opens screen id from the activity from, as a tap on that action does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Activity from, int screenId) throws Exception {
		CommonFunctions.startNewActivity(from, CommonFunctions.getTemplateId(String.valueOf(screenId)), screenId);
		return (T) launch(shadowOf(from).getNextStartedActivity());
	}

	/** Starts the activity of a started intent and lets its background loading finish. */
	public static Activity launch(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the started component is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Parses the app's event.xml with its http://localhost:8080/ urls pointed at the event server stand-in. */
	public static void parseEventXml(Context context, EventServer server) throws Exception {
		// The delimiter matches only the start of input, so next() returns the whole asset as one
		// string.
		String xml = new Scanner(context.getAssets().open("event.xml"), "UTF-8").useDelimiter("\\A").next();
		// Every occurrence of the base address is replaced with server.url(""), the server's own
		// base, before parsing.
		xml = xml.replace("http://localhost:8080/", server.url(""));
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new TemplateParser());
	}

	/** Runs the main thread until the latest dialog (a download's progress dialog) has closed, at most 5 s. */
	public static void awaitDialogClosed() throws Exception {
		// A dialog must already have been shown, since the loop calls getLatestDialog() without a
		// null check; it waits at most 200 rounds of 25 ms, about 5 s.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Lets AsyncTasks finish and runs what they post to the main thread. */
	public static void settle() throws Exception {
		// A fixed 25 rounds of about 20 ms each, roughly 0.5 s, with no condition checked, so
		// slower work may still be pending afterwards.
		for (int i = 0; i < 25; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
