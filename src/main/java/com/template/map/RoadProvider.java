/*
 * getUrl builds the request url, and getRoute feeds the answer to a SAX parser with a KMLHandler.
 * The handler builds the Road as elements close, using three pieces of state: the Placemark
 * currently open, a flag for being inside a LineString, and a text buffer. road() then copies the
 * collected points into the Road.
 */
package com.template.map;

import com.template.util.Constants;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Builds the route request for the route server (Constants.routeUrl, from the splash urls) and
 * reads its KML answer into a Road: the LineString's "longitude,latitude[,altitude]" tuples become
 * the route, and each Placemark with a Point becomes a Point.
 */
public class RoadProvider {

	/**
	 * Example: getUrl(1.5, 2.5, 3.0, 4.0) appends "?saddr=1.5,2.5&daddr=3.0,4.0" to
	 * Constants.routeUrl. Doubles print through Double.toString, so whole numbers keep their ".0".
	 */
	public static String getUrl(double fromLat, double fromLon, double toLat, double toLon) {
		StringBuffer urlString = new StringBuffer(Constants.routeUrl);
		urlString.append("?saddr=").append(fromLat).append(",").append(fromLon);
		urlString.append("&daddr=").append(toLat).append(",").append(toLon);
		return urlString.toString();
	}

	/** An answer that can't be read gives the road read so far (an empty one at worst). */
	public static Road getRoute(InputStream is) {
		KMLHandler handler = new KMLHandler();
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			parser.parse(is, handler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return handler.road();
	}

	static class KMLHandler extends DefaultHandler {
		private Road mRoad = new Road();
		private ArrayList<Point> points = new ArrayList<Point>();
		/**
		 * Non-null only between a Placemark's start and end tags; name, description and point
		 * coordinates are taken only while it is set.
		 */
		private Point placemark;
		private boolean inLineString;
		private StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes) {
			// The buffer is emptied at every start and end tag, so an element's value holds only
			// the text after its last nested child.
			text.setLength(0);
			if (name.equalsIgnoreCase("Placemark")) {
				placemark = new Point();
			} else if (name.equalsIgnoreCase("LineString")) {
				inLineString = true;
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// The parser can deliver one element's text in several pieces, so the pieces are
			// joined here.
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String name) {
			String value = text.toString().trim();
			if (placemark != null && name.equalsIgnoreCase("name")) {
				placemark.mName = value;
			} else if (placemark != null && name.equalsIgnoreCase("description")) {
				placemark.mDescription = value;
			} else if (name.equalsIgnoreCase("coordinates") && inLineString) {
				String[] tuples = value.split("\\s+");
				ArrayList<double[]> route = new ArrayList<double[]>();
				for (String tuple : tuples) {
					if (tuple.length() > 0) {
						String[] lonLat = tuple.split(",");
						// Example: the tuple "10.5,20.25,0" gives {10.5, 20.25}, longitude first;
						// the altitude is dropped.
						route.add(new double[] { Double.parseDouble(lonLat[0]), Double.parseDouble(lonLat[1]) });
					}
				}
				mRoad.mRoute = route.toArray(new double[route.size()][]);
			} else if (name.equalsIgnoreCase("coordinates") && placemark != null) {
				String[] lonLat = value.split(",");
				placemark.mLongitude = Double.parseDouble(lonLat[0]);
				placemark.mLatitude = Double.parseDouble(lonLat[1]);
				// A Point joins the list only when its coordinates close, so a Placemark without
				// coordinates is left out.
				points.add(placemark);
			} else if (name.equalsIgnoreCase("LineString")) {
				inLineString = false;
			} else if (name.equalsIgnoreCase("Placemark")) {
				placemark = null;
			}
			text.setLength(0);
		}

		Road road() {
			mRoad.mPoints = points.toArray(new Point[points.size()]);
			return mRoad;
		}
	}
}
