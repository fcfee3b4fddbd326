/*
 * A Google Maps overlay that draws a road route as red line segments between its points, with a
 * marker bitmap at the first and last point. When the overlay is built it centres and zooms the
 * map on the route. A tap reverse-geocodes the tapped point and shows a popup with the place's
 * locality and admin area. The inner PopupPanel adds and removes that popup in the map's parent
 * layout, and isVisible stops it being added twice.
 */
package com.template.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class MapOverlay extends Overlay 
{
    /**
     * Route points as GeoPoint in microdegrees; this stays null for an empty route.
     */
    ArrayList mPoints;	
    Road mRoad;

    Bitmap bmp1 = null, bmp2 = null;

    PopupPanel panel;
    MapView map;
    
    Activity activity = null;
	public MapOverlay(Road road, MapView map, Activity activity) 
    {
        mRoad = road;
        this.activity = activity;
        this.map = map;
        // PopupPanel reads the map and activity fields, so they must be assigned before this line.
        panel = new PopupPanel(R.layout.popup);
        
        if(road.mRoute.length  > 0){
        	
        	
			Drawable marker=activity.getResources().getDrawable(R.drawable.marker);
	        bmp1 =  ((BitmapDrawable) marker).getBitmap(); 
	        Drawable marker1=activity.getResources().getDrawable(R.drawable.marker);
        
	        bmp2 =  ((BitmapDrawable) marker1).getBitmap();

		        mPoints = new ArrayList();
		    	for (int i = 0; i < road.mRoute.length; i++) {
		    		// Column 1 of each row is used as latitude and column 0 as longitude, times
		    		// 1E6; for example 12.5 becomes 12500000.
		    		mPoints.add(new GeoPoint( (int)(road.mRoute[i][1]*1E6), (int)(road.mRoute[i][0]*1E6)));
		        }
        
		    	//--------- code for centering ------------------
		    	
		    	int centerLat = ((GeoPoint)mPoints.get(0)).getLatitudeE6() +( (((GeoPoint)mPoints.get(mPoints.size()-1)).getLatitudeE6() - ((GeoPoint)mPoints.get(0)).getLatitudeE6())/2);
				int centerLng = ((GeoPoint)mPoints.get(0)).getLongitudeE6() +( (((GeoPoint)mPoints.get(mPoints.size()-1)).getLongitudeE6() - ((GeoPoint)mPoints.get(0)).getLongitudeE6())/2);
				
				// The centre is the midpoint of the first and last points, not of the whole route.
				// A first latitude of 10000000 and a last of 12000000 give 10000000 + 2000000/2 =
				// 11000000.
				GeoPoint center = new GeoPoint(centerLat, centerLng);
				
				MapController mc = map.getController();
				
				mc.animateTo(center);
				// The zoom level is fixed at 12 whatever the route's length.
				mc.setZoom(12);
				
		   }
		
    }
    
    public boolean draw(Canvas canvas, MapView mv, boolean shadow, long when) 
    {
    	super.draw(canvas, mv, shadow);
    	// An empty route leaves mPoints null and has nothing to draw.
    	if(mPoints != null)
    		drawPath(mv, canvas);
    	// Returning true asks the map to keep redrawing this overlay.
    	return true;
    }
    
    public void drawPath(MapView mv, Canvas canvas) 
    {
        int x1 = -1, y1 = -1, x2 = -1, y2 = -1;
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
 
		Point point = new Point();
		// The start marker is placed at the first point.
		mv.getProjection().toPixels((GeoPoint) mPoints.get(0), point);
		x2 = point.x;
		y2 = point.y;
		paint.setColor(Color.GREEN);
		// The offsets of 10 and 20 pixels place the bitmap so its lower part sits on the point.
		canvas.drawBitmap(bmp1, x2-10,y2-20, paint);
		for (int i = 0; i < mPoints.size(); i++) 
		{         	
			paint.setColor(Color.RED);
			Point point1 = new Point();
			mv.getProjection().toPixels((GeoPoint) mPoints.get(i), point1);
			x2 = point1.x;
			y2 = point1.y;
			// The first point has no previous point, so lines start from the second one and join
			// each point to the one before it.
			if (i > 0) 
			{
			    canvas.drawLine(x1, y1, x2, y2, paint);
			}
			x1 = x2;
			y1 = y2;
	    		 
		}
		// After the loop, x2 and y2 hold the last point, so the end marker is drawn there.
		canvas.drawBitmap(bmp2, x2-10,y2-20, paint);
    }

    public boolean onTap(GeoPoint p, MapView mapView)  
	{ 
    	boolean tapped = false;
    	
    	Point pt = mapView.getProjection().toPixels(p, null);

    	
    	View view = panel.getView();
    	  Geocoder gcd = new Geocoder(activity.getApplicationContext(),
                  Locale.getDefault());
    	  

    	  List<Address> addresses;
		try {
			// GeoPoint holds microdegrees, so dividing by 1E6 gives the degrees the Geocoder
			// expects; only one result is asked for.
			addresses = gcd.getFromLocation(p.getLatitudeE6()/1E6, p.getLongitudeE6()/1E6,
			          1);
			  // With no result the popup still opens but keeps its earlier text. The locality goes
			  // into the view with id latitude, and the admin area into the one with id longitude.
			  if (addresses.size() > 0)
			  {
				  TextView lat = (TextView) view.findViewById(R.id.latitude);
				  lat.setText(addresses.get(0).getLocality());
				  TextView lon = (TextView) view.findViewById(R.id.longitude);
				  lon.setText(addresses.get(0).getAdminArea());
			  }
			// A tap in the lower half puts the popup at the top, and a tap in the upper half puts
			// it at the bottom. With a height of 800 and y = 500, 1000 > 800 gives the top.
			panel.show(pt.y*2 > mapView.getHeight());
	    	tapped = true;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
    	
    	// It stays false only when the Geocoder throws, and then no popup is shown.
    	return tapped;
    	
	}
    
    /* Popup shown over the map with the locality and admin area
     * of the tapped point; a click on it hides it again.
     */

    class PopupPanel {

        View popup;
        boolean isVisible = false;
        
    	PopupPanel(int layoutResId) {
    		
    		ViewGroup parent = (ViewGroup) map.getParent();
    		// With attachToRoot set to false, the view is only inflated here and is added to the
    		// parent later, in show.
    		popup = activity.getLayoutInflater().inflate(layoutResId, parent, false);
    		popup.setOnClickListener(new View.OnClickListener() {
		 		public void onClick(View v) {
		 			hide();
		 		}
		 	});		 	
    	}
    	
    	View getView() {return(popup);}
    	
        /* place the popup at the top or bottom of the map's parent */

    	void show(boolean alignTop) {
    		
    		
    		
    		// These RelativeLayout params only take effect when the map's parent is a
    		// RelativeLayout.
    		RelativeLayout.LayoutParams params =
    			new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT);
    		
    		if(alignTop) {
    			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    			// Pixel margins keep the popup 20 from the top edge or 60 from the bottom edge.
    			params.setMargins(0, 20, 0, 0);
    		}
    		else {
    			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    			params.setMargins(0, 0, 0, 60);
    		}
    		
    		// Removing the popup first matters, because a view that already has a parent cannot be
    		// passed to addView again.
    		hide();
    		ViewGroup parent = (ViewGroup)map.getParent();
    		parent.addView(popup, params);
    		isVisible = true;
    	}
    	
    	void hide() {

    		if(isVisible) {
    			
    			// The flag is cleared before removal, so a second hide does nothing.
    			isVisible = false;
    			((ViewGroup)popup.getParent()).removeView(popup);
    
    		}
    	}
    }
}
