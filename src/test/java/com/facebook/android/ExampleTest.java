/*
 * Tests the Example share screen, opened through the intent that startNewActivity builds for
 * screen 100 after setUp has parsed event.xml. The caption and checkboxes write straight into the
 * static fields of Constants until a pause resets them. The test also covers the background image
 * taken from the screen's ScreenBean, and the no-connection dialog that closes the screen. The
 * LoginButton's drawable tracks a session that later screens restore and sign out, and
 * Util.parseJson turns an error answer into a FacebookError.
 */
package com.facebook.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.ScreenBean;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.lang.reflect.Field;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Constants.context is static and shared by everything that reads it, so it is set before
		// parsing and before any screen opens.
		Constants.context = app;
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
	}

	/** Screen 100 from the intent that startNewActivity builds for it. */
	private ActivityController<Example> open() {
		Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
		CommonFunctions.startNewActivity(grid, CommonFunctions.getTemplateId("100"), 100);
		return Robolectric.buildActivity(Example.class, shadowOf(grid).getNextStartedActivity()).setup();
	}

	private static int shown(LoginButton button) {
		// The resource the button's drawable was created from tells whether it shows the login or
		// the logout image.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void captionAndShareChoicesReachConstantsUntilPaused() {
		ActivityController<Example> controller = open();
		Example screen = controller.get();
		assertEquals("Share", ((TextView) screen.findViewById(R.id.titleText)).getText().toString());
		assertEquals(R.drawable.login_button, shown((LoginButton) screen.findViewById(R.id.login)));

		((EditText) screen.findViewById(R.id.caption)).setText("Our stand");
		// Typing alone updates Constants.caption; no confirm step is needed.
		assertEquals("Our stand", Constants.caption);
		CheckBox chkFB = (CheckBox) screen.findViewById(R.id.chkFB);
		chkFB.setChecked(true);
		((CheckBox) screen.findViewById(R.id.chkEmail)).setChecked(true);
		assertTrue(Constants.chkFB);
		assertTrue(Constants.chkEmail);

		// Pausing unchecks the boxes and clears both flags, so a choice does not carry over past
		// the pause.
		controller.pause();
		assertFalse(chkFB.isChecked());
		assertFalse(Constants.chkFB);
		assertFalse(Constants.chkEmail);
	}

	@Test
	public void theBackgroundImageShows() throws Exception {
		// backgroundImg is private, so it is set by reflection on the same bean that
		// returnScreenObject gives for screen 100, before the screen opens and reads it.
		Field image = ScreenBean.class.getDeclaredField("backgroundImg");
		image.setAccessible(true);
		image.set(CommonFunctions.returnScreenObject("100"), "background");
		Example screen = open().get();
		// A BitmapDrawable background shows that the named image was loaded and applied to the
		// root layout.
		assertTrue(screen.findViewById(R.id.linear).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void withNoConnectionTheDialogClosesTheScreen() {
		// A null active network means no connection, which makes the screen show the
		// Constants.InternetMsg dialog on open.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Example screen = open().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Constants.InternetMsg, shadowOf(dialog).getTitle().toString());
		// The dialog's neutral button finishes the screen once the looper runs the click.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void signsInAndTheNextScreenRestoresTheSessionAndSignsOut() throws Exception {
		LoginButton login = (LoginButton) open().get().findViewById(R.id.login);
		login.performClick();
		assertEquals(R.drawable.logout_button, shown(login));

		// A new Example instance already shows logout, so the session outlives the screen where
		// sign-in happened.
		LoginButton restored = (LoginButton) open().get().findViewById(R.id.login);
		assertEquals(R.drawable.logout_button, shown(restored));
		restored.performClick();
		// the sign-out answer comes from the runner's thread
		for (int i = 0; i < 100 && shown(restored) != R.drawable.login_button; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(R.drawable.login_button, shown(restored));
		// After sign-out, a further new screen starts signed out again.
		assertEquals(R.drawable.login_button, shown((LoginButton) open().get().findViewById(R.id.login)));
	}

	@Test
	public void parseJsonThrowsFacebookErrorForAnErrorAnswer() throws Exception {
		assertEquals("42", Util.parseJson("{\"id\":\"42\"}").getString("id"));
		try {
			// An error object in the JSON makes parseJson throw a FacebookError carrying its
			// message, and fail() catches the case where nothing is thrown.
			Util.parseJson("{\"error\":{\"type\":\"OAuthException\",\"message\":\"Invalid token\"}}");
			fail();
		} catch (FacebookError e) {
			assertEquals("Invalid token", e.getMessage());
		}
	}
}
