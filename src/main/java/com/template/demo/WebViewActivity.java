package com.template.demo;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.bean.WebBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WebViewActivity extends Activity{
	
	Bundle bundle = null;
		ScreenBean screenBean;
		private boolean titleFlag = false;
		String Value;
		@Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	 		try{
	 		bundle = getIntent().getExtras();
	 		int linkedScreen = bundle.getInt("linkedScreen");
			Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(Constants.context);
			Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();	 

	 		screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));	 		
	 		// The title mode is requested before setContentView, as the window feature API
	 		// requires.
	 		if(screenBean.isHasTitle()){
	 			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	 			titleFlag = true;
	 		}
	 		else{
	 			requestWindowFeature(Window.FEATURE_NO_TITLE);
	 			titleFlag = false;
	 		}
	        setContentView(R.layout.web);
	        WebView myWebView = (WebView) findViewById(R.id.webkitWebView1);
	        if(titleFlag){
	 			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	 			// A named title image is loaded from assets with ".png" appended. Otherwise the
	 			// title text view is shown and filled by setTitle.
	 			if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
		 			ImageView titleImage = (ImageView) findViewById(R.id.titleImage);
		 			titleImage.setVisibility(View.VISIBLE);
		 			Drawable drawable;
	    			Resources res1 = getResources();
	    
	    			try {
	    				AssetManager am = res1.getAssets();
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
		         	
	        screenBean.getTitle();
	        // Only the first web bean's URL is used; an empty list throws into the outer catch
	        // before anything loads.
	        WebBean webBean = screenBean.getWebBeansList().get(0);
	        String url = webBean.getUrl();
			System.out.println("url..." + url);
			if (url.startsWith("http://") || url.startsWith("https://")) {
				url = webBean.getUrl();
			} else {
				url = "file://" + Constants.path + webBean.getUrl();

			}

	        myWebView.getSettings().setJavaScriptEnabled(true);
			myWebView.setWebChromeClient(new WebChromeClient() {
		        public void onProgressChanged(WebView view, int progress) {
		        	// The bar is made visible on every callback and hidden at 100, so it shows
		        	// only while a load is in progress.
		        	final ProgressBar pd = (ProgressBar)findViewById(R.id.web_view_progress_bar);
		        	pd.setVisibility(View.VISIBLE);
		             if ( progress < 100 && pd.getVisibility() == ProgressBar.GONE){
		                 pd.setVisibility(ProgressBar.VISIBLE);
		             }
		             pd.setProgress(progress);   
		             if(progress == 100) {
		            	 pd.setVisibility(ProgressBar.GONE);
		                
		             }

		        }
		        });	        
			

			myWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				}
			});

			
           
	        // The load starts after both clients are set, so the first page already reports
	        // progress and keeps its links in this view.
	        myWebView.loadUrl(url);
 	       
 			myWebView.getSettings().setJavaScriptEnabled(true);	
 			// Focus goes to the WebView so key input reaches the page.
 			myWebView.requestFocus();
 			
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
			// Only the first menu bean is used; each item's id is its action and its order is its
			// index.
			MenuBean menuBean = screenBean.getMenuBeanList().get(0);
			ArrayList<MenuItemBean> menuItemBeansList= menuBean.getMenuItemBeansList();
			MenuItem [] menuItems = new MenuItem[menuItemBeansList.size()];
								
			for(int i=0;i<menuItemBeansList.size();i++){
										
			MenuItemBean menuItemBean= menuItemBeansList.get(i);
			menuItems[i]= menu.add(0, menuItemBean.getAction(), i, menuItemBean.getItem());
			
			if(!menuItemBean.getIcon().equalsIgnoreCase("")){
									
			// An icon that fails to load is caught per item, so the remaining items are still
			// added.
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
			// The item id serves as the action both for the template lookup and for
			// startNewActivity.
			int templateId = CommonFunctions.getTemplateId(String.valueOf(itemId));
			CommonFunctions.startNewActivity(WebViewActivity.this, templateId, itemId);
			}catch(Exception e){
				e.printStackTrace();
			}			
			return super.onOptionsItemSelected(item);
		}
		/* Override the onStart() and onStop() methods from the activity */

		@Override
		protected void onStart() {
		    // A session starts on each onStart and ends in onStop, so the two calls pair up.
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
