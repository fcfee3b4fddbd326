package com.google.android.maps;

import android.app.Activity;

/**
 * Stand-in for Google Maps v1's MapActivity, which no registry serves: a plain Activity that hosts
 * a MapView. It asks its subclass only whether a route is shown, as the real one does.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
