/*
 * Feeds KML text to RoadProvider.getRoute and checks the Road it builds: the route's coordinate
 * pairs from the LineString, the named Point placemarks with their descriptions, and an empty
 * route and point list when the answer holds no placemarks.
 */
package com.template.map;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class RoadProviderTest {

	private static Road read(String kml) throws Exception {
		// The KML is turned into UTF-8 bytes so getRoute reads it from a stream, as it would read
		// a downloaded answer.
		return RoadProvider.getRoute(new ByteArrayInputStream(kml.getBytes("UTF-8")));
	}

	@Test
	public void readsEveryRoutePointAndPlacemark() throws Exception {
		// The route's coordinates span a newline and extra spaces, and the third point has no
		// altitude; all four points must still be read.
		Road road = read("<kml><Document><name>Route</name>"
				+ "<Placemark><name>Start</name><description>Hall A</description><Point><coordinates>103.85,1.28,0</coordinates></Point></Placemark>"
				+ "<Placemark><name>End</name><Point><coordinates>103.87,1.30,0</coordinates></Point></Placemark>"
				+ "<Placemark><name>Route</name><GeometryCollection><LineString><coordinates>103.85,1.28,0\n"
				+ "  103.86,1.29,0 103.865,1.295 103.87,1.30,0</coordinates></LineString></GeometryCollection></Placemark>"
				+ "</Document></kml>");

		assertEquals(4, road.mRoute.length);
		assertEquals(103.865, road.mRoute[2][0], 1e-9);
		assertEquals(1.295, road.mRoute[2][1], 1e-9);
		// Only the two Point placemarks land in mPoints; the LineString placemark gives the route,
		// not a point.
		assertEquals(2, road.mPoints.length);
		assertEquals("Hall A", road.mPoints[0].mDescription);
		assertEquals("End", road.mPoints[1].mName);
		// KML writes longitude first, so "103.87,1.30,0" gives latitude 1.30 and longitude 103.87.
		assertEquals(1.30, road.mPoints[1].mLatitude, 1e-9);
		assertEquals(103.87, road.mPoints[1].mLongitude, 1e-9);
	}

	@Test
	public void anAnswerWithNoRouteGivesAnEmptyRoad() throws Exception {
		Road road = read("<kml><Document><name>No route</name></Document></kml>");

		assertEquals(0, road.mRoute.length);
		assertEquals(0, road.mPoints.length);
	}
}
