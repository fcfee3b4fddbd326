/*
 * Runs a scan loop. onResume starts the camera when the preview surface is ready, or waits for
 * surfaceCreated, and every preview frame goes to the ZXing reader. The first frame that decodes
 * stops the camera and fills the result view. hasSurface and camera are shared by the lifecycle
 * and surface callbacks, startCamera does nothing while a camera is open or a result is on screen,
 * and onPause always releases the camera. The result's handler supplies one button per action, and
 * Done starts OptionList and closes this screen.
 */
package com.demo.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.demo.android.result.ResultHandler;
import com.demo.android.result.ResultHandlerFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera preview and decodes its frames until a code is found. The code's text is kept
 * in recognizedQrCord, its result handler shows the title, contents and action buttons, and Done
 * goes on to OptionList.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/** The text of the last code scanned; OptionList puts it in the SMS. */
	public static String recognizedQrCord = "";

	Camera camera;
	/**
	 * Set while the preview surface exists; it decides whether onResume starts the camera itself
	 * or waits for surfaceCreated.
	 */
	private boolean hasSurface;
	/**
	 * One reader is reused for every frame through decodeWithState and is reset after each
	 * attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private View statusView;
	private View resultView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		statusView = findViewById(R.id.status_view);
		resultView = findViewById(R.id.result_view);
		findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(CaptureActivity.this, OptionList.class));
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			startCamera(holder);
		} else {
			// The camera starts once the preview surface exists.
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// Released before super.onPause so the camera is free while this screen is hidden;
		// onResume opens it again.
		stopCamera();
		super.onPause();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first creation after a destroy starts the camera from here.
		if (!hasSurface) {
			hasSurface = true;
			startCamera(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface instead of previewing on a
		// destroyed one.
		hasSurface = false;
	}

	private void startCamera(SurfaceHolder holder) {
		// Scanning stops once a result is shown.
		if (camera != null || resultView.getVisibility() == View.VISIBLE) {
			// A repeated resume while the camera is open, or a resume while a result is shown,
			// leaves everything as it is.
			return;
		}
		// With no id, Camera.open opens the first back-facing camera.
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
			// Releases the camera opened above and sets camera back to null, so a later
			// startCamera can try again.
			stopCamera();
			return;
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	private void stopCamera() {
		if (camera != null) {
			// The callback is removed first so that no frame reaches onPreviewFrame after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Each preview frame (NV21: the luminance plane comes first) is decoded until one holds a code. */
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The preview size is read for each frame, so the luminance source always matches the
		// buffer's width and height.
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The crop covers the whole frame, from left 0 and top 0 at full width and height; false
		// means the image is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result rawResult;
		try {
			// HybridBinarizer turns the luminance into black and white before the reader tries its
			// formats.
			rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
			return;
		} finally {
			// Runs on success and on failure, so each frame starts from a fresh reader state.
			reader.reset();
		}
		// Reached only when a frame decodes; frames without a code return above and the preview
		// keeps running.
		handleDecode(rawResult);
	}

	private void handleDecode(Result rawResult) {
		// The camera is stopped first, so no later frame calls handleDecode again.
		stopCamera();
		recognizedQrCord = rawResult.getText();
		final ResultHandler handler = ResultHandlerFactory.makeResultHandler(this, rawResult);

		statusView.setVisibility(View.GONE);
		// With resultView visible, startCamera refuses to reopen the camera, so coming back to
		// this screen keeps the result instead of scanning again.
		resultView.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.type_text_view)).setText(handler.getDisplayTitle());
		((TextView) findViewById(R.id.contents_text_view)).setText(handler.getDisplayContents());

		ViewGroup buttons = (ViewGroup) findViewById(R.id.result_button_view);
		// Cleared first so the buttons of an earlier result do not stay beside the new ones.
		buttons.removeAllViews();
		for (int i = 0; i < handler.getButtonCount(); i++) {
			// A final copy of the loop index for the listener, so button i runs the handler's
			// action i.
			final int index = i;
			Button button = new Button(this);
			button.setText(handler.getButtonText(i));
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					handler.handleButtonPress(index);
				}
			});
			buttons.addView(button);
		}
	}
}
