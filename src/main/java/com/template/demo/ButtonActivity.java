/*
 * Builds a screen of buttons from the ScreenBean found through the "linkedScreen" extra, and turns
 * button presses and options-menu picks into new activities. onCreate sets the title mode and the
 * background. It then adds one Button per ButtonBean to a vertical layout and tags each button
 * with its list index as a String. onClick reads that tag back to find the ButtonBean and passes
 * its action to CommonFunctions.startNewActivity. The options menu comes from the screen's first
 * MenuBean, and each item's id is its action, so onOptionsItemSelected can route it the same way;
 * onStart and onStop open and close a FlurryAgent session.
 */
package com.template.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.ButtonBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.InputStream;
import java.util.ArrayList;

public class ButtonActivity extends Activity implements View.OnClickListener{

	private Bundle bundle;
	/**
	 * Filled in onCreate and read again by onClick, so a button's tag index must stay valid for
	 * this list.
	 */
	ArrayList<ButtonBean> buttonBeansList;
	ScreenBean screenBean;
	/**
	 * One shared holder, reassigned on each loop step in onCreate and again on each click.
	 */
	private ButtonBean buttonBean;
	private boolean titleFlag = false;
	/**
	 * Stays null when the screen defines no buttons; otherwise its length equals
	 * buttonBeansList.size().
	 */
	private Button []buttons = null; 

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        try{
        bundle = getIntent().getExtras();
        int linkedScreen = bundle.getInt("linkedScreen");

        screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException, which the outer catch would swallow, leaving the activity
        // without content.
        if(screenBean.isHasTitle()){
        	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        	titleFlag = true;
        }else {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		}
        setContentView(R.layout.button_view);
        
        if(titleFlag){
  		   // The custom title layout is installed only after setContentView;
  		   // CommonFunctions.setTitle then fills it from the screen bean.
  		   getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
  		   CommonFunctions.setTitle(screenBean, ButtonActivity.this);
  	   }
       
        ScrollView buttonScrollView = ( ScrollView)findViewById(R.id.buttonScrollView);
       
        LinearLayout buttonLinearLayout = ( LinearLayout)findViewById(R.id.buttonLinearLayout);
        
        // A colour wins over an image: with a colour "#FFFFFF" and an image "bg", only the colour
        // is applied. A malformed colour makes Color.parseColor throw, and the outer catch then
        // skips all remaining setup.
        if(!screenBean.getBackgroundColor().equalsIgnoreCase("")){
        	buttonScrollView.setBackgroundColor(Color.parseColor(screenBean.getBackgroundColor()));
        }
        else if(!screenBean.getBackgroundImg().equalsIgnoreCase("")){
        		// The image path is densityFolder plus the name, with no extension added here,
        		// unlike the button images below.
        		buttonScrollView.setBackgroundDrawable(CommonFunctions.getDrawableFromAssets(ButtonActivity.this,Constants.densityFolder + screenBean.getBackgroundImg()));
        	
		}
      
	        buttonBeansList = screenBean.getButtonBeansList();
	        int len = buttonBeansList.size();
	        if(len >0 ) {
	        	
	        	buttons = new Button[len];
	        for(int i=0; i<len; i++)
	        {
	        	buttons[i] = new Button(this);
	        	buttonBean = buttonBeansList.get(i);	        	
	        	
	        	LinearLayout ll = new LinearLayout(this);
	        	ll.setOrientation(LinearLayout.VERTICAL);
	        	
	        	DisplayMetrics metrics = new DisplayMetrics();
	        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        	int Width = metrics.widthPixels;
	        	int Height = metrics.heightPixels;
	        		        	
	        	if(Width > 320){
	        		if(Width > 320 && Width <= 480){
	        			buttonBean.getWidth();
	        			buttonBean.getHeight();
	        		}
	        		else if(Width > 480){
	        			
	        			buttonBean.getWidth();
	        			buttonBean.getHeight();
	        		}
	        	}
	        	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
	        	// setMargins takes pixels, so each button gets 40 px above it and small side gaps
	        	// regardless of screen density.
	        	layoutParams.setMargins(5, 40, 10, 5);
	        	
	        	buttons[i].setLayoutParams(layoutParams);	        		        	
	        	// An empty text colour means not set, and the button keeps its default one.
	        	if(!buttonBean.getTextColor().equalsIgnoreCase("")){
	        		buttons[i].setTextColor(Color.parseColor(buttonBean.getTextColor()));
	        	}
	        	buttons[i].setOnClickListener(this);
	        	// the tag holds the button's index in buttonBeansList
	        	buttons[i].setTag(Integer.toString(i));
	        	
	        	// Button images come from the asset root with ".png" appended, for example "home"
	        	// opens "home.png". If loading fails, drawable stays null and
	        	// setBackgroundDrawable(null) leaves the button with no background.
	        	if(!buttonBean.getImage().equalsIgnoreCase("")){
	        		Drawable drawable = null;
	        		try{
	        			InputStream is = getAssets().open(buttonBean.getImage()+".png");	        			
	        			drawable = Drawable.createFromStream(is, null);
	        			is.close();

	        		}catch(Exception ex){
	        			ex.printStackTrace();	        			
	        		}
	        	
	        		
	        		buttons[i].setBackgroundDrawable(drawable);
		        	
				}
	        	
	        	buttonLinearLayout.addView(buttons[i]);	        	
	        	
	        }
	      }
		      
        }catch (Exception e) {
			e.printStackTrace();
		}
       
    }

	@Override
	public void onClick(View v) {
		
		try{
			// The tag was stored as a String, so it is cast and parsed: tag "2" selects the third
			// ButtonBean.
			int id = Integer.parseInt((String)v.getTag());
	           buttonBean = buttonBeansList.get(id);
	                // The template is looked up by the action's string form, and both values go to
	                // startNewActivity to choose and configure the next screen.
	                int templateId = CommonFunctions.getTemplateId(String.valueOf(buttonBean.getAction()));
	            	int action = buttonBean.getAction();
	            	CommonFunctions.startNewActivity(ButtonActivity.this, templateId, action);
	        
		}catch(Exception e){
	           
	        }
		
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
            if (screenBean.isHasMenu()) {
                
                // Only the first MenuBean of the screen is used for the menu.
                MenuBean menuBean = screenBean.getMenuBeanList().get(0);
                ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();

                  MenuItem[] item = new MenuItem[menuItemBeansList.size()];
                  for (int i = 0; i < menuItemBeansList.size(); i++) {
                      MenuItemBean menuItemBean = menuItemBeansList.get(i);
                      // Group 0, item id equal to the action, and order i, so menu order follows
                      // the list order and the id carries the action to onOptionsItemSelected.
                      item[i] = menu.add(0, menuItemBean.getAction(), i, menuItemBean.getItem());
                      if(!menuItemBean.getIcon().equalsIgnoreCase("")){
                      	try{
                    		InputStream is = getResources().getAssets().open(menuItemBean.getIcon()+".png");
                    		Drawable drawable = Drawable.createFromStream(is, null);
                    		is.close();
                    		item[i].setIcon(drawable);
                         }catch(Exception e){
                         }	

                      }
                 }
            }
            
      }catch(Exception e){
           
        }
        // Activity's default returns true, so the menu is shown whenever any items were added.
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            // The item id is the action assigned in onCreateOptionsMenu.
            int action = item.getItemId();
            int templateId = CommonFunctions.getTemplateId(String.valueOf(action));
            CommonFunctions.startNewActivity(ButtonActivity.this, templateId, action);
        }catch(Exception e){
           
        }
        return super.onOptionsItemSelected(item);
    }
	
	@Override
    protected void onStart() {
           super.onStart();
           // Paired with onEndSession in onStop, so each visible period of the activity is one
           // session.
           FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
	
	@Override
    protected void onStop()
    {
           super.onStop();
           FlurryAgent.onEndSession(this);
    }


}
