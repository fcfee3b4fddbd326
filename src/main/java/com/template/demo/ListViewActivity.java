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
import com.flurry.android.FlurryAgent;
import com.template.adapter.ListViewAdapter;
import com.template.bean.ListRowBean;
import com.template.bean.ListViewBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Screen that lists the rows of the first ListViewBean of the screen named by the "linkedScreen"
 * extra. Tapping a row or a menu item opens the screen for that item's action.
 */
public class ListViewActivity extends Activity {
	ScreenBean screenBean;
	Bundle bundle = null;
	
	private int action;
	// boolean flag of hasTitle
	private boolean titleFlag = false;
	
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
				// Get the value of linked Screen
			  bundle = getIntent().getExtras();
			  // getInt returns 0 if "linkedScreen" is absent. With no extras at all, bundle is
			  // null and the outer catch ends onCreate, leaving an empty screen.
			  int linkedScreen = bundle.getInt("linkedScreen");
			  
    // Get the screenBean for current screen having this id
			  screenBean = CommonFunctions
				.returnScreenObject(String.valueOf(linkedScreen));

       // Get the first ListViewBean of this screenBean
			ListViewBean listViewBean = screenBean
				.getListViewBeansList().get(0);
			
			// Add custom title to the window if hasTitle is true
			if (screenBean.isHasTitle()) {
				// requestWindowFeature must run before setContentView below or the window throws,
				// so the title choice is made first.
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			
			// Set the Content View to this Activity Screen
			setContentView(R.layout.blank_layout);

		    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		    
		 // backgroundImg of screenBean is not applied
			if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {
				
			}
			// white is always set as the window's background color
			linearLayout.setBackgroundColor(Color.WHITE);
			
			ListView listView = new ListView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
			listView.setLayoutParams(params);
			
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));
			listView.setCacheColorHint(0);
			listView.setScrollbarFadingEnabled(true);
			listView.setSmoothScrollbarEnabled(true);
			linearLayout.addView(listView);
				
	// if hasTitle is true then set the title Icon and 
			// set the title otherwise not
			if (titleFlag) {
				// The custom title layout is applied only after setContentView, once the window
				// decor exists.
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

				// A non-empty title image name is opened from assets with ".png" added and no
				// folder. If it fails to open, the image view stays visible but
				// empty.
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);
					try {
						InputStream in = getResources().getAssets().open(
							screenBean.getTitlebackgroundImage() + ".png");
						Drawable drawable = Drawable.createFromStream(in, null);
						in.close();
						imageView.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					TextView textView = (TextView) findViewById(R.id.titleText);
					textView.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean, ListViewActivity.this);
				}
			}
			
		// The adapter's row count comes from getNoOfListRow, not from the size of the row list
		// used for clicks below.
		ListViewAdapter adaptor = new ListViewAdapter(listViewBean.getNoOfListRow(), this, listViewBean);
			
			listView.setAdapter(adaptor);
			// The title layout was set once above; a second one would cover it. Only a text title
			// has its text set again.
			if (titleFlag && screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
				CommonFunctions.setTitle(screenBean, this);
			} 

			final ArrayList<ListRowBean> listRowBeansList = listViewBean.getListRowBeansList();
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,
					View v, int position, long id) {
					
					// position indexes listRowBeansList directly, so the adapter must show rows in
					// the same order as this list.
					ListRowBean listRowBean = listRowBeansList.get(position);
					action = listRowBean.getAction();
					
					try {
						// get the templateId and start new activity based on this action
						int templateId = CommonFunctions.getTemplateId(String.valueOf(action));
						CommonFunctions.startNewActivity(
								ListViewActivity.this, templateId, action);
						} catch (Exception e) {
							e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// this method create the menu on option selected
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// if hasMenu is true in screenBean; a screen onCreate could not find has no menu
		if (screenBean != null && screenBean.isHasMenu()) {

			// Get the menuBeanList from screenBean
			ArrayList<MenuBean> menuBeansList = screenBean
				.getMenuBeanList();

			// Get the menuBean from this menuBeanList
			MenuBean menuBean = menuBeansList.get(0);
				
			// Get the list of menuItemBean from this menuBean
			ArrayList<MenuItemBean> menuItemBeansList = menuBean
				.getMenuItemBeansList();

	    // menuItem is the array of menu item
	    MenuItem menuItem[] = new MenuItem[menuItemBeansList.size()];
	
	    // Each item's id is its action and its order is its index, so onOptionsItemSelected can
	    // read the action back with getItemId.
	    for (int i = 0; i < menuItemBeansList.size(); i++) {

					// Get the MenuItemBean
				MenuItemBean menuItemBean = menuItemBeansList.get(i);
					
								// add menu item to the menu
				menuItem[i] = menu.add(Menu.NONE, menuItemBean.getAction(), i, menuItemBean.getItem());
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	// this method is called when option is selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	// Get the id of selected menuItem as a action
		int action = item.getItemId();
				
		// get the templateId and start new activity based on this action
		int templateId = CommonFunctions.getTemplateId(String.valueOf(action));
		// Every selected item's id is passed on as an action, as a string, to getTemplateId.
		CommonFunctions.startNewActivity(this, templateId, action);
		return super.onOptionsItemSelected(item);
		}
		
	/** Flurry API starts here*/
	@Override
	protected void onStart() {
		super.onStart();
		// The session started here is ended in onStop, so each visible period of the screen is one
		// session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	/** Flurry API ends here*/
}
