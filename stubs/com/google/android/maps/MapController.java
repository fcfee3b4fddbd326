package com.google.android.maps;

/**
 * Stand-in for Google Maps v1's MapController: keeps the zoom level and the centre of its MapView
 * (no animation; the centre moves at once).
 */
public class MapController {

	private final MapView mapView;
	int zoom = 1;
	GeoPoint center = new GeoPoint(0, 0);

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		// Unlike Maps v1, the level is not clamped to the map's range.
		zoom = zoomLevel;
		mapView.invalidate();
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}
}
