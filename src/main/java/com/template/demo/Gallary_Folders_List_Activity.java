/*
 * Lists the subfolders of the gallery directory under Constants.path in a list view, under an
 * optional custom title, on a white background. The screen description comes from the linkedScreen
 * extra and its first list view. A tapped folder's name goes into Constants.galleryList_PATH, and
 * one of that list view's rows supplies the action passed to GalleryActivity as its linkedScreen.
 * Selecting a menu item starts the template mapped to its id, and an analytics session runs from
 * onStart to onStop.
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

public class Gallary_Folders_List_Activity extends Activity {
	/**
	 * Holds the action of the last tapped row, which is sent to the next screen.
	 */
	private int action;
	Bundle bundle = null;
	ListView listView;
	ScreenBean screenBean;
	private boolean titleFlag = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 try{
			 bundle = getIntent().getExtras();
				int  linkedScreen = bundle.getInt("linkedScreen");
			 screenBean =CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
			 
			 ArrayList<ListViewBean> listViewBeansList = screenBean.getListViewBeansList();

				 
				 // Only the first list view is used; an empty list throws and the outer catch logs
				 // it before any view is set.
				 ListViewBean listViewBean = listViewBeansList.get(0);
				 System.out.println("Gallary_Folders_List_Activity : listViewBeansList.get(0) :"+String.valueOf(listViewBeansList.get(0)));

				// Window features must be requested before setContentView, so the title decision
				// comes first.
				if (screenBean.isHasTitle()) {
					requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
					titleFlag = true;

				} else {
					requestWindowFeature(Window.FEATURE_NO_TITLE);
				}

				setContentView(R.layout.blank_layout);
				if (titleFlag) {
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							R.layout.title);

					if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase(
							"")) {
						ImageView imageView = (ImageView) findViewById(R.id.titleImage);
						imageView.setVisibility(View.VISIBLE);
						try {

							InputStream ims = getResources().getAssets().open(
									Constants.densityFolder
											+ screenBean.getTitlebackgroundImage()
											+ ".png");
							Drawable drawable = Drawable
									.createFromStream(ims, null);
							// The stream is closed once the drawable has been decoded from it.
							ims.close();
							imageView.setImageDrawable(drawable);
						} catch (IOException ex) {
							ex.printStackTrace();

						}
					} else {
						TextView textView = (TextView) findViewById(R.id.titleText);
						textView.setVisibility(View.VISIBLE);
						CommonFunctions.setTitle(screenBean,
								Gallary_Folders_List_Activity.this);
					}

				}

				
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
				if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {
				}
				// The layout is white whatever background the description names.
				linearLayout.setBackgroundColor(Color.WHITE);
				
			 final ArrayList<String> image_Folders = new ArrayList<String>();
			 
			 try {  
				 // If the gallery folder is missing, listFiles gives null, the loop throws, the
				 // catch logs it and the list stays empty, so an empty list view is shown.
				 File f = new File(Constants.path+"gallery");
	                File[] files = f.listFiles(); 
	                System.out.println("file.listFiles() :"+f.listFiles());
	                  for (int i = 0; i < files.length; i++)
	                  {
	                      File file = files[i];

	                      // Only directories are listed; plain files in the gallery folder are
	                      // skipped.
	                      if (file.isDirectory())
	                      {
	                    	  System.out.println("list[i].getName() : "+file.getName());
	                    	  image_Folders.add(file.getName());
	          
	                      }
	                  }
	            } catch (Exception e) {
	                 e.printStackTrace();
	            }

			 
			 
			 listView=new ListView(this);
			 listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.0f));
		        listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));						
		        listView.setAdapter(new Gallary_Folders_List_Adapter(Gallary_Folders_List_Activity.this,
				        image_Folders));
		        listView.setTextFilterEnabled(true);
		        listView.setScrollbarFadingEnabled(true);
		        listView.setSmoothScrollbarEnabled(true);
		        linearLayout.addView(listView);
		        // Read once here and captured by the click listener below.
		        ArrayList<ListRowBean> listRowBeansList = listViewBean.getListRowBeansList();

		        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		              {

		                  public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		                       // Folders past the configured rows take the last row's action.
		                       ListRowBean listRowBean = listRowBeansList.get(Math.min(position, listRowBeansList.size() - 1));
		                       // For example, with three rows and a tap on the fifth folder,
		                       // position 4 becomes min(4, 2) = 2, so the third row's action is
		                       // used.
		                       action = listRowBean.getAction();
		                       // position indexes image_Folders, the same list the adapter was
		                       // given, and the name is stored in a static field before the
		                       // gallery screen starts.
		                       Constants.galleryList_PATH  = image_Folders.get(position).toString();
		                       Intent intent = new Intent(
		                 			Gallary_Folders_List_Activity.this,
		                 			GalleryActivity.class);

		                 intent.putExtra("linkedScreen", action);
		                 startActivity(intent);
		                  }
		              });

		 }catch(Exception e){
			 Log.e("Gallary_Folders_List_Activity : onCreate ()",e.toString());
			 e.printStackTrace();
		 }
		 

	
	 
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
		int action = item.getItemId();

		// The item id is the action, which is looked up as a template number before the matching
		// screen is started.
		int templateNo =CommonFunctions.getTemplateId(String
				.valueOf(action));
		   CommonFunctions.startNewActivity(Gallary_Folders_List_Activity.this,templateNo,action);
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return super.onOptionsItemSelected(item);
	}
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
