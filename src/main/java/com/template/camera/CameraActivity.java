/*
 * Opens the camera in onResume and releases it in onPause, so the device is held only while this
 * screen is in front. The preview needs both an open camera and a ready surface; whichever arrives
 * second, onResume or surfaceCreated, is the one that actually starts it. A click takes a JPEG
 * picture. The callback writes it to a fixed file, replacing the previous shot, then restarts the
 * preview.
 */
package com.template.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alberix.ACI.R;
import com.template.util.Constants;

import java.io.FileOutputStream;

/**
 * Camera screen (template 20): a live preview and a button that takes a picture and saves it as
 * Constants.path + Constants.imagename, the photo that template 27 shares.
 */
public class CameraActivity extends Activity {
	/**
	 * Null whenever the activity is paused or Camera.open failed, which both Preview.startPreview
	 * and onPause check.
	 */
	Camera camera;
	Preview preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cam);
		// The preview surface is created once here and lives across pause and resume; only the
		// camera is reopened.
		preview = new Preview(this);
		((FrameLayout) findViewById(R.id.preview)).addView(preview);

		Button buttonClick = (Button) findViewById(R.id.buttonClick);
		buttonClick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Only the JPEG callback is passed; the shutter and raw callbacks are null. If
					// the camera is null, the call throws and the catch below absorbs it.
					camera.takePicture(null, null, jpegCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open() throws when the camera cannot be opened, for example while another app
			// holds it; the catch then leaves camera null.
			camera = Camera.open();
			preview.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.stopPreview();
			// Releasing in onPause frees the camera for other apps, and setting the field to null
			// makes later clicks and startPreview calls see no camera.
			camera.release();
			camera = null;
		}
	}

	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera cam) {
			try {
				// FileOutputStream truncates an existing file, so each picture replaces the
				// previous one at the same path.
				FileOutputStream outStream = new FileOutputStream(Constants.path + Constants.imagename);
				outStream.write(data);
				outStream.close();
				Toast.makeText(CameraActivity.this, "Picture saved", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// taking a picture stops the preview; start it again for the next one
			cam.startPreview();
		}
	};

	/** The surface that shows what the camera sees. */
	class Preview extends SurfaceView implements SurfaceHolder.Callback {
		/**
		 * True only between surfaceCreated and surfaceDestroyed.
		 */
		boolean surfaceReady = false;

		Preview(Activity context) {
			super(context);
			getHolder().addCallback(this);
		}

		void startPreview() {
			// Returns early when either the camera or the surface is missing; the later of
			// onResume and surfaceCreated then calls this again and succeeds.
			if (camera == null || !surfaceReady)
				return;
			try {
				// The display surface must be attached before startPreview, or nothing is drawn.
				camera.setPreviewDisplay(getHolder());
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void surfaceCreated(SurfaceHolder holder) {
			surfaceReady = true;
			startPreview();
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceReady = false;
		}
	}
}
