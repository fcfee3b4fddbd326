package com.google.android.maps;

import android.content.Context;

/**
 * Stand-in for Google Maps v1's MyLocationOverlay. The app only adds it to the map and never
 * enables it, so it draws nothing.
 */
public class MyLocationOverlay extends Overlay {

	/**
	 * Both arguments are ignored, and unlike the library, nothing tracks location.
	 */
	public MyLocationOverlay(Context context, MapView mapView) {
	}
}
