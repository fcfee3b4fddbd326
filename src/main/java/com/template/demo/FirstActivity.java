/*
 * Builds a tab host in code from the linked screen's configuration, and optionally an options
 * menu. onCreate loads the screen bean, requests the title mode, and stores the items of the first
 * tab bar in a field before calling _createTABForm. That method reads the field by index, so the
 * order matters. Each tab's content is an intent for the item's linked screen, chosen by that
 * screen's template id. The menu is built from the screen's first menu, using each item's action
 * as its id. On selection, that id is treated as a screen number and opened.
 */
package com.template.demo;

import android.app.TabActivity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.MainBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.bean.TabBarBean;
import com.template.bean.TabBarItemBean;
import com.template.util.CommonFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab container screen. It builds tabs from the first tab bar of the linked screen; each tab shows
 * its linked screen, opened with the intent CommonFunctions builds for it.
 */
public class FirstActivity extends TabActivity 
{
    MainBean mainBean;
    ScreenBean screenBean;
    TabHost tabHost;
    
    TabSpec[] tabSpec ;
    ArrayList<TabBarBean> tabBarBeansList;
    /**
     * Items of the first tab bar. This is set in onCreate and read by index in _createTABForm, so
     * it must be filled before that call.
     */
    ArrayList<TabBarItemBean> tabBarItemBeansList;
    TabBarBean tabBarBean;
    TabBarItemBean tabBarItemBean;
    private boolean titleFlag =false;
    HashMap map ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			Bundle b = getIntent().getExtras();
			int linkedScreen = b.getInt("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
			
			if(screenBean.isHasTitle()){
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag=true;
			}else{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			tabBarBeansList =  screenBean.getTabbarBeansList();
					
			// With no tab bar, no content view is set and the title is not configured.
			if(tabBarBeansList.isEmpty()==false)
			{
				tabBarBean = tabBarBeansList.get(0);
				tabBarItemBeansList = tabBarBean.getTabBarItemBeansList();
				tabBarItemBean = tabBarItemBeansList.get(0) ;
				// The tab count comes from getNoOfTabs, not from the list size. The item list must
				// hold at least that many entries for every tab to be built.
				View m_vForm = _createTABForm( tabBarBean.getNoOfTabs() ) ;
				setContentView (m_vForm);
			
				if(titleFlag){
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
					if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
					{
						ImageView imageView = (ImageView)findViewById(R.id.titleImage);
						imageView.setVisibility(View.VISIBLE);
						try {
							// The title image name gets ".png" appended.
							InputStream in = getResources().getAssets().open(screenBean.getTitlebackgroundImage()+".png");
							Drawable drawable = Drawable.createFromStream(in, null);
							in.close();
							imageView.setImageDrawable(drawable);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						((TextView)findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
						CommonFunctions.setTitle(screenBean, this);
					}
					
				}
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configures the activity's own TabHost, giving the host and its widget the framework ids, and
	 * adds one tab per item. Icons are set in a later pass. The host is returned even if an
	 * exception stops the setup partway, with whatever tabs were already added.
	 */
	public ViewGroup  _createTABForm(int numberOfTabs)
	{ 
		try{
			tabHost = getTabHost();	
			tabHost.setId( android.R.id.tabhost );
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams ( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			tabHost.setLayoutParams(lp);
			TabWidget tabWidget = tabHost.getTabWidget();
			tabWidget.setId( android.R.id.tabs );
			
			tabHost.setup();
			
			for(int i=0; i<numberOfTabs;i++)
			{
				// The item title serves as both the tab tag and its indicator label, so two items
				// with the same title share a tag.
				TabSpec tabSpec = tabHost.newTabSpec(tabBarItemBeansList.get(i).getTitle());
				tabSpec.setIndicator(tabBarItemBeansList.get(i).getTitle());
				int linkedScreens = tabBarItemBeansList.get(i).getLinkedscreen();
			
				// The linked screen's template id decides which activity the tab's intent opens.
				int templateId = CommonFunctions.getTemplateId(String.valueOf(linkedScreens));
				tabSpec.setContent(CommonFunctions.screenIntent(this, templateId, linkedScreens));
				tabHost.addTab(tabSpec);			
			
			}
			// Icons are set in a separate pass, after every tab exists. getChildAt(i) returns tab
			// i's indicator view only once that tab has been added.
			for(int i=0; i<numberOfTabs;i++){
				tabBarItemBean = tabBarItemBeansList.get(i);
				
					if(!tabBarItemBean.getImage().equalsIgnoreCase(""))
	 				{
		 				try {
		 					// Finds the framework icon view inside the indicator. If there is
		 					// none, iv is null and the tab shows its label only.
		 					ImageView iv = (ImageView) tabWidget.getChildAt(i).findViewById(android.R.id.icon);
		 				if(iv != null) {
		 					try {
	 							// Unlike the title image in the other screens, tab icons are
	 							// opened without the density folder prefix; only ".png" is
	 							// appended.
	 							InputStream in = getResources().getAssets().open(tabBarItemBean.getImage()+".png");
	 							Drawable drawable = Drawable.createFromStream(in, null);
	 							in.close();
			 					iv.setImageDrawable(drawable);
	 						} catch (Exception e) {
	 							e.printStackTrace();
	 						}
		 				}
		 				} catch (Exception e) {
		 					e.printStackTrace();
		 				}
	 				}
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return tabHost;
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try
		{
			
			if(screenBean.isHasMenu())
			{
				// Only the first menu bean is used. Each item's action becomes its menu id, and
				// its list index becomes its order.
				MenuBean menuBean = screenBean.getMenuBeanList().get(0);
				final ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();
				final MenuItem[] menuItems = new MenuItem[menuItemBeansList.size()];
				for(int i =0;i<menuItemBeansList.size();i++)
				{
				MenuItemBean menuItemBean = menuItemBeansList.get(i);
				menuItems[i] = menu.add(Menu.NONE, menuItemBean.getAction(), i, menuItemBean.getItem());
				
				if(!menuItemBean.getIcon().equalsIgnoreCase(""))
				{
					try {
						InputStream in = getResources().getAssets().open(menuItemBean.getIcon()+".png");
						Drawable drawable = Drawable.createFromStream(in, null);
						in.close();
						menuItems[i].setIcon(drawable);
						} catch (Exception e) {
					}
				}
				}
			}
		}
		catch(Exception e)
		{
			
		}
		return super.onCreateOptionsMenu(menu);
	
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
				// The id is the action stored when the menu was built. It is used as a screen
				// number both to look up the template and to start the screen.
				final int id = item.getItemId();
				int templateId = CommonFunctions.getTemplateId(String.valueOf(id));
				CommonFunctions.startNewActivity(this, templateId, id);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return super.onOptionsItemSelected(item);

	}
	/**
	 * Called when the activity starts
	 */
	protected void onStart() {
	    // Opens an analytics session that onStop ends, one per visible period.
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
