/*
 * Shows a schedule list for a calendar screen. After finding the ScreenBean through the
 * "linkedScreen" extra, it sets the title and background and adds a ListView to the layout. It
 * then reads the stored schedule text from the device and parses it through JsonParser into
 * Constants.scheduleList. That shared list goes, with the screen's first CalendarBean, to
 * CustomCalendarViewAdapter. The options menu is built from the screen's first MenuBean, and each
 * item's id is its action.
 */
package com.template.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.adapter.CustomCalendarViewAdapter;
import com.template.bean.CalendarBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScheduleBean;
import com.template.bean.ScreenBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CalenderViewActivity extends Activity{
	
	Bundle bundle = null;
	private boolean titleFlag = false;
	ScreenBean screenBean;
	ScheduleBean scheduleBean;
	long lnsTime = 0, lneTime = 0;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        
	        try{
	        bundle = getIntent().getExtras();
	        
	        int linkedScreen = bundle.getInt("linkedScreen");
	       
	        screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
	        
	        // Read before any window feature is requested. An empty calendar list throws here, and
	        // the outer catch leaves the activity with no content view.
	        CalendarBean calendarBean = screenBean.getCalendarBeansList().get(0);
	        
	        // Window features must be requested before setContentView, which is why this check
	        // comes first.
	        if(screenBean.isHasTitle()){
	        	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        	titleFlag = true;
	        }else {
	        	requestWindowFeature(Window.FEATURE_NO_TITLE);
				
			}
	        
	        setContentView(R.layout.cal_layout);
	        
	        LinearLayout TemplateLinearLayout = ( LinearLayout)findViewById(R.id.linearLayout);
	        
	        if(titleFlag){
	   		   // The title layout is set only after setContentView; the image branch shows
	   		   // titleImage and the text branch shows titleText instead.
	   		   getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	   		  
	   		   // The title image path is prefixed with densityFolder and gets ".png" appended.
	   		   if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
	   			   ImageView titleIV = ( ImageView)findViewById(R.id.titleImage);
	   			   titleIV.setVisibility(View.VISIBLE);
	   			   
	   			   Drawable drawable = null;
					try {
						InputStream in = getResources().getAssets().open(Constants.densityFolder+screenBean.getTitlebackgroundImage() + ".png");
						drawable = Drawable.createFromStream(in, null);
						in.close();
						titleIV.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
	   		   }
	   		   else{
	   			   TextView titleTV = ( TextView)findViewById(R.id.titleText);
	   			   titleTV.setVisibility(View.VISIBLE);
	   			   
	   			   CommonFunctions.setTitle(screenBean, CalenderViewActivity.this);
	   		   }
	   	    }
	        
	        
	        // A colour wins over an image. When only an image is configured, the layout gets a
	        // plain white background instead of that image.
	        if(!screenBean.getBackgroundColor().equalsIgnoreCase("")){
	        	TemplateLinearLayout.setBackgroundColor(Color.parseColor(screenBean.getBackgroundColor()));
	        }
	        else if(!screenBean.getBackgroundImg().equalsIgnoreCase("")){
	        		TemplateLinearLayout.setBackgroundColor(Color.WHITE);
	        	
			}
	        
	        ListView listView = new ListView(this);
	        // A cache colour hint of 0 (transparent) keeps the list from drawing a solid colour
	        // over the layout background while scrolling.
	        listView.setCacheColorHint(0);
	        listView.setScrollbarFadingEnabled(true);
			listView.setSmoothScrollbarEnabled(true);		
			
			TemplateLinearLayout.addView(listView);
	        
	        if(titleFlag){
	   		   getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	   		  
	   		   if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
	   			   ImageView titleIV = ( ImageView)findViewById(R.id.titleImage);
	   			   titleIV.setVisibility(View.VISIBLE);
	   			   
	   			   Drawable drawable = null;
					try {
						InputStream in = getResources().getAssets().open(Constants.densityFolder+screenBean.getTitlebackgroundImage() + ".png");
						drawable = Drawable.createFromStream(in, null);
						in.close();
						titleIV.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
	   		   }
	   		   else{
	   			   TextView titleTV = ( TextView)findViewById(R.id.titleText);
	   			   titleTV.setVisibility(View.VISIBLE);
	   			   
	   			   CommonFunctions.setTitle(screenBean, CalenderViewActivity.this);
	   		   }
	   	    }
	        
	        // An empty result skips parsing, so the adapter is built from whatever
	        // Constants.scheduleList already holds, possibly entries from an earlier parse.
	        String schRes = CommonFunctions.readFromDevice(Constants.context,
					Constants.scheduleUrl);

			if (schRes.length() != 0) {
				
				 JsonParser.parseSchedule(schRes);
				

			}
			// The adapter gets the item count, the shared schedule list, the calendar settings and
			// the ListView it serves.
			CustomCalendarViewAdapter adaptor = new CustomCalendarViewAdapter(Constants.scheduleList.size(), CalenderViewActivity.this, Constants.scheduleList,calendarBean,listView);
			listView.setAdapter(adaptor);
			
			// Taps on schedule rows have no effect.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
				}
			});

	        
	        }catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        try{
	            // Only the screen's first MenuBean supplies items, and each item's id is set to
	            // its action value.
	            if (screenBean.isHasMenu()) {
	                
	                MenuBean menuBean = screenBean.getMenuBeanList().get(0);
	                ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();

	                  MenuItem[] item = new MenuItem[menuItemBeansList.size()];
	                  for (int i = 0; i < menuItemBeansList.size(); i++) {
	                      MenuItemBean menuItemBean = menuItemBeansList.get(i);
	                      // Group 0, id equal to the action, and order i, so items appear in list
	                      // order.
	                      item[i] = menu.add(0, menuItemBean.getAction(), i, menuItemBean.getItem());
	                      if(!menuItemBean.getIcon().equalsIgnoreCase("")){
	                      	try{
	                    		// Icons are read from the asset root as name plus ".png". A failed
	                    		// load only prints the trace and leaves that item without an icon.
	                    		InputStream in = getResources().getAssets().open(menuItemBean.getIcon()+".png");
	                    		Drawable drawable = Drawable.createFromStream(in, null);
	                    		in.close();
	                    		item[i].setIcon(drawable);
	                         }catch(Exception e){
	                        	 e.printStackTrace();
	                         }	

	                      }
	                 }
	            }
	            
	      }catch(Exception e){
	           e.printStackTrace();
	        }
	        return super.onCreateOptionsMenu(menu);
	    }
	 
}
