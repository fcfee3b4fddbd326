/*
 * Shows one screen's text, chosen by the "linkedScreen" id in the intent extras. onCreate sets the
 * title mode, inflates text_view and fills the title as an image or text. It then sets an optional
 * background and adds one centred TextView from the screen's first text bean. The options menu
 * comes from the screen's first menu bean, and choosing an item opens the screen whose action
 * equals the item id.
 */
package com.template.demo;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.bean.TextBean;
import com.template.util.CommonFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TextActivity extends Activity {	
	private TextBean textBean;
	Bundle bundle = null;
	ArrayList<TextBean> textViewBeansList;
	private boolean titleFlag = false;
	/**
	 * Kept as a field so onCreateOptionsMenu can read this screen's menu data.
	 */
	ScreenBean screenBean;
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
 		try{
 		bundle = getIntent().getExtras();
 		// getInt returns 0 when the key is absent; the id is turned into a string for the screen
 		// lookup.
 		int linkedScreen = bundle.getInt("linkedScreen");		
 		screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
		if(screenBean.isHasTitle()){
 			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
 			titleFlag = true;
 		}
 		else{
 			requestWindowFeature(Window.FEATURE_NO_TITLE);
 			titleFlag = false;
 		}
        setContentView(R.layout.text_view);
        ScrollView scrollView = (ScrollView)findViewById(R.id.textScrollView);
		LinearLayout lin = (LinearLayout)findViewById(R.id.linear);
		TextView textview = new TextView(this);
		textview.setGravity(Gravity.CENTER_HORIZONTAL);
		 if(titleFlag){
	 			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	 			// A named title image is loaded from assets. Otherwise the title text view is
	 			// shown and filled by setTitle.
	 			if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
		 			ImageView titleImage = (ImageView) findViewById(R.id.titleImage);
		 			titleImage.setVisibility(View.VISIBLE);
		 			Drawable drawable;
	    			Resources res1 = getResources();
	    
	    			try {
	    				AssetManager am = res1.getAssets();
	    				// The title image name gets ".png" appended.
	    				InputStream is = am.open(screenBean.getTitlebackgroundImage()+".png");
	    				drawable = Drawable.createFromStream(is, null);
	    				is.close();
	    				titleImage.setImageDrawable(drawable);
	    					} catch (IOException e) {
	    						e.printStackTrace();
	    					}
		 		}
		 		else{
		 			TextView titleText = (TextView) findViewById(R.id.titleText);
		 			titleText.setVisibility(View.VISIBLE);
		 			CommonFunctions.setTitle(screenBean, this);
	 			}
		 	
	 		}
		 
		 	if(!screenBean.getBackgroundImg().equalsIgnoreCase("")){
				Drawable drawable = null;
				AssetManager am;
				try {
					am = getAssets();
				
					// The image name gets ".png" appended and no density folder. If opening fails,
					// the drawable stays null and the background is cleared.
					InputStream is = am.open(screenBean.getBackgroundImg()+".png");
					drawable = Drawable.createFromStream(is, null);
					is.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
								
				scrollView.setBackgroundDrawable(drawable);
			}
        textViewBeansList = screenBean.getTextViewBeansList();
        textViewBeansList.size(); 
        	// Only the first text bean is shown. An empty list throws into the outer catch,
        	// leaving the layout without text.
        	textBean=textViewBeansList.get(0);
        	
        	textview.setText(textBean.getText());
        	// The style is applied before the colour, so the bean's colour overrides the style's;
        	// an empty colour means not set and keeps the style's.
        	textview.setTextAppearance(TextActivity.this, R.style.BoldText);
        	if(!textBean.gettextColor().equalsIgnoreCase("")){
        		textview.setTextColor(Color.parseColor(textBean.gettextColor()));
        	}
        	lin.addView(textview);
 		}
 		catch(Exception e)
 		{
 			e.printStackTrace();
 		}
 	}
	@Override
 	public boolean onCreateOptionsMenu(Menu menu) {
		try {
		if(screenBean.isHasMenu()){							
		MenuBean menuBean = screenBean.getMenuBeanList().get(0);
		ArrayList<MenuItemBean> menuItemBeansList= menuBean.getMenuItemBeansList();
		MenuItem [] menuItems = new MenuItem[menuItemBeansList.size()];
							
		for(int i=0;i<menuItemBeansList.size();i++){
									
		MenuItemBean menuItemBean= menuItemBeansList.get(i);
		menuItems[i]= menu.add(0, menuItemBean.getAction(), i, menuItemBean.getItem());
		
		if(!menuItemBean.getIcon().equalsIgnoreCase("")){
								
		// An icon that fails to load is caught per item, so the remaining items are still added.
		try {
		Drawable drawable;
		Resources res1 = getResources();
		AssetManager am = res1.getAssets();
		InputStream is = am.open(menuItemBean.getIcon()+".png");
		drawable = Drawable.createFromStream(is, null);
		is.close();
		menuItems[i].setIcon(drawable);
		} catch (Exception e) {
								
			e.printStackTrace();
		}
		}
		}
		}				} catch(Exception e){
			e.printStackTrace();
		}		
			return super.onCreateOptionsMenu(menu);
		}
 	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		try {
		int itemId = item.getItemId();
		// The item id is used as the action as well, both to look up the template and to pass to
		// startNewActivity.
		int templateId = CommonFunctions.getTemplateId(String.valueOf(itemId));
		CommonFunctions.startNewActivity(TextActivity.this, templateId, itemId);
		}catch(Exception e){
			e.printStackTrace();
		}			
		return super.onOptionsItemSelected(item);
	}
 	
 	/* Override the onStart() and onStop() methods from the activity */

 	@Override
 	protected void onStart() {
 	    super.onStart();
 	    // Initialize Flurry Analytics
 	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
 	   }

 	 @Override
 	 protected void onStop() {
 	     super.onStop();
 	     // Close Flurry Session
 	     FlurryAgent.onEndSession(this);
 	   }
}
