/*
 * Checks how ResultParser classifies zxing Result objects built from text and format alone, with
 * no raw bytes or points. It covers ISBN, urlto, plain URI, tel, sms and smsto, and plain text. It
 * then checks, through ResultHandlerFactory, that pressing each handler's button starts the
 * matching intent, which the activity's shadow records.
 */
package com.demo.android.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alberix.ACI.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

	private static ParsedResult parse(String text, BarcodeFormat format) {
		return ResultParser.parseResult(new Result(text, null, null, format));
	}

	private static ParsedResult parse(String text) {
		return parse(text, BarcodeFormat.QR_CODE);
	}

	@Test
	public void isbnOnlyForEan13StartingWith978Or979() {
		// ISBN needs both the EAN_13 format and a 978 or 979 prefix. An EAN-13 with another prefix
		// is text, and the same ISBN digits read from a QR code are also text.
		assertEquals(ParsedResultType.ISBN, parse("9780306406157", BarcodeFormat.EAN_13).getType());
		assertEquals(ParsedResultType.ISBN, parse("9791234567896", BarcodeFormat.EAN_13).getType());
		assertEquals(ParsedResultType.TEXT, parse("4006381333931", BarcodeFormat.EAN_13).getType());
		assertEquals(ParsedResultType.TEXT, parse("9780306406157", BarcodeFormat.QR_CODE).getType());
	}

	@Test
	public void urltoWithAndWithoutTitle() {
		// The urlto form is title, colon, URI. The display result joins the title and the URI with
		// a newline, while getURI returns the URI alone.
		URIParsedResult titled = (URIParsedResult) parse("urlto:ACI Event:http://localhost/aci");
		assertEquals("ACI Event\nhttp://localhost/aci", titled.getDisplayResult());
		assertEquals("http://localhost/aci", titled.getURI());
		// The prefix matches in upper case as well, and an empty title leaves the display result
		// as just the URI.
		URIParsedResult untitled = (URIParsedResult) parse("URLTO::http://localhost/aci");
		assertEquals("http://localhost/aci", untitled.getDisplayResult());
		assertEquals("http://localhost/aci", untitled.getURI());
		assertEquals(ParsedResultType.URI, parse("https://localhost/aci").getType());
	}

	@Test
	public void telSmsAndPlainText() {
		assertEquals("+15550100", ((TelParsedResult) parse("TEL:+15550100")).getNumber());
		// sms: carries the body in a body= query, smsto: carries it after a second colon, and
		// smsto without a body yields an empty string rather than null.
		SMSParsedResult sms = (SMSParsedResult) parse("sms:+15550100?body=Hello");
		assertEquals("+15550100", sms.getNumber());
		assertEquals("Hello", sms.getBody());
		SMSParsedResult smsto = (SMSParsedResult) parse("SMSTO:+15550100:Hi there");
		assertEquals("+15550100", smsto.getNumber());
		assertEquals("Hi there", smsto.getBody());
		assertEquals("", ((SMSParsedResult) parse("smsto:+15550100")).getBody());
		assertEquals(ParsedResultType.TEXT, parse("Stand 4, hall B").getType());
	}

	/** The factory's handler for code, with its first button pressed: the intent it starts. */
	private static Intent press(Activity activity, String code, int title) {
		// The Result carries no raw bytes or result points; the handlers here use only its text
		// and format.
		ResultHandler handler = ResultHandlerFactory.makeResultHandler(activity, new Result(code, null, null, BarcodeFormat.QR_CODE));
		// getDisplayTitle returns a string resource id, compared directly with R.string values.
		assertEquals(title, handler.getDisplayTitle());
		handler.handleButtonPress(0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachHandlerDoesItsActionByIntent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Intent open = press(activity, "urlto:ACI:http://localhost/aci", R.string.result_uri);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://localhost/aci", open.getDataString());
		Intent dial = press(activity, "tel:5550100", R.string.result_tel);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550100", dial.getDataString());
		Intent sms = press(activity, "smsto:5550100:Hi", R.string.result_sms);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The number goes into the smsto: data URI, while the body travels separately in the
		// sms_body extra.
		assertEquals("smsto:5550100", sms.getDataString());
		assertEquals("Hi", sms.getStringExtra("sms_body"));

		ResultHandler text = ResultHandlerFactory.makeResultHandler(activity, new Result("Stand 4", null, null, BarcodeFormat.QR_CODE));
		// Button index 1 of a text result shares the contents with ACTION_SEND and EXTRA_TEXT.
		text.handleButtonPress(1);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Stand 4", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
