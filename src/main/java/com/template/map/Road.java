/*
 * Holds a route: mRoute rows and mPoints, both starting empty, plus display fields.
 */
package com.template.map;

public class Road {
	// List of road points.
	public double[][] mRoute = new double[][]{};
	public Point[] mPoints = new Point[]{};

	public String mName;
	public String mDescription;
	public int mColor;
	public int mWidth;
}
