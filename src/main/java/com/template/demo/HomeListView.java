/*
 * Builds a home screen of nine fixed tiles from the screen's grid configuration, where tapping a
 * tile opens the screen that tile names. onCreate finds the ScreenBean, sets up the title, and
 * picks spacing values from the display height. It then flattens the first grid's cells, row by
 * row, into tile text, icons and an action array, and sets the background. Next it offers a data
 * update through DBUpdateService, paints the tiles, and attaches their click listeners. The
 * options menu is built from the first MenuBean, with each item's id holding its action, and
 * choosing an item launches a screen the same way a tile does. All of onCreate runs inside one
 * try, so any exception skips every step after it and is only printed.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.GridBean;
import com.template.bean.GridColBean;
import com.template.bean.GridRowBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.service.DBUpdateService;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HomeListView extends Activity
{

	int								topMargins	= 0;
	private int						bottom		= 10;
	private int						left		= 0;
	private Bundle					bundle		= null;
	private int						screenId;
	ScreenBean						screenBean;
	private int						noOfGridCol;
	private int						noOfGridRow;
	private GridRowBean				gridRowBean;
	private GridColBean				gridColBean;
	private ArrayList<GridRowBean>	rowBeansList;
	private ArrayList<GridColBean>	gridColBeansList;
	private int						top			= 0;
	/**
	 * Holds one target screen id per tile position: positions 0 to 4 are the vertical tiles and 5
	 * to 8 the horizontal ones. Unfilled slots stay 0.
	 */
	private int[]					action		= new int [9];
	String							url;
	/**
	 * Gives the next action slot to fill. It advances once for each configured cell in row order.
	 */
	private int						index		= 0;
	private boolean					titleFlag	= false;
	/**
	 * Created only when the update dialog's OK is pressed and read by DownloadReceiver, which gets
	 * results only from the service started at that same moment.
	 */
	private ProgressDialog			mProgressDialog;
	private int						verticalSpacing;
	private int						horizontalSpacing;

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		try
		{
			bundle = getIntent ().getExtras ();
			// A missing "linkedScreen" extra reads as 0. An intent with no extras at all makes
			// this line throw and aborts setup.
			screenId = bundle.getInt ("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject (String.valueOf (screenId));
			// Window features must be requested before setContentView, so the title decision comes
			// first.
			if (screenBean.isHasTitle ())
			{
				requestWindowFeature (Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			}
			else
				requestWindowFeature (Window.FEATURE_NO_TITLE);

			setContentView (R.layout.home_listview);
			WindowManager wm = getWindowManager ();
			Display d = wm.getDefaultDisplay ();
			DisplayMetrics metrics = new DisplayMetrics ();
			d.getMetrics (metrics);

			int deviceWidth = metrics.widthPixels;
			// Only the height is used, to choose one of the spacing bands below.
			int deviceHeight = metrics.heightPixels;
			if (titleFlag)
			{
				getWindow ().setFeatureInt (Window.FEATURE_CUSTOM_TITLE, R.layout.title);
				if (!screenBean.getTitlebackgroundImage ().equalsIgnoreCase (""))
				{
					ImageView titleImg = (ImageView) findViewById (R.id.titleImage);
					titleImg.setVisibility (View.VISIBLE);
					try
					{
						InputStream imageStream = getResources ().getAssets ().open (Constants.densityFolder + screenBean.getTitlebackgroundImage () + ".png");
						Drawable drawable = new BitmapDrawable (getResources (), BitmapFactory.decodeStream (imageStream));
						imageStream.close ();
						titleImg.setImageDrawable (drawable);
					}
					catch (IOException e)
					{
						e.printStackTrace ();
					}
				}
				else
				{
					TextView title = (TextView) findViewById (R.id.titleText);
					title.setVisibility (View.VISIBLE);
					CommonFunctions.setTitle (screenBean, this);
				}
			}
			RelativeLayout linearLayout = (RelativeLayout) findViewById (R.id.homeListViewLinearLayout);
			ArrayList<GridBean> gridBeanList = screenBean.getGridBeansList ();
			ArrayList<String> text = new ArrayList<String> ();
			ArrayList<String> icon = new ArrayList<String> ();
			ArrayList<String> color = new ArrayList<String> ();
			int rows;
			// With no grid configured, action keeps its nine empty slots and no tiles get text or
			// icons.
			if (!gridBeanList.isEmpty ())
			{
				GridBean gridBean = gridBeanList.get (0);
				noOfGridCol = gridBean.getNoOfGridCol ();
				this.noOfGridRow = gridBean.getNoOfGridRow ();
				// There is one slot per grid cell, e.g. 3 columns by 3 rows gives 9, and at least
				// one per tile. Cells are written in row order through index, so the configuration
				// must not list more cells than this. An overflow throws, and the outer catch
				// abandons the rest of setup.
				action = new int [Math.max (9, noOfGridCol * noOfGridRow)];
				// The bands are tested in order, so a height of exactly 320 takes this first
				// branch. For example, a height of 480 falls in the second band and gives
				// topMargins 60, top 25, verticalSpacing 28 and bottom 25. A height above 1280
				// matches no band and keeps the field defaults: bottom 10, everything else 0.
				if (deviceHeight <= 320)
				{
					topMargins = 50;
					verticalSpacing = 28;
					horizontalSpacing = 4;
					bottom = 18;
					left = 10;
					top = 20;
				}
				else if (deviceHeight >= 320 && deviceHeight <= 480)
				{
					topMargins = 60;
					top = 25;
					verticalSpacing = 28;
					bottom = 25;
				}
				else if (deviceHeight > 480 && deviceHeight <= 800)
				{
					topMargins = 90;
					horizontalSpacing = 12;
					verticalSpacing = 60;
					top = 50;
					bottom = 50;
				}
				else if (deviceHeight > 800 && deviceHeight <= 854)
				{
					System.out.println ("IN A");
					topMargins = 90;
					verticalSpacing = 60;
					bottom = 100;
				}
				else if (deviceHeight > 854 && deviceHeight < 1280)
				{
					System.out.println ("IN B " + deviceHeight);
					topMargins = 90;
					top = 60;
					verticalSpacing = 120;
					bottom = 100;
				}
				else if (deviceHeight == 1280)
				{
					System.out.println ("IN C");
					topMargins = 90;
					verticalSpacing = 125;
					bottom = 80;
				}

				if (!gridBean.getGridBackground ().equalsIgnoreCase (""))
				{
				}
				rowBeansList = gridBean.getRowBeans ();
				rows = rowBeansList.size ();
				// With no rows, the text, icon and colour lists stay empty and no tile is filled.
				if (rows > 0)
				{
					for (int i = 0; i < rows; i++)
					{
						gridRowBean = rowBeansList.get (i);
						gridColBeansList = gridRowBean.getGridColBeans ();
						for (int j = 0; j < gridColBeansList.size (); j++)
						{
							gridColBean = gridColBeansList.get (j);
							color.add (gridColBean.getTextColor ());
							text.add (gridColBean.getText ());
							icon.add (gridColBean.getImage ());
							// The lists and action stay parallel, so cell i in row order supplies
							// tile i's label, icon and target. For example, in a 3×3 grid the
							// first cell of the second row is i = 3.
							action [index] = gridColBean.getAction ();
							index++;
						}
					}
				}

			}
			// A background colour takes precedence over a background image. A colour string that
			// Color.parseColor rejects throws, and the outer catch abandons the remaining setup.
			if (!screenBean.getBackgroundColor ().equalsIgnoreCase (""))
			{
				linearLayout.setBackgroundColor (Color.parseColor (screenBean.getBackgroundColor ()));
			}
			else if (!screenBean.getBackgroundImg ().equalsIgnoreCase (""))
			{
				linearLayout.setBackgroundDrawable (CommonFunctions.getDrawableFromAssets (this, Constants.densityFolder + screenBean.getBackgroundImg ()));
			}

			// Offer a data update each time the screen is created
			AlertDialog updateDialog = new AlertDialog.Builder (this).create ();
			updateDialog.setTitle ("Check For Update");
			// The OK button shows a non-cancellable spinner and starts DBUpdateService, passing a
			// receiver so the service can report progress back to this screen.
			updateDialog.setButton ("OK", new DialogInterface.OnClickListener ()
			{
				@Override
				public void onClick (DialogInterface dialog, int which)
				{

					mProgressDialog = new ProgressDialog (HomeListView.this);
					mProgressDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setMessage ("Updating...");
					mProgressDialog.setCancelable (false);
					mProgressDialog.show ();
					Intent intent = new Intent (Constants.context, DBUpdateService.class);
					mProgressDialog.show ();
					// The Handler is created on the UI thread here, so DownloadReceiver's
					// callbacks run on that thread and may touch the dialog.
					intent.putExtra ("receiver", new DownloadReceiver (new Handler ()));
					startService (intent);

				}
			});
			updateDialog.show ();

			// These five vertical containers hold tile positions 0 to 4, and the four horizontal
			// containers below hold positions 5 to 8.
			final LinearLayout  vL1 = (LinearLayout)findViewById (R.id.vL1);
			final LinearLayout  vL2 = (LinearLayout)findViewById (R.id.vL2);
			final LinearLayout  vL3 = (LinearLayout)findViewById (R.id.vL3);			
			final LinearLayout  vL4 = (LinearLayout)findViewById (R.id.vL4);
			final LinearLayout  vL5 = (LinearLayout)findViewById (R.id.vL5);

			final LinearLayout  hL1 = (LinearLayout)findViewById (R.id.hL1);
			final LinearLayout  hL2 = (LinearLayout)findViewById (R.id.hL2);
			final LinearLayout  hL3 = (LinearLayout)findViewById (R.id.hL3);
			final LinearLayout  hL4 = (LinearLayout)findViewById (R.id.hL4);

			// One decoded drawable is shared by all five containers. A missing asset throws
			// IOException, which skips icon loading and every click listener.
			InputStream imageStream = getResources ().getAssets ().open (Constants.densityFolder + "icon_box.png");
			Drawable drawable = new BitmapDrawable (getResources (), BitmapFactory.decodeStream (imageStream));
			imageStream.close ();
			vL1.setBackgroundDrawable (drawable);
			vL2.setBackgroundDrawable (drawable);
			vL3.setBackgroundDrawable (drawable);
			vL4.setBackgroundDrawable (drawable);
			vL5.setBackgroundDrawable (drawable);
			

			 // The same variables are reused to load the second frame image for the horizontal
			 // containers.
			 imageStream = getResources ().getAssets ().open (Constants.densityFolder + "bottom_box.png");
			 drawable = new BitmapDrawable (getResources (), BitmapFactory.decodeStream (imageStream));
			 imageStream.close ();
			hL1.setBackgroundDrawable (drawable);
			hL2.setBackgroundDrawable (drawable);
			hL3.setBackgroundDrawable (drawable);
			hL4.setBackgroundDrawable (drawable);
			
			final ImageView  v1 = (ImageView)findViewById (R.id.v1);
			final ImageView  v2 = (ImageView)findViewById (R.id.v2);
			final ImageView  v3 = (ImageView)findViewById (R.id.v3);			
			final ImageView  v4 = (ImageView)findViewById (R.id.v4);
			final ImageView  v5 = (ImageView)findViewById (R.id.v5);

			final ImageView  h1 = (ImageView)findViewById (R.id.h1);
			final ImageView  h2 = (ImageView)findViewById (R.id.h2);
			final ImageView  h3 = (ImageView)findViewById (R.id.h3);
			final ImageView  h4 = (ImageView)findViewById (R.id.h4);
			
			final TextView v11 = (TextView)findViewById (R.id.v11);
			final TextView v22 = (TextView)findViewById (R.id.v22);
			final TextView v33 = (TextView)findViewById (R.id.v33);			
			final TextView v44 = (TextView)findViewById (R.id.v44);
			final TextView v55 = (TextView)findViewById (R.id.v55);
			
			final TextView h11 = (TextView)findViewById (R.id.h11);
			final TextView h22 = (TextView)findViewById (R.id.h22);
			final TextView h33 = (TextView)findViewById (R.id.h33);			
			final TextView h44 = (TextView)findViewById (R.id.h44);
			
			
				// Each icon name gets ".png" appended under the density folder. Any missing icon
				// aborts the loop and leaves every tile without a listener. Cells beyond the ninth
				// match no case, so they get no tile, although their action was still stored.
				for (int i = 0; i < icon.size (); i++)
				{
					imageStream = getResources ().getAssets ().open (Constants.densityFolder + icon.get (i) + ".png");
					drawable = new BitmapDrawable (getResources (), BitmapFactory.decodeStream (imageStream));
					imageStream.close ();
					// The position picks the tile. For example, i = 6 lands on h2 with label h22.
					switch (i)
					{
						case 0:
		
							v1.setBackgroundDrawable (drawable);
							v11.setText (text.get (i));
							break;
						case 1:
							v2.setBackgroundDrawable (drawable);
							v22.setText (text.get (i));
							break;
						case 2:
							v3.setBackgroundDrawable (drawable);
							v33.setText (text.get (i));
							break;
						case 3:
							v4.setBackgroundDrawable (drawable);
							v44.setText (text.get (i));
							break;
						case 4:
							v5.setBackgroundDrawable (drawable);
							v55.setText (text.get (i));
							break;
						case 5:
							h1.setBackgroundDrawable (drawable);
							h11.setText (text.get (i));
							break;
						case 6:
							h2.setBackgroundDrawable (drawable);
							h22.setText (text.get (i));
							break;
						case 7:
							h3.setBackgroundDrawable (drawable);
							h33.setText (text.get (i));
							break;
						case 8:
							h4.setBackgroundDrawable (drawable);
							h44.setText (text.get (i));
							break;
					}
				}
				// Each tile reads its action slot when tapped. A tile with no configured cell holds
				// action 0, which names no screen to open, so tapping it does nothing.
				vL1.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							// The template id is looked up from the position's screen id, and both
							// go to startNewActivity. The listeners that follow repeat this for
							// positions 1 to 8.
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [0]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [0]);
					
					}
				});
				
				vL2.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [1]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [1]);
					
					}
				});
				
				vL3.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [2]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [2]);
					
					}
				});

				vL4.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [3]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [3]);
					
					}
				});

				vL5.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [4]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [4]);
					
					}
				});
				// The horizontal containers map to action positions 5 through 8 in order.
				hL1.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [5]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [5]);
					
					}
				});
				hL2.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [6]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [6]);
					
					}
				});
				
				hL3.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [7]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [7]);
					
					}
				});
				
				hL4.setOnClickListener (new OnClickListener ()
				{
					@Override
					public void onClick (View v)
					{

					
							int templateId = CommonFunctions.getTemplateId (String.valueOf (action [8]));
							CommonFunctions.startNewActivity (HomeListView.this, templateId, action [8]);
					
					}
				});
		}

		catch (Exception e)
		{
			e.printStackTrace ();
		}
	}

	/**
	 * Each menu item uses its action as its id and its list index as its order, which lets
	 * onOptionsItemSelected recover the target screen straight from the item id.
	 */
	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		try
		{
			if (screenBean.isHasMenu ())
			{
				// Only the first MenuBean is used. If hasMenu is true but the list is empty,
				// get(0) throws and the outer catch leaves the menu with no added items.
				MenuBean mBean = screenBean.getMenuBeanList ().get (0);
				ArrayList<MenuItemBean> mItemBeansList = mBean.getMenuItemBeansList ();
				MenuItem [] mItems = new MenuItem [mItemBeansList.size ()];
				for (int i = 0; i < mItemBeansList.size (); i++)
				{
					MenuItemBean mItemBean = mItemBeansList.get (i);
					mItems [i] = menu.add (0, mItemBean.getAction (), i, mItemBean.getItem ());
					if (!mItemBean.getIcon ().equalsIgnoreCase (""))
					{
						try
						{
							// Menu icons are opened from the asset root without the density
							// folder. A failure here is caught per item, so the remaining items
							// are still added.
							InputStream imageStream = getResources ().getAssets ().open (mItemBean.getIcon () + ".png");
							Drawable drawable = new BitmapDrawable (getResources (), BitmapFactory.decodeStream (imageStream));
							imageStream.close ();
							mItems [i].setIcon (drawable);
						}
						catch (Exception e)
						{
							e.printStackTrace ();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
		return super.onCreateOptionsMenu (menu);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		try
		{
			// The item id is the screen id set in onCreateOptionsMenu, so the lookup matches the
			// one the tiles use.
			int action = item.getItemId ();
			int templateId = CommonFunctions.getTemplateId (String.valueOf (action));
			CommonFunctions.startNewActivity (this, templateId, action);
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
		return super.onOptionsItemSelected (item);
	}

	@Override
	protected void onStart ()
	{
		super.onStart ();
		// Starts an analytics session that onStop ends, so the two calls stay paired across each
		// visible period.
		FlurryAgent.onStartSession (this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop ()
	{
		super.onStop ();
		FlurryAgent.onEndSession (this);
	}

	/**
	 * Turns service progress reports into updates on the spinner dialog created when the update
	 * was confirmed.
	 */
	private class DownloadReceiver extends ResultReceiver
	{
		public DownloadReceiver (Handler handler)
		{
			super (handler);
		}

		@Override
		protected void onReceiveResult (int resultCode, Bundle resultData)
		{
			super.onReceiveResult (resultCode, resultData);
			// Only UPDATE_PROGRESS results are handled, and any other code is ignored. For
			// example, progress 40 updates the dialog and leaves it open, while 100 dismisses it.
			if (resultCode == DBUpdateService.UPDATE_PROGRESS)
			{
				// A result with no "progress" entry reads as 0 and leaves the dialog open.
				int progress = resultData.getInt ("progress"); // get the
																// progress
				mProgressDialog.setProgress (progress);

				if (progress == 100)
				{
					mProgressDialog.dismiss ();
				}
			}
		}
	}
}
