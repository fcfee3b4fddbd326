/*
 * Shows the user's saved favourites in one list with a section each for exhibitors, speakers and
 * schedule items. onCreate finds the screen's configuration from the "linkedScreen" extra, chooses
 * the window title features, and then fills the custom title with either an asset image or text.
 * Each of the three stored favourite files is read from the device. A non-empty file is parsed
 * into its shared list in Constants, and that list backs the adapter added as a section of the
 * single SectionedAdapter. Sections appear in the order Exhibitors, Speakers, Schedule, and a kind
 * with no stored data gets no section at all.
 */
package com.template.demo;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.adapter.SectionedAdapter;
import com.template.adapter.favoriteExhibitorAdapter;
import com.template.adapter.favoriteScheduleAdapter;
import com.template.adapter.favoriteSpeakerAdapter;
import com.template.bean.ScreenBean;
import com.template.bean.SpeakerBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;

public class GroupListActivity extends ListActivity
{
	SpeakerBean					spBean;
	String						name;
	Bundle						bundle	= null;
	ScreenBean					screenBean;
	private boolean				titleFlag	= false;
	/**
	 * This adapter only supplies the section header views. It reuses a recycled header when one is
	 * passed in and otherwise inflates R.layout.header, so every recycled header must be a
	 * TextView for the cast to hold.
	 */
	SectionedAdapter			adapter		= new SectionedAdapter()
											{
												@Override
												protected View getHeaderView (String caption, int index, View convertView, ViewGroup parent)
												{
													TextView result = (TextView) convertView;
													if (convertView == null)
													{
														result = (TextView) getLayoutInflater().inflate (R.layout.header, null);
													}
													result.setText (caption);

													return (result);
												}
											};

	@Override
	public void onCreate (Bundle icicle)
	{
		super.onCreate (icicle);
		bundle = getIntent ().getExtras ();
		// The intent must carry extras or this line throws. A missing key reads as 0.
		int linkedScreen = bundle.getInt ("linkedScreen");
		getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		screenBean = CommonFunctions.returnScreenObject (String.valueOf (linkedScreen));
		// Window features must be requested before setContentView, or Android throws, so the title
		// choice has to be made first.
		if (screenBean.isHasTitle ())
		{
			requestWindowFeature (Window.FEATURE_CUSTOM_TITLE);
			titleFlag = true;
		}
		else
			requestWindowFeature (Window.FEATURE_NO_TITLE);

		setContentView (R.layout.section_list);
		if (titleFlag)
		{
			// The custom title layout can only be set after setContentView, and the title views
			// looked up below live in it.
			getWindow ().setFeatureInt (Window.FEATURE_CUSTOM_TITLE, R.layout.title);
			if (!screenBean.getTitlebackgroundImage ().equalsIgnoreCase (""))
			{
				ImageView titleImg = (ImageView) findViewById (R.id.titleImage);
				titleImg.setVisibility (View.VISIBLE);
				try
				{
					// The asset path is the density folder prefix plus the configured name exactly
					// as given, with no extension added.
					InputStream in = getResources ().getAssets ().open (Constants.densityFolder + screenBean.getTitlebackgroundImage ());
					Drawable drawable = Drawable.createFromStream (in, null);
					in.close ();
					titleImg.setImageDrawable (drawable);
				}
				catch (IOException e)
				{
					// On a read failure the title image view stays visible but empty.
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
		LinearLayout linearLayout = (LinearLayout) findViewById (R.id.groupLinear);
		linearLayout.setBackgroundColor (Color.WHITE);
		ListView lView = (ListView) findViewById (android.R.id.list);
		lView.setScrollbarFadingEnabled (true);
		lView.setSmoothScrollbarEnabled (true);

		// Favorite exhibitors
		String srcIn = CommonFunctions.readFromDevice (getApplicationContext (), Constants.favExhibitorFile);
		// An empty file means nothing of this kind is saved, so the section is skipped.
		if (srcIn.length () != 0)
		{
			// The parser fills Constants.favExhibitorList, which the adapter then reads, so
			// parsing must happen before the adapter is built.
			JsonParser.parseFavoriteExhibitors (srcIn);
			favoriteExhibitorAdapter eAdapter = new favoriteExhibitorAdapter (this, Constants.favExhibitorList);
			adapter.addSection ("Exhibitors", eAdapter);
		}
		srcIn = CommonFunctions.readFromDevice (getApplicationContext (), Constants.favSpeakerFile);
		if (srcIn.length () != 0)
		{
			JsonParser.parseFavoriteSpeakers (srcIn);
			favoriteSpeakerAdapter spAdapter = new favoriteSpeakerAdapter (this, Constants.favSpeakerList);
			adapter.addSection ("Speakers", spAdapter);

		}
		srcIn = CommonFunctions.readFromDevice (getApplicationContext (), Constants.favScheduleFile);
		if (srcIn.length () != 0)
		{
			JsonParser.parseFavoriteSchedule (srcIn);
			favoriteScheduleAdapter sAdapter = new favoriteScheduleAdapter (this, Constants.favScheduleList);
			adapter.addSection ("Schedule", sAdapter);
		}

		// The adapter is set even when no section was added, in which case the list shows nothing.
		setListAdapter (adapter);
	}

	@Override
	protected void onStart ()
	{
		super.onStart ();
	}

	@Override
	protected void onStop ()
	{
		super.onStop ();
	}
}
