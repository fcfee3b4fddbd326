package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps v1's MapView: a map host, not a renderer of tiles. It keeps its overlays,
 * draws them, offers them a tap (as the GeoPoint under the finger), and projects points flat around
 * the controller's centre at 256 * 2^zoom pixels per 360 degrees.
 */
public class MapView extends View {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final String apiKey;
	private boolean builtInZoomControls;

	private final Projection projection = new Projection() {
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double scale = pixelsPerE6();
			// This projection is linear in latitude, unlike the library's Mercator projection.
			out.x = getWidth() / 2 + (int) Math.round((in.getLongitudeE6() - controller.center.getLongitudeE6()) * scale);
			out.y = getHeight() / 2 - (int) Math.round((in.getLatitudeE6() - controller.center.getLatitudeE6()) * scale);
			return out;
		}

		public GeoPoint fromPixels(int x, int y) {
			double scale = pixelsPerE6();
			return new GeoPoint(controller.center.getLatitudeE6() - (int) Math.round((y - getHeight() / 2) / scale),
					controller.center.getLongitudeE6() + (int) Math.round((x - getWidth() / 2) / scale));
		}
	};

	public MapView(Context context, String apiKey) {
		super(context);
		// apiKey is stored but never used to fetch tiles, unlike the library.
		this.apiKey = apiKey;
	}

	private double pixelsPerE6() {
		return 256.0 * Math.pow(2, controller.zoom) / 360e6;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setBuiltInZoomControls(boolean on) {
		// The flag is only stored, and no zoom controls appear, unlike the library.
		builtInZoomControls = on;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only overlays are drawn, with no tiles and no shadow pass, unlike the library.
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false, getDrawingTime());
		}
	}

	/** A touch that ends is a tap: the overlays are offered it, the top one first. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && isClickable()) {
			GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return isClickable();
	}
}
