/*
 * Exercises OptionList with a scanned code set in the static CaptureActivity.recognizedQrCord.
 * Tapping an item with no stored number first opens a number prompt, which stores the number
 * through StoreNumber. A preview dialog then shows the message, and its OK button sends the SMS
 * through SmsManager, which the shadow records. The SMS_SENT broadcast ends in a toast. An empty
 * number must stop the flow before any preview or send.
 */
package com.demo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import com.alberix.ACI.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionListTest {

	/**
	 * Presses OK on the newest dialog and runs the main looper, so that any dialog the click opens
	 * exists before the caller looks. Returns the pressed dialog so callers can tell whether a
	 * newer one appeared.
	 */
	private static AlertDialog tapOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void asksForTheNumberPreviewsAndSendsTheSms() {
		// The code is static and read by OptionList, so it is set before the activity is built.
		CaptureActivity.recognizedQrCord = "Booth 12";
		OptionList options = Robolectric.buildActivity(OptionList.class).setup().get();
		ListView list = (ListView) options.findViewById(R.id.ListView);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Info", list.getAdapter().getItem(0));

		// no number stored yet: it is asked for first
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog enter = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enter Number", shadowOf(enter).getTitle().toString());
		((EditText) shadowOf(enter).getView()).setText("5550100");
		tapOk();
		// A new StoreNumber over the same context reads the number back, so it was persisted and
		// not only held by the dialog.
		assertEquals("5550100", new StoreNumber(options).getNumber());

		AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
		// The preview text differs from what is sent: the preview adds the number after ">" and
		// has no spaces around the comma, while the SMS body below has spaced separators and no
		// number.
		assertEquals("< Booth 12,Info >5550100", shadowOf(preview).getMessage().toString());
		tapOk();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100", sms.getDestinationAddress());
		assertEquals("< Booth 12 , Info >", sms.getText());

		// the radio reports the send
		options.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());

		// a stored number goes straight to the preview
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Item 1 puts "Brochure" into the message, and the stored number skips the prompt.
		assertEquals("< Booth 12,Brochure >5550100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void anEmptyNumberOpensNoConfirmationAndSendsNothing() {
		CaptureActivity.recognizedQrCord = "Booth 12";
		OptionList options = Robolectric.buildActivity(OptionList.class).setup().get();
		ListView list = (ListView) options.findViewById(R.id.ListView);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog enter = tapOk();

		// The newest dialog is still the number prompt, so no preview was opened for an empty
		// number.
		assertSame(enter, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}
}
