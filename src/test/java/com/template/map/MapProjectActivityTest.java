/*
 * Opens map screen 90 from the intent CommonFunctions.screenIntent builds, then checks its title,
 * overlays, server route, touch popup and menu items. A Geocoder shadow registered in @Config
 * answers every lookup, by name or by coordinates, from one static list; setUp fills it with a
 * single place and some tests empty it. setUp also clears Constants.routeUrl, so a plain open
 * keeps the marker overlay. openWithRoute starts an EventServer, opens the map and polls until a
 * MapOverlay carrying the route has replaced the marker. The assertions depend on the order of
 * mapView's overlays.
 */
package com.template.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.template.demo.FirstActivity;
import com.template.demo.FormViewActivity;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The map screen (event.xml screen 90) opened with the intent CommonFunctions builds for it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapProjectActivityTest.Places.class)
public class MapProjectActivityTest {

	/** Geocoder answering with the places a test sets (Robolectric's keeps them per instance). */
	@Implements(Geocoder.class)
	public static class Places {
		/**
		 * Static, so a test can change the answer before the screen creates its Geocoder; setUp
		 * replaces it each time, so no test sees another's changes.
		 */
		static List<Address> places = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			// The same list is returned whatever name or maximum is asked, so an empty list makes
			// every lookup find nothing.
			return places;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			return places;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// event.xml is parsed so the template id and title of screen 90 can be found.
		SAXParserFactory.newInstance().newSAXParser().parse(RuntimeEnvironment.getApplication().getAssets().open("event.xml"), new TemplateParser());
		Address place = new Address(Locale.getDefault());
		place.setLocality("Singapore");
		place.setAdminArea("Central Region");
		place.setLatitude(1.2834);
		place.setLongitude(103.8607);
		// A mutable copy is used, since one test clears it.
		Places.places = new ArrayList<Address>(Arrays.asList(place));
		// With no route address, a plain open keeps the marker overlay, as the first test expects.
		Constants.routeUrl = "";
	}

	private MapProjectActivity open() {
		// The starting activity is only built, not set up, since it serves just as the intent's
		// context.
		Activity home = Robolectric.buildActivity(Activity.class).get();
		return Robolectric.buildActivity(MapProjectActivity.class,
				CommonFunctions.screenIntent(home, CommonFunctions.getTemplateId("90"), 90)).setup().get();
	}

