/*
 * Shows a configured screen with a web page above a single action button, both driven by the
 * ScreenBean found from the "linkedScreen" number in the launching intent. onCreate picks the
 * window title style, background, page URL and button look from that bean, and its setup steps run
 * in order inside one try block. The options menu and the button both turn an action number into a
 * template id through CommonFunctions and start the next activity with both values. onStart and
 * onStop open and close a FlurryAgent analytics session, one per visible period.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.ButtonBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.bean.WebBean;
import com.template.bean.WebButtonBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WebViewWithButtonActivity extends Activity
{

	WebView webView;
	Bundle bundle=null;
	Button button;
	ScreenBean screenBean;
	ButtonBean buttonBean;
	WebButtonBean webButtonBean;
	/**
	 * Records whether a custom title was requested, so setFeatureInt runs only after
	 * setContentView and only when FEATURE_CUSTOM_TITLE was asked for.
	 */
	private boolean titleFlag = false;
	
	String Value="0";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{

			bundle	=	getIntent().getExtras(); 
			// Bundle.getInt returns 0 when the key is absent, so a missing extra looks up screen
			// "0".
			int linkedScreen = bundle.getInt("linkedScreen");		
			screenBean= CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
			
			// Android requires requestWindowFeature before setContentView, which is why the title
			// choice comes first.
			if(screenBean.isHasTitle())
			{
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			}
			else
			{
				 requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			setContentView(R.layout.web_button);
			
			RelativeLayout webButtonlayout=(RelativeLayout)findViewById(R.id.webButtonlayout);
			
			if(titleFlag)
			{
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
				
				// A non-empty title image name is opened from the assets under
				// Constants.densityFolder with ".png" appended; otherwise the text title is shown.
				if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
				{
					ImageView titleImage = (ImageView) findViewById(R.id.titleImage);
					titleImage.setVisibility(View.VISIBLE);
					InputStream titlelogoIs=null;
					Drawable logoDrawable = null;
					try
					{
						titlelogoIs = getResources().getAssets().open(Constants.densityFolder + screenBean.getTitlebackgroundImage() + ".png"); 
						logoDrawable = Drawable.createFromStream(titlelogoIs , null);
						titlelogoIs.close();
						titleImage.setImageDrawable(logoDrawable);
					} catch (IOException e) {
						e.printStackTrace();
					}		
				}	
				else
				{
					TextView titleText = (TextView) findViewById(R.id.titleText);
					titleText.setVisibility(View.VISIBLE);	
					CommonFunctions.setTitle(screenBean,WebViewWithButtonActivity.this);
				}
			}
			// When a background image is named, the layout only gets plain white. Otherwise the
			// colour string goes to Color.parseColor, which throws on a bad string; the outer
			// catch then ends the rest of the setup.
			if(!screenBean.getBackgroundImg().equalsIgnoreCase(""))
			{
				try 
				{
					
					webButtonlayout.setBackgroundColor(Color.WHITE);
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			else if(!screenBean.getBackgroundColor().equalsIgnoreCase(""))
			{
				webButtonlayout.setBackgroundColor(Color.parseColor(screenBean.getBackgroundColor()));
			}
			
				
				ArrayList<WebButtonBean>	webButtonBeanList = screenBean.getWebButtonBeanList();
			
				WebButtonBean webButtonBean=null;
			
				System.out.println("webButtonBeanList.size() "+webButtonBeanList.size());
			// the last entry of the list is used
			for(int i=0;i<webButtonBeanList.size();i++)
			{
				webButtonBean = webButtonBeanList.get(i);
			}
			screenBean.getTitle();
			
					//To Get WebView Object
				ArrayList<WebBean> webBeansList = webButtonBean.getWebBeansList();
				
				System.out.println("webBeansList "+webBeansList.size());
				// Only the first WebBean of the chosen entry is shown; an empty list throws and is
				// caught below.
				WebBean webBean=webBeansList.get(0);
				
				webView=(WebView) findViewById(R.id.webkitWebView2);
				
					String url=webBean.getUrl();
					System.out.println("url button "+url);
					if (url.startsWith("http://")|| url.startsWith("https://")) {
						if(CommonFunctions.checkInternetConnection(this)){
						webView.loadUrl(webBean.getUrl());}
						else
						{
							AlertDialog.Builder alertbox =new AlertDialog.Builder(WebViewWithButtonActivity.this);
							alertbox.setMessage(Constants.InternetMsg);
							alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

							   }
							});
							alertbox.show();
							}

							}
				     else {
					    webView.loadUrl("file://" + Constants.path+webBean.getUrl());
				    }
					
					webView.getSettings().setJavaScriptEnabled(true);	
					webView.requestFocus();
	
					//To Get Button Object
		ArrayList<ButtonBean> buttonBeansList = webButtonBean.getButtonBeansList();
		// The first button bean supplies both the click action and the background image; the label
		// is always "View ON Map".
		buttonBean=buttonBeansList.get(0);
		
		button=(Button) findViewById(R.id.webButton);
		button.setTextColor(Color.WHITE);
		button.setTextSize(20);
		button.setText("View ON Map");
		
	
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// The template id is looked up from the action number as a string, and both are
				// passed on so the started screen knows which screen it shows.
				int templateId =CommonFunctions.getTemplateId(String.valueOf(buttonBean.getAction()));
				int action = buttonBean.getAction();
				 CommonFunctions.startNewActivity(WebViewWithButtonActivity.this,templateId,action);
			}
		});
		// If the asset cannot be opened, drawable stays null and the button is left with no
		// background.
		if(!buttonBean.getImage().equalsIgnoreCase("")){
			Drawable drawable = null;
			InputStream istr;
			try {
				AssetManager mngr= getAssets();
				istr = mngr.open(Constants.densityFolder+buttonBean.getImage()+".png");
				drawable = Drawable.createFromStream(istr , null);
				istr.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			button.setBackgroundDrawable(drawable);}
				
		}
	
		catch(Exception e)
		{
			// Any failure in the setup is only printed, so the activity stays open with whatever
			// was set up before it.
			e.printStackTrace();
		}
		
	
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{

			if(screenBean.isHasMenu())
			{
				// Only the first MenuBean is used. Each item's id is its action number and its
				// order is its list index, which is how onOptionsItemSelected maps a tap back to
				// an action.
				MenuBean menuBean =  screenBean.getMenuBeanList().get(0);
				
				ArrayList<MenuItemBean> menuItemBeansList = menuBean.getMenuItemBeansList();
				MenuItem[] menuItems = new MenuItem[menuItemBeansList.size()];
				for(int i=0;i<menuItemBeansList.size();i++)
				{
					MenuItemBean menuItemBean = menuItemBeansList.get(i);
					menuItems[i] = menu.add(0, menuItemBean.getAction(), i, menuItemBean.getItem());
					if(!menuItemBean.getIcon().equalsIgnoreCase(""))
					{
						try {
							// Menu icons are opened from the asset root without the density
							// folder, unlike the title and button images.
							InputStream in = getResources().getAssets().open(menuItemBean.getIcon()+".png");
							Drawable drawable = Drawable.createFromStream(in, null);
							in.close();
							menuItems[i].setIcon(drawable);
						} catch (Exception e) {
							e.printStackTrace();
						}				
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		try
		{

			int itemId = item.getItemId();
			// The item id is the action number set in onCreateOptionsMenu, so the same lookup as
			// the button applies.
			int templateId = CommonFunctions.getTemplateId(String.valueOf(itemId));
			 CommonFunctions.startNewActivity(WebViewWithButtonActivity.this,templateId,itemId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
