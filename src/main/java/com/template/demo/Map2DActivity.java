package com.template.demo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Screen that shows the first file of the floor map folder as a 600 by 600 image inside a WebView,
 * with a custom or no title.
 */
public class Map2DActivity extends Activity {
	ScreenBean screenBean;
	String source;
	WebView webView;
	Bundle bundle;
	
	// boolean flag of hasTitle
	private boolean titleFlag = false; 
	String Value = "0";
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	       try {
				
				// Get the value of linked Screen
			  bundle = getIntent().getExtras();
			  // getInt returns 0 if "linkedScreen" is absent. A null bundle throws, and the outer
			  // catch ends onCreate.
			  int linkedScreen = bundle.getInt("linkedScreen");

	 // Get the screenBean for current screen having this id
		    screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
   // Add custom title to the window if hasTitle is true
		     
   if (screenBean.isHasTitle()) {
       // Must run before setContentView(webView) below, or the window throws.
       requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	   titleFlag = true;
   } else {
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
	     
			//creating Webview
			webView = new WebView(this);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			String fileName = "";
			// build the path of the floor map folder
			source = "file://" + Constants.path + fileName;
			source = Constants.path + Constants.floorList_PATH;
			try {
				File f = new File(source);
				// listFiles returns null for a missing folder and an empty array for an empty one.
				// Either way list[0] throws, source keeps the folder path, and the page still
				// loads. The order of entries is whatever the file system returns.
				File list[] = f.listFiles();
				System.out.println("file.listFiles() :" + f.listFiles());
					source = "file://" + list[0].getAbsolutePath();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The image is wrapped in a minimal HTML page so the built-in zoom controls set
				// above apply to it.
				webView.loadDataWithBaseURL("fake://why/o/why/is/this/needed",
				"<html><body> <img  width=" + '"' + 600 + '"' + " height="	+ '"' + 600+ '"' + " src=" + '"'+ source + '"' + ">"	+ "</body>","text/html", "UTF-8", "");

			// setting Content View to WebView
			setContentView(webView);
			
	// if hasTitle is true then set the title Icon and 
			// set the title otherwise not
			
			if (titleFlag) {
				
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);

				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);
					try {
						// Here the title image is read from Constants.densityFolder with ".png"
						// appended.
						InputStream in = getResources().getAssets().open(
						Constants.densityFolder + screenBean.getTitlebackgroundImage() + ".png");
						Drawable drawable = Drawable.createFromStream(in, null);
						in.close();
						imageView.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					TextView textView = (TextView) findViewById(R.id.titleText);
					textView.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean, Map2DActivity.this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

// this method is called for creating the option menu on 
	// calling or pressing menu key
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
	// Any exception, such as an empty menu list, only skips the custom items. The default menu is
	// still returned.
	try {
			// if hasMenu is true in screenBean
			if (screenBean.isHasMenu()) {

                // Get the menuBeanList from screenBean
				ArrayList<MenuBean> menuBeansList = screenBean.getMenuBeanList();
	             // Get the menuBean from this menuBeanList
				MenuBean menuBean = menuBeansList.get(0);

	          
				// Get the list of menuItemBean from this menuBean
				ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();

				// menuItem is the array of menu item
				MenuItem menuItem[] = new MenuItem[menuItemBeansList.size()];

				for (int i = 0; i < menuItemBeansList.size(); i++) {

					// Get the MenuItemBean
					MenuItemBean menuItemBean = menuItemBeansList.get(i);

					// add menu item to the menu
					menuItem[i] = menu.add(Menu.NONE,menuItemBean.getAction(),i,menuItemBean.getItem());

					// Icon names get ".png" appended and load from the assets root. A failure only
					// loses the icon; the item stays.
					if (!menuItemBean.getIcon().equalsIgnoreCase("")) {
						try {
							InputStream in = getResources().getAssets().open(
							menuItemBean.getIcon() + ".png");
							Drawable drawable = Drawable.createFromStream(in, null);
							in.close();
							menuItem[i].setIcon(drawable);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
		}
  }catch (Exception e) {
	e.printStackTrace();
}
		return super.onCreateOptionsMenu(menu);
	}

	// this method is called when option is selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
       try {
			// Get the id of selected menuItem as a action
		int action = item.getItemId();
	    
	   // get the templateId and start new activity based on this action
		int templateId = CommonFunctions.getTemplateId(String.valueOf(action));
			// The item id was set to its action in onCreateOptionsMenu.
			CommonFunctions.startNewActivity(this, templateId, action);
	  } catch (Exception e) {
		e.printStackTrace();
	  }
		return super.onOptionsItemSelected(item);
	}

	/** Flurry API starts here*/
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	/** Flurry API ends here*/
}
