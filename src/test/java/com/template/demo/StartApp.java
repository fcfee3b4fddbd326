/*
 * Prints what the app shows after its splash, for a person to read, and asserts nothing. start
 * waits for the splash to start an activity, in rounds of half a second of main looper time plus a
 * short real sleep. It then builds the activity class named in that intent, with that same intent,
 * and walks the activity's decor view. print descends depth first and writes each visible TextView
 * that has text, indented by two spaces.
 */
package com.template.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, hosted by Robolectric: launches SplashActivity, lets the splash time pass and
 * prints the screen that opens and the texts it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Up to 100 rounds: 50 seconds of looper time and about 10 seconds of real sleep.
		for (int i = 0; i < 100 && next == null; i++) {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// A splash that starts nothing within the rounds ends the run with a message rather than a
		// failure.
		if (next == null) {
			System.out.println("No screen opened after the splash.");
			return;
		}
		// The class is loaded by name from the intent, so whatever screen type the splash picks
		// can be built.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Idling once more lets work posted during setup run before the views are read.
		ShadowLooper.idleMainLooper();
		System.out.println("Opened " + screen.getClass().getSimpleName() + " (screen " + next.getIntExtra("linkedScreen", 0) + ")");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not visible ends the walk for its whole subtree, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
