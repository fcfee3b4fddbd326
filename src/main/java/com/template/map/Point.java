/*
 * Plain holder for a named place, its coordinates and icon URL.
 */
package com.template.map;

public class Point {
	String mName;
	String mDescription;
	double mLatitude;
	double mLongitude;
	String mIconUrl;
}
