/*
 * Lists the sub-folders found under the floor plan directory on storage and opens Map2DActivity
 * for the folder the user taps. onCreate loads the screen bean from the "linkedScreen" extra, sets
 * the title mode before inflating a blank layout, and reads the folder names into a list. It then
 * adds a ListView built in code. A tap writes "floorplan/" plus the chosen folder name into the
 * shared Constants.floorList_PATH before starting the map screen. The linked screen passed along
 * comes from the first configured row.
 */
package com.template.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.adapter.Gallary_Folders_List_Adapter;
import com.template.bean.ListRowBean;
import com.template.bean.ListViewBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Floor_plan_list_Activity extends Activity {

	ScreenBean screenBean;
	Bundle bundle = null;
	private boolean titleFlag =false;
	ListView listView;
	/**
	 * Target screen number passed to the map screen, rewritten on each tap.
	 */
	private int action;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	try {
		bundle = getIntent().getExtras();
		int linkedScreen = bundle.getInt("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
		
		ArrayList<ListViewBean> listViewBeansList = screenBean.getListViewBeansList();
		// Only the first list view bean is used; its rows supply the target screen.
		final ListViewBean listViewBean = listViewBeansList.get(0);
			
		System.out.println("Gallary_Folders_List_Activity : listViewBeansList.get(0) :" + String.valueOf(listViewBeansList.get(0)));
		if(screenBean.isHasTitle())
		{
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			titleFlag =true;
		}
		else
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.blank_layout);
		if(titleFlag)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
			if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
			{
				
				ImageView imageView = (ImageView)findViewById(R.id.titleImage);
				imageView.setVisibility(View.VISIBLE);
				
				try {
					// The path is the density folder prefix, then the title image name, then
					// ".png". A failed open leaves the image view visible and empty.
					InputStream open = getResources().getAssets().open(  Constants.densityFolder  + screenBean.getTitlebackgroundImage()+".png");
					Drawable drawable = Drawable.createFromStream(open, null);
					open.close();
					imageView.setImageDrawable(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else
			{
				((TextView)findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
				CommonFunctions.setTitle(screenBean, this);
			}			
		}
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
		if(!screenBean.getBackgroundImg().equalsIgnoreCase(""))
		{}
		
		linearLayout.setBackgroundColor(Color.WHITE);
		
		ArrayList<String> image_Folders = new ArrayList<String>();
		try {
		
			// listFiles returns null if this path is not a readable directory. Reading list.length
			// then throws, which is caught below, so the list shows no folders.
			File file = new File(Constants.path+"floorplan");
			File[] list = file.listFiles();
			System.out.println("file.listFiles() :" + file.listFiles());
			
			for(int i=0; i< list.length; i++)
			{
				// Only directories are listed and plain files are skipped. The order is whatever
				// listFiles returns, with no sorting.
				if(list[i].isDirectory() )
				{
					image_Folders.add(list[i].getName());
				}
			}		
		}
		catch (Exception e) {
			e.printStackTrace();
		}			
			
		listView = new ListView(this);
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));
		
		// The adapter gets the folder names, so a row position is also an index into
		// image_Folders.
		listView.setAdapter(new Gallary_Folders_List_Adapter(Floor_plan_list_Activity.this,image_Folders ));
		
		listView.setTextFilterEnabled(true);
		listView.setScrollbarFadingEnabled(true);
		// A cache color hint of 0 is transparent, so scrolling does not paint a solid color over
		// the gradient background.
		listView.setCacheColorHint(0);
		
		listView.setSmoothScrollbarEnabled(true);
		linearLayout.addView(listView);
		final ArrayList<ListRowBean> listRowBeansList= listViewBean.getListRowBeansList();
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Every row uses the first row bean's action. All folders therefore open the same
				// target screen and differ only in the path set next.
				final ListRowBean listRowBean = listRowBeansList.get(0);
				action =  listRowBean.getAction();
				// For example, a folder named "level1" sets the shared path to "floorplan/level1".
				// It is written before the intent is sent.
				Constants.floorList_PATH = "floorplan/" + image_Folders.get(position);
				
				Intent intent = new Intent(Floor_plan_list_Activity.this, Map2DActivity.class);
				intent.putExtra("linkedScreen", action);					
				startActivity(intent);
			}
		});
		
		
	
		}
	catch(Exception e)
	{	
		// Any setup failure is logged with this tag, and the screen keeps whatever views were
		// already added.
		Log.e("Floor_plan_list_Activity : onCreate ()", e.toString());
		e.printStackTrace();
	}
	
}
	
	
	/**
	 * The menu item id is taken as a screen number, both to find its template and to open it.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			
			final int id = item.getItemId();
			int templateId = CommonFunctions.getTemplateId(String.valueOf(id));
			CommonFunctions.startNewActivity(this, templateId, id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return super.onOptionsItemSelected(item);

	}
	protected void onStart() {
	    // Opens an analytics session that onStop closes, one per visible period.
	    super.onStart();
	 
	    // Start Flurry Agent session
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	 /**
	 * Called when the activity stops
	 */
	protected void onStop() {
	    super.onStop();
	 
	    // End Flurry Agent session
	    FlurryAgent.onEndSession(this);
	}
}