	/** Opens the map with the route server up and waits until the route replaced the marker. */
	private MapProjectActivity openWithRoute() throws Exception {
		EventServer server = EventServer.start(folder.getRoot(), 0);
		// routeUrl is set before opening so the screen fetches its route from this server.
		Constants.routeUrl = server.url("route");
		try {
			MapProjectActivity map = open();
			List<Overlay> overlays = map.mapView.getOverlays();
			// Polls up to 200 times, sleeping 50 ms and draining the main looper each time (about
			// ten seconds), until the first overlay is a MapOverlay.
			for (int i = 0; i < 200 && !(overlays.get(0) instanceof MapOverlay); i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			// After the swap, only the route overlay remains.
			assertEquals(1, overlays.size());
			return map;
		} finally {
			// The server stops once the route has arrived; the map keeps the overlay it already
			// built.
			server.stop();
		}
	}

	@Test
	public void opensWithTitleMapAndMarkerWhereTheAddressResolves() {
		MapProjectActivity map = open();

		assertEquals("Venue Map", ((TextView) map.findViewById(R.id.titleText)).getText().toString());
		assertEquals(map.findViewById(R.id.mainlayout), map.mapView.getParent());
		List<Overlay> overlays = map.mapView.getOverlays();
		// Without a route, the marker overlay comes first and the location overlay second.
		assertTrue(overlays.get(0) instanceof MapProjectActivity.MyMapOverlay);
		assertTrue(overlays.get(1) instanceof MyLocationOverlay);
		// Microdegrees: 1.2834 times 1e6 is 1283400, and 103.8607 times 1e6 is 103860700, from the
		// one address setUp gives.
		assertEquals(1283400, map.p.getLatitudeE6());
		assertEquals(103860700, map.p.getLongitudeE6());
	}

	@Test
	public void anAddressThatDoesNotResolveShowsTheDialog() {
		Places.places.clear();
		MapProjectActivity map = open();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Please Provide the Proper Place", shadowOf(dialog).getMessage().toString());
		// With no place found, no overlays are added at all.
		assertTrue(map.mapView.getOverlays().isEmpty());
	}

	@Test
	public void theRouteFromTheServerReplacesTheMarker() throws Exception {
		MapOverlay overlay = (MapOverlay) openWithRoute().mapView.getOverlays().get(0);

		// with no location known, the route goes from the map's fixed start to the place found
		assertEquals(2, overlay.mRoad.mRoute.length);
		// Each route point holds longitude at index 0 and latitude at index 1; the last point is
		// the place the geocoder gave.
		assertEquals(103.859247, overlay.mRoad.mRoute[0][0], 1e-9);
		assertEquals(103.8607, overlay.mRoad.mRoute[1][0], 1e-9);
		assertEquals(1.2834, overlay.mRoad.mRoute[1][1], 1e-9);
		// The last of the road's points is named End.
		assertEquals("End", overlay.mRoad.mPoints[1].mName);
	}

	@Test
	public void aFixOrTheLastKnownLocationStartsTheRoute() throws Exception {
		MapProjectActivity map = open();
		// The fix is named after the screen's chosen provider, so it counts as that provider's
		// update.
		Location fix = new Location(map.bestProvider);
		fix.setLatitude(1.3521);
		fix.setLongitude(103.8198);
		shadowOf(map.locationManager).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		// The location listener copies the fix into fromLat and fromLon.
		assertEquals(1.3521, map.fromLat, 1e-9);
		assertEquals(103.8198, map.fromLon, 1e-9);

		// the fix is now the last known location, where the next map's route starts
		MapOverlay overlay = (MapOverlay) openWithRoute().mapView.getOverlays().get(0);
		// The second map's route starts at the fix, taken as the last known location, instead of
		// at the map's fixed start.
		assertEquals(103.8198, overlay.mRoad.mRoute[0][0], 1e-9);
		assertEquals(1.3521, overlay.mRoad.mRoute[0][1], 1e-9);
	}

	@Test
	public void anEmptyRouteDrawsNothing() {
		MapProjectActivity map = open();
		// A Road with no points; drawing must finish without throwing, which is the whole check.
		map.mapView.getOverlays().add(new MapOverlay(new Road(), map.mapView, map));
		map.mapView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void theRouteIsDrawnAndATapShowsThePlaceUntilThePopupIsTapped() throws Exception {
		MapProjectActivity map = openWithRoute();
		final List<String> drawn = new ArrayList<String>();
		// The Canvas subclass records each call instead of drawing, so the order and colour of the
		// calls can be checked.
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				// Red lines are told apart from others only by the paint's colour.
				drawn.add(paint.getColor() == Color.RED ? "red line" : "line");
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add("marker");
			}
		};
		map.mapView.draw(canvas);
		// Two route points give a start marker, one red segment between them, then the end marker.
		assertEquals(Arrays.asList("marker", "red line", "marker"), drawn);

		// A down and an up at the same point, 40 by 60, make a tap that the overlay handles.
		map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 60, 0));
		map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 60, 0));
		TextView locality = (TextView) map.findViewById(R.id.latitude);
		// The popup shows the place's locality in the view with id latitude and its admin area in
		// the view with id longitude.
		assertEquals("Singapore", locality.getText().toString());
		assertEquals("Central Region", ((TextView) map.findViewById(R.id.longitude)).getText().toString());

		((View) locality.getParent()).performClick();
		// Tapping the popup removes it, so its views can no longer be found.
		assertNull(map.findViewById(R.id.latitude));
	}

	@Test
	public void eachMenuItemOpensOnlyItsScreen() {
		MapProjectActivity map = open();
		Menu menu = new RoboMenu(map);
		// RoboMenu holds the created items so they can be selected by index.
		map.onCreateOptionsMenu(menu);

		map.onOptionsItemSelected(menu.getItem(0));
		assertEquals(FirstActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		// Null after reading one started intent shows that the selection started exactly one
		// activity.
		assertNull(shadowOf(map).getNextStartedActivity());
		map.onOptionsItemSelected(menu.getItem(1));
		assertEquals(FormViewActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(map).getNextStartedActivity());
	}
}
