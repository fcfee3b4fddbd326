/*
 * Runs the QR scan screen end to end on Robolectric. It parses event.xml with TemplateParser,
 * opens CaptureActivity through the intent that startNewActivity builds for screen 95, and feeds
 * preview frames through the shadow camera. A blank frame must leave the result hidden. A frame
 * holding a zxing-encoded QR code must set the static CaptureActivity.recognizedQrCord, release
 * the camera, and fill the result view with its type, contents and two buttons. The done button
 * then leads to OptionList.
 */
package com.demo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/** A preview frame (NV21) of the given size showing text as a QR code that zxing encodes. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// NV21 stores a full-size luma plane followed by interleaved chroma at a quarter size
		// each, so width*height*3/2 bytes; 640x480 gives 460800. Only the luma plane is written
		// below, and the chroma bytes stay 0.
		byte[] data = new byte[width * height * 3 / 2];
		// The QR writer scales the code to the full preview size, so each matrix cell maps to one
		// pixel.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are laid out one after another (y*width+x); a dark module becomes luma 0
				// and a light one 255.
				data[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		return data;
	}

	@Test
	public void scansAQrCodeShowsItsResultAndGoesOnToTheOptions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The template data has to be parsed before getTemplateId and startNewActivity can resolve
		// screen 95.
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
		CommonFunctions.startNewActivity(grid, CommonFunctions.getTemplateId("95"), 95);
		Intent intent = shadowOf(grid).getNextStartedActivity();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

		// the preview surface appears: the camera starts and hands its frames over
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
		capture.surfaceCreated(preview.getHolder());
		Camera camera = capture.camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A uniformly black frame holds no decodable code, so the result view must stay GONE.
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		assertEquals(View.GONE, capture.findViewById(R.id.result_view).getVisibility());
		shadowOf(camera).invokePreviewCallback(frame("Booth 12", size.width, size.height));

		assertEquals("Booth 12", CaptureActivity.recognizedQrCord);
		// After a successful decode the activity drops its camera, so later callbacks cannot reach
		// it.
		assertNull(capture.camera);
		assertEquals(View.VISIBLE, capture.findViewById(R.id.result_view).getVisibility());
		assertEquals("Text", ((TextView) capture.findViewById(R.id.type_text_view)).getText().toString());
		assertEquals("Booth 12", ((TextView) capture.findViewById(R.id.contents_text_view)).getText().toString());
		ViewGroup buttons = (ViewGroup) capture.findViewById(R.id.result_button_view);
		// A text result gets exactly two action buttons; the first one searches the web for the
		// contents.
		assertEquals(2, buttons.getChildCount());
		Button search = (Button) buttons.getChildAt(0);
		assertEquals("Search the web", search.getText().toString());
		search.performClick();
		Intent searched = shadowOf(capture).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, searched.getAction());
		assertEquals("Booth 12", searched.getStringExtra(SearchManager.QUERY));

		capture.findViewById(R.id.done_button).performClick();
		// The done click's navigation is only checked after the main looper has run its pending
		// tasks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OptionList.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
	}
}
