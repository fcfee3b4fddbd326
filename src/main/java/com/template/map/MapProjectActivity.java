/*
 * Shows a configured place on a Google map and fetches a road route to it. The screen
 * configuration is found through the intent's "linkedScreen" extra; it supplies the title, the map
 * key, the address and the menu. onCreate geocodes the address, centres and marks the first match,
 * and picks a route start from the last known location or from location updates. A background
 * thread downloads the route from RoadProvider and signals mHandler, which swaps every overlay for
 * a MapOverlay of the road. Menu items carry screen ids, which onOptionsItemSelected maps to the
 * next activity to start.
 */
package com.template.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.template.bean.MapViewBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.demo.ButtonActivity;
import com.template.demo.FirstActivity;
import com.template.demo.FormViewActivity;
import com.template.demo.GalleryActivity;
import com.template.demo.GridActivity;
import com.template.demo.ListViewActivity;
import com.template.demo.Map2DActivity;
import com.template.demo.TextActivity;
import com.template.demo.WebViewActivity;
import com.template.util.CommonFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapProjectActivity extends MapActivity
{
	/**
	 * Built in code from the configured map key and added to relativeLayout, not inflated from the
	 * layout.
	 */
	MapView mapView;

	RelativeLayout relativeLayout;
	ScreenBean screenBean;
	private Bundle bundle;

	/**
	 * Set only when geocoding finds a match; MyMapOverlay's constructor reads it, so it must be
	 * assigned before that overlay is built.
	 */
	GeoPoint p;

	// The map's fixed coordinates stand for the place and the route start until a match or a
	// location replaces them.
	double lat = 1.283874, longi = 103.859247;

	Location location;
	LocationManager locationManager;

	String bestProvider;
	Geocoder geocoder;

	private boolean titleFlag = false;

	/**
	 * Route start; replaced by the last known location in onCreate or by each fix delivered to
	 * listener.
	 */
	double fromLat = 1.283874, fromLon = 103.859247;

	private Road mRoad;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		MapViewBean mapbean;
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras with an int "linkedScreen"; its string form is
		// the key for the screen lookup.
		bundle = getIntent().getExtras();

		int linkedScreen = bundle.getInt("linkedScreen");
		screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
		ArrayList<MapViewBean> mapbeanlist = screenBean.getMapviewBean();
		// Only the first map bean is used, so the list must not be empty.
		mapbean = mapbeanlist.get(0);

		/// TO CHECK WHETHER TITLE HAS TO BE SET OR NOT
		if(screenBean.isHasTitle())
		{
			// Window features must be requested before setContentView, which is why the title
			// choice comes first.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			titleFlag = true;
		}
		else
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		if(titleFlag)
		{
			// The custom title layout can only be set after setContentView.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
			R.layout.title);
			// A non-empty image name shows an asset image named name + ".png"; an empty one shows
			// the text title instead.
			if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
			{
				ImageView imageView = (ImageView) findViewById(R.id.titleImage);
		        imageView.setVisibility(View.VISIBLE);
				try {
					InputStream ims = getResources().getAssets().open(
							screenBean.getTitlebackgroundImage() + ".png");
					Drawable drawable = Drawable.createFromStream(ims,
							null);
					ims.close();
					imageView.setImageDrawable(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else
			{
				TextView textView = (TextView) findViewById(R.id.titleText);
				textView.setVisibility(View.VISIBLE);
				CommonFunctions.setTitle(screenBean, this);
			}
		}

		relativeLayout = (RelativeLayout) findViewById(R.id.mainlayout);
		mapView = new MapView(this, mapbean.getMapKey());

		mapView.setBuiltInZoomControls(true);
		mapView.setClickable(true);
		relativeLayout.addView(mapView);
		/**
		 * Obtains the Location Manager
		 */
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();

		/**
		 * Gets the Best Provider (If it is GPS or Network provider)
		 */
		bestProvider = locationManager.getBestProvider(criteria, false);

		/**
		 * If the best provider is found out, then its last known location is read
		 */
		if(bestProvider !=null)
			location = locationManager.getLastKnownLocation(bestProvider);

		geocoder = new Geocoder(this, Locale.getDefault());

		Geocoder gc = new Geocoder(this, Locale.getDefault());

		MapController mapController = mapView.getController();
		mapController.setZoom(17);

		try {
			// Up to five matches are asked for; the first one places the marker and the destination.
			List<Address> addresses = gc.getFromLocationName(mapbean.getAddress(), 5);
			// Addresses matching the configured place
			if (addresses.size() > 0) {
				lat = addresses.get(0).getLatitude();
				longi = addresses.get(0).getLongitude();
				// GeoPoint takes integer microdegrees, e.g. 1.283874 × 1e6 gives 1283874.
				p = new GeoPoint((int)(lat*1e6), (int) (longi*1e6));

				System.out.println("mapbean.getAddress()="+mapbean.getAddress());
				mapController.animateTo(p);
				//To add the Marker to the MapView
				Drawable marker = getResources().getDrawable(R.drawable.marker);
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
				// Built after p is set, so the marker sits on the first match.
				mapView.getOverlays().add(new MyMapOverlay(marker));
				//To add overlay for the current location

				me = new MyLocationOverlay(this, mapView);
				mapView.getOverlays().add(me);

			} else {
				AlertDialog.Builder adb = new AlertDialog.Builder(this);
				adb.setTitle("Google Map");
				adb.setMessage("Please Provide the Proper Place");
				adb.setPositiveButton("Close", null);
				adb.show();
			}

			//position for route
			if( location != null ) {
				fromLat = location.getLatitude();
				fromLon = location.getLongitude();
				handlerFlag = true;
			} else if( bestProvider != null ) {
				// Zero minimum time and distance asks for every update; each one overwrites
				// fromLat and fromLon through listener.
				locationManager.requestLocationUpdates( bestProvider, 0, 0, listener );
				handlerFlag = true;
			}

			// The download runs off the main thread; the map is only touched later in mHandler, on
			// the main thread.
			new Thread()
			{
				public void run()
				{
					// two points
					if(handlerFlag) {
						// If no address matched, the fixed coordinates are the destination.
						String url = RoadProvider.getUrl(fromLat, fromLon, lat, longi);
						InputStream is = getConnection(url);
						// A failed connection yields null, so no message is sent and the map keeps
						// the marker view.
						if (is != null) {
							mRoad = RoadProvider.getRoute(is);
							mHandler.sendEmptyMessage(0);
						}
					}
				}
			}.start();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the URL is malformed or the connection fails; errors are only printed, so
	 * callers must check for null.
	 */
	private InputStream getConnection( String url )
	{
		InputStream is = null;
		try
		{
			URLConnection conn = new URL(url).openConnection();
			is = conn.getInputStream();
		} catch(MalformedURLException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * change views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage( Message msg ) {
			MapOverlay mapOverlay = new MapOverlay(mRoad, mapView, MapProjectActivity.this);
			List<Overlay> listOfOverlays = mapView.getOverlays();
			// Clearing drops the marker and the my-location overlay, leaving only the route.
			listOfOverlays.clear();
			listOfOverlays.add(mapOverlay);
			mapView.invalidate();
		}
	};

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	private MyLocationOverlay me = null;
	/**
	 * Read by the route thread; it is set before that thread starts.
	 */
	boolean handlerFlag = false;

	LocationListener listener = new LocationListener()
	{
		@Override
		public void onStatusChanged( String provider, int status, Bundle extras ) {}

		@Override
		public void onProviderEnabled( String provider ) {}

		@Override
		public void onProviderDisabled( String provider ) {}

		// A fix that arrives becomes the route start.
		@Override
		public void onLocationChanged(Location location)
		{
			fromLat = location.getLatitude();
			fromLon = location.getLongitude();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			/// TO BUILD THE MENU IF APPLICABLE
			if(screenBean.isHasMenu())
			{
				// Only the first MenuBean is used; each item's action becomes its menu id and its
				// position its order.
				MenuBean menuBean = screenBean.getMenuBeanList().get(0);
				ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();
				MenuItem[] mi = new MenuItem[menuItemBeansList.size()];
				for(int i = 0; i < menuItemBeansList.size(); i++)
				{
					MenuItemBean menuItemBean = menuItemBeansList.get(i);
					mi[i] = menu.add(0, menuItemBean.getAction() ,i, menuItemBean.getItem());
					// A failed icon load is ignored, so the item stays without an icon.
					if(!menuItemBean.getIcon().equalsIgnoreCase(""))
					{
						try
						{
							InputStream ims;
							ims = getResources().getAssets().open(
									menuItemBean.getIcon() + ".png");
						Drawable drawable = Drawable.createFromStream(ims,
								null);
						ims.close();
						mi[i].setIcon(drawable);
						}catch(Exception e){}
					}
				}
			}

		}catch(Exception e){}


		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * To implement the option menu and its feature
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int action;
		Intent intent;

		try
		{
			action  = item.getItemId();
			// getTemplateId turns the item id into a template number that picks the target; most
			// branches pass the id on as "linkedScreen", and unknown numbers do nothing.
			switch(CommonFunctions.getTemplateId(String.valueOf(action)))
			{
				case 13:				/// HOME
					intent =  new Intent(MapProjectActivity.this,FirstActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 14:				/// WEB VIEW
					intent =  new Intent(MapProjectActivity.this,WebViewActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 15:				/// GALLERY VIEW
					intent =  new Intent(MapProjectActivity.this,GalleryActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 17:				/// LIST VIEW
					intent =  new Intent(MapProjectActivity.this,ListViewActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 19:				/// TO TEXT VIEW
					intent =  new Intent(MapProjectActivity.this,TextActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 10:				/// TO GRID VIEW
					intent =  new Intent(MapProjectActivity.this,GridActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 11:				/// FORM
					intent =  new Intent(MapProjectActivity.this,FormViewActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
					break;
				case 12:				/// BUTTON
				{
					intent = new Intent(MapProjectActivity.this, ButtonActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
				}
				break;
				case 16:
					// Opens an SMS view for a fixed number and passes no screen id.
					intent = new Intent(Intent.ACTION_VIEW,Uri.fromParts("sms","12345678",null));
					startActivity(intent);
					break;
				case 23:				/// MAP 2D
				{
					intent = new Intent(MapProjectActivity.this, Map2DActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
				}
				break;
				case 21:				/// MAP VIEW
				{
					// Starts a new instance of this same activity for another map screen.
					intent = new Intent(MapProjectActivity.this, MapProjectActivity.class);
					intent.putExtra("linkedScreen", action);
					startActivity(intent);
				}
				break;
				default:
					break;
			}

		}catch(Exception e)
		{}


		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause()
	{
		// Stops location delivery to listener when the screen leaves the foreground.
		locationManager.removeUpdates(listener);
		super.onPause();
	}

	/**
	 * To set the overlays for the marker and set its parameter
	 */
	class MyMapOverlay extends ItemizedOverlay<OverlayItem>
	{
		/**
		 * Holds the one marker item placed at p.
		 */
		private List<OverlayItem> items = new ArrayList<OverlayItem>();
		private Drawable marker = null;
		private OverlayItem inDrag = null;
		private ImageView dragImage = null;
		private int xDragImageOffset = 0;
		private int yDragImageOffset = 0;
		private int xDragTouchOffset = 0;
		private int yDragTouchOffset = 0;

		public MyMapOverlay(Drawable marker)
		{
			super(marker);

			this.marker = marker;
			dragImage = new ImageView(MapProjectActivity.this);
			dragImage.setImageResource(R.drawable.marker);
			dragImage.setVisibility(View.VISIBLE);

			// Half the marker width and its full height; a 40×60 image gives 20 and 60, its
			// bottom-centre point.
			xDragImageOffset = dragImage.getDrawable().getIntrinsicWidth()/2;
			yDragImageOffset = dragImage.getDrawable().getIntrinsicHeight();

			items.add(new OverlayItem(p, "IN", "India"));
			// populate must follow adding items so the overlay can read size() and createItem.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i)
		{
			return(items.get(i));
		}
		public int size()
		{
			return(items.size());
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow)
		{
			super.draw(canvas, mapView, shadow);
			// Recentres the shared marker's bounds on its point; since it runs after super.draw,
			// the change applies from the next draw.
			boundCenter(marker);
		}

	}

}
