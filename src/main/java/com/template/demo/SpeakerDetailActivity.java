/*
 * Shows a detail screen for one speaker or exhibitor. The screen is built from the screen
 * description found by the "linkedScreen" intent extra and filled with values read from the
 * default shared preferences. onCreate sets the title, background and picture, then creates one
 * text view per text bean and one button per button bean, placing each text by its tag into one of
 * two layouts. Button clicks are dispatched on the bean's action code: 2301 opens a contact dialog
 * and posts a meeting request from a background task, 2302 writes the entry to a favourites file,
 * and 2303 opens a note screen. The Company branch of onCreate sets titleTemporarily, which action
 * 2302 later uses to pick the file, and the shared Constants prefs and editor are assigned in
 * onCreate before any click reads them.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.notepad.NoteEdit;
import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.ButtonBean;
import com.template.bean.Map2DBean;
import com.template.bean.ScreenBean;
import com.template.bean.TextBean;
import com.template.http.LMRequest;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every generated button; each button's tag carries its index
 * into buttonBeansList.
 */
public class SpeakerDetailActivity extends Activity implements
		OnClickListener {

	private Bundle bundle;
	private TextBean textBean;
	private ButtonBean buttonBean;
	private Map2DBean imagebean;
	ScreenBean screenBean ; 
 
	/**
	 * Set when the screen asks for a title; the custom title layout can only be installed after
	 * setContentView, so the choice is carried across that call.
	 */
	private boolean titleFlag = false; 
	/**
	 * One view per text bean, at the same index as textBeansList; stays null when the screen has
	 * no text beans.
	 */
	private TextView[] textView=null;
	private Button[] buttons=null;
	ImageView imageView  ;
	ArrayList<TextBean> textBeansList;
	ArrayList<ButtonBean> buttonBeansList;
	ArrayList<Map2DBean> imageBeansList;
	 
	
	/**
	 * Contact dialog built for action 2301; the meeting task cancels it on a successful reply.
	 */
	Dialog dialog ;
	EditText name, phNo, email,  company;
	Button button  ;
	/**
	 * Set in onCreate's Company branch to the speaker or exhibitor title constant; action 2302
	 * compares its prefix to choose the favourites file.
	 */
	String titleTemporarily="" ;
	/**
	 * Server reply written by sendMeetingRequest on the worker thread and read in onPostExecute
	 * after that thread finishes.
	 */
	String meetingResponse;
	
	int height = 0, width = 0;
	String url = null;
	int index=0;
	/**
	 * Speaker's address from the EmailId preference, sent as businessEmail in the meeting request.
	 */
	String emailText="";

	/**
	 * Defaults handed to the preference lookups for use when a key is absent.
	 */
	String nameText="";
	String designation="";
	String companyText="";
	String hallText="";
	String  image        = "" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bundle=getIntent().getExtras();
		// The screen id arrives as an int but is looked up by its string form.
		int screenId=bundle.getInt("linkedScreen");
		screenBean=CommonFunctions.returnScreenObject(String.valueOf(screenId));
		
		
		// requestWindowFeature must run before setContentView or the framework throws, so the
		// title choice is made first.
		if (screenBean.isHasTitle()) {
			requestWindowFeature (Window.FEATURE_CUSTOM_TITLE);
			titleFlag = true;
		}
		else
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speaker_detail);
		// Static prefs and editor shared with the click handlers; edits put into the editor stay
		// pending until sendMeetingRequest commits them.
		Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();
	    
		//set title
		if(titleFlag)
		{
			// Installs the custom title layout; a title image is used when its name is set,
			// otherwise the text title.
			getWindow().setFeatureInt (Window.FEATURE_CUSTOM_TITLE, R.layout.title);
			if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")){
				ImageView imageView = (ImageView) findViewById(R.id.titleImage);
				imageView.setVisibility(View.VISIBLE);
				InputStream imageStream;
				try {
					// The asset path is the density folder, then the name, then .png, so a
					// densityFolder of ldpi/ and a name of bar give ldpi/bar.png. A failed open
					// only prints the error and leaves the image view visible but empty.
					imageStream = getResources().getAssets().open(Constants.densityFolder+screenBean.getTitlebackgroundImage() + ".png");
					Drawable drawable = Drawable.createFromStream(imageStream, null);
					imageStream.close();
					imageView.setImageDrawable(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				} 
		  }
		  else
		  {
			  TextView titleTxt = (TextView) findViewById(R.id.titleText);
			  titleTxt.setVisibility(View.VISIBLE);
				 CommonFunctions.setTitle(screenBean, this);
		  }
		}
		
ScrollView scrollView    = (ScrollView) findViewById(R.id.detail_scrollview);
		
		
		LinearLayout textViewLinear = (LinearLayout) findViewById(R.id.textview_linear) ;
		LinearLayout descLinearLayout = (LinearLayout) findViewById(R.id.desc_linear) ;
		LinearLayout btnLinerLayout = (LinearLayout)findViewById(R.id.btn_linear);
		//For background Image and Color
		if (!screenBean.getBackgroundColor().equalsIgnoreCase("")) {
			// parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on any
			// other format.
			scrollView.setBackgroundColor(Color.parseColor(screenBean.getBackgroundColor()));
		} else {
			if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {

				
			}
			// With no color configured the background falls back to white.
			scrollView.setBackgroundColor(Color.WHITE);
		}
		
		//Dynamically calling Image
		
		imageView = (ImageView) findViewById(R.id.speaker_image) ;
		
		imageBeansList = screenBean.getMap2DBeanList();
		
		// Each pass overwrites these values, so only the last bean's size and image remain.
		for (int j = 0; j < imageBeansList.size(); j++) {
			imagebean = imageBeansList.get(j);
			// from bean
			height = imagebean.getHeight();
			width = imagebean.getWidth();
			url = imagebean.getImage();
		}
		// Zero becomes LayoutParams.WRAP_CONTENT.
		if (height == 0) {
			height = LayoutParams.WRAP_CONTENT;
		}
		if (width == 0) {
			width = LayoutParams.WRAP_CONTENT;
		}
		// The picture name comes from the ImageName preference, falling back to the field's
		// current value.
		image = Constants.myInfoPrefs.getString("ImageName", image);
			
		if(!image.equalsIgnoreCase("") )
		{
			try{
				// The image is addressed by joining base path, image folder and name into one URI
				// string; errors are printed and the view keeps its previous content.
				Uri uri=Uri.parse(Constants.path+Constants.image_path+image);
				imageView.setImageURI(uri);
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			// Without a stored picture, the two detail titles get one default drawable and every
			// other title gets another.
			if(screenBean.getTitle().equals("Exhibitor Detail") ||screenBean.getTitle().equals("Speaker Detail"))
			{
				imageView.setImageResource(R.drawable.defaultman);
				
			}
		else{
			imageView.setImageResource(R.drawable.man);
		}
		}
		
		
		//Dynamically calling TextView
		textBeansList = screenBean.getTextViewBeansList();
		int sizeText = textBeansList.size();
		if (sizeText > 0) {
			textView= new TextView[sizeText];
			// Description and Company views go into desc_linear (Company only while position
			// display is on); other tags go into textview_linear after the tag switch.
			for (int i = 0; i < sizeText; i++) {
				textView[i] = new TextView(this);
				// Get the count of beans created
				
				textBean = textBeansList.get(i);
				LinearLayout lmainView = new LinearLayout(this);
				lmainView.setOrientation(LinearLayout.VERTICAL);
				LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 10, 10, 5);
				textView[i].setLayoutParams(params);
				// Text color uses the same parseColor rules as the background, so a malformed bean
				// color throws here.
				textView[i].setTextColor(Color.parseColor(textBean.gettextColor()));
				textView[i].setTextSize(textBean.gettextSize());
				String tag=textBean.getTag();
				if(tag.equalsIgnoreCase("Description") || tag.equalsIgnoreCase("Company"))
				{
					String descriptionText="";
					if(tag.equalsIgnoreCase("Description"))
					{
						descLinearLayout.addView(textView[i]);
					String description=Constants.myInfoPrefs.getString("SpeakerDescription", descriptionText);
						System.out.println("hh "+description);
						// The character class keeps letters, digits, space and . ? @ !, and :-; is
						// a range covering only : and ;, so hyphens and other symbols drop out;
						// "Q&A - Part 2" becomes "QA  Part 2".
						textView[i].setText(description.replaceAll("[^A-Za-z0-9.?@!:-; ]",""));
					}
					else 
					if(tag.equalsIgnoreCase("Company"))
					{
						// With position display on, the Company text shows the booth label and the
						// screen counts as an exhibitor detail; otherwise it shows SpeakerCompany
						// and counts as a speaker detail.
						if(Constants.showPositionEnable)
						{
							descLinearLayout.addView(textView[i]);
							companyText = Constants.myInfoPrefs.getString("SpeakerPosition", companyText);

							// When Split returns two or more parts, the text is boothNo followed
							// by the trimmed second part; with one part it is boothNo alone; with
							// none the text stays empty.
							String[] s=CommonFunctions.Split(companyText.trim(), "|");
							System.out.println("String[] s ="+s.toString());
							if (s.length==0)
							{
								
							}else if(s.length==1)
							{
								textView[i].setText(String.valueOf(Constants.boothNo));
							}
							else
							{
								textView[i].setText(Constants.boothNo+s[1].trim());
							}
							titleTemporarily=Constants.exhibitorDetailTitle;
						}
						
					else
					{
						textView[i].setText(Constants.myInfoPrefs.getString("SpeakerCompany", companyText));
						textViewLinear.addView(textView[i]);	
						titleTemporarily=Constants.speakerDetailTitle;
						
						
					}
						Constants.showPositionEnable=true;//Always Set True Here
					}
					
				}
				else
				if(tag.equalsIgnoreCase("Name"))
					{
					System.out.println("Constants.myInfoPrefs.getString(\"SpeakerName\", nameText) :"+Constants.myInfoPrefs.getString("SpeakerName", nameText));
						// This filter also keeps apostrophes, unlike the description filter.
						textView[i].setText(Constants.myInfoPrefs.getString("SpeakerName", nameText).replaceAll("[^A-Za-z0-9.?@!':-; ]",""));
					}
			else
				if(tag.equalsIgnoreCase("Designation"))
				{
					System.out.println("11Constants.myInfoPrefs.getString(\"SpeakerDesignation\", designation) :"+Constants.myInfoPrefs.getString("SpeakerDesignation", designation));
					textView[i].setText(Constants.myInfoPrefs.getString("SpeakerDesignation", designation).replaceAll("[^A-Za-z0-9.?@!':-; ]",""));
				}
				else
				{
					// Any tag not handled above gets the literal text no.
					textView[i].setText("no");
				}
				
				// Description and Company views were already placed above, so only the remaining
				// tags are added here, keeping textview_linear in bean order.
				if(!tag.equalsIgnoreCase("Description") && !tag.equalsIgnoreCase("Company")) {
					textViewLinear.addView(textView[i]);
				}
	
			}
		}
		//Dynamically calling Button
		buttonBeansList = screenBean.getButtonBeansList();
		int buttonSize = buttonBeansList.size();
		if (buttonSize > 0) {
		
			buttons= new Button[buttonSize];
			for (int j = 0; j < buttonSize; j++) {

				buttons[j] = new Button(this);
				// Get the count of beans created
				buttonBean = buttonBeansList.get(j);
				LinearLayout mainView = new LinearLayout(this);
				mainView.setOrientation(LinearLayout.VERTICAL);
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(30, 10, 30, 5);
				buttons[j].setPadding(0, 5, 0, 10);            
				buttons[j].setLayoutParams(params);
				buttons[j].setTextColor(Color.parseColor(buttonBean
						.getTextColor()));
				buttons[j].setText(buttonBean.getText());
				// The index is stored as a string tag; onClick parses it back to fetch the same
				// bean.
				buttons[j].setTag(Integer.toString(j));
				buttons[j].setOnClickListener(this);
				
				//To check the device height
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// windowHeight is the display height in pixels. Width
				// 400 applies only to non-ldpi displays 1280 pixels tall.
				int windowHeight = metrics.heightPixels;
				if(Constants.densityFolder.equals("ldpi/")){
					buttons[j].setTextSize(20f);
				}else if(windowHeight==1280){
					buttons[j].setWidth(400); 
				}
				// An asset image replaces the button background; if the open fails, myImage stays
				// null and setBackgroundDrawable(null) removes the background.
				if (!buttonBean.getImage().equalsIgnoreCase("")) {
					Drawable myImage = null ;
					try{
						final InputStream in = getAssets().open(
								Constants.densityFolder+buttonBean.getImage()+".png");
						myImage = Drawable.createFromStream(in, null);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					
					buttons[j].setBackgroundDrawable(myImage) ;  
				}
				
				
				btnLinerLayout.addView(buttons[j]);
				
				
			}
			// After the loop buttonBean holds the last bean, so its gravity applies to the whole
			// button row; an unrecognised value gives NO_GRAVITY.
			String gravity=buttonBean.getGravity();
			if(gravity.equalsIgnoreCase("center"))
				btnLinerLayout.setGravity(Gravity.CENTER);
			else
				if(gravity.equalsIgnoreCase("left"))
				{
					btnLinerLayout.setGravity(Gravity.LEFT);
				}
			else if(gravity.equalsIgnoreCase("right"))
			{
				btnLinerLayout.setGravity(Gravity.RIGHT);
			}
			else
				btnLinerLayout.setGravity(Gravity.NO_GRAVITY);
		}
		

	}
	
	//On Click of Button
	@Override
	public void onClick(View viewClick) {
		try {
			// A tag that is not a number, or an index outside the list, throws, and the catch
			// below only prints it.
			int id = Integer.parseInt((String) ((Button) viewClick).getTag());
			buttonBean = buttonBeansList.get(id);
			 
		
		CommonFunctions.getTemplateId(String.valueOf(buttonBean.getAction()));
		int request = buttonBean.getAction() ; 
		     // With a connection, action 2301 opens a dialog prefilled from the saved contact
		     // details; without one it shows an alert whose OK closes this screen.
		     if (request == 2301){
		    	 if(CommonFunctions.checkInternetConnection(Constants.context))
		    	 {
		    		//On click of Meet Me
		    	//For MeetMe screen to  pick details from Prefs
		    	 Constants.username = Constants.myInfoPrefs.getString("username",Constants.username);
		         // The phone number is kept as a long; 0 means none and leaves the phone field
		         // blank.
		         Constants.phNo = Constants.myInfoPrefs.getLong("phNo",Constants.phNo);
		         Constants.email = Constants.myInfoPrefs.getString("email",Constants.email);
		         Constants.company = Constants.myInfoPrefs.getString("company",Constants.company);
		         emailText = Constants.myInfoPrefs.getString("EmailId", emailText);
		         System.out.println("emailText :="+emailText);
				dialog = new Dialog(new ContextThemeWrapper(this, android.R.style.Theme_Dialog));
				dialog.setTitle(Constants.profileTitle);
				dialog.setCancelable(true);
				dialog.setContentView(R.layout.dialog_layout);
				name = (EditText)dialog.findViewById(R.id.name);
				name.setText(Constants.username);
				phNo = (EditText)dialog.findViewById(R.id.phNo);
				if(Constants.phNo!=0){
					phNo.setText(Constants.phNo+"");
				}
				email = (EditText)dialog.findViewById(R.id.Email);
				email.setText(Constants.email);
				company = (EditText)dialog.findViewById(R.id.Company);
				company.setText(Constants.company);
				button = (Button)dialog.findViewById(R.id.saveBtn);
				button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// A name is required, plus at least one of phone or email; the entered
						// values are staged in the editor and the request is sent. Breaking either
						// rule only shows a toast and keeps the dialog open.
						if(!name.getText().toString().trim().equalsIgnoreCase("")){ 
							Constants.username = name.getText().toString().trim();
							Constants.infoPrefsEditor.putString("username", Constants.username);
							if(phNo.getText().toString().trim().equalsIgnoreCase("") && email.getText().toString().trim().equalsIgnoreCase("")){
								Toast.makeText(Constants.context, Constants.emailMobileMsg, Toast.LENGTH_LONG).show();
							}else{
								if(!phNo.getText().toString().trim().equalsIgnoreCase("")){
									// The phone field takes "+", spaces and dashes; the number keeps its digits.
									Constants.phNo = Long.parseLong(phNo.getText().toString().replaceAll("[^0-9]", ""));
									Constants.infoPrefsEditor.putLong("phNo",Constants.phNo);
								}
								if(!email.getText().toString().trim().equalsIgnoreCase("")){
									Constants.email = email.getText().toString().trim();	
									Constants.infoPrefsEditor.putString("email", Constants.email);
								}
								if(!company.getText().toString().trim().equalsIgnoreCase("")){
							    	 Constants.company = company.getText().toString().trim();
							    	 Constants.infoPrefsEditor.putString("company", Constants.company);
							     }
								// A later tap, when the button reads Resend, repeats the staging
								// and starts a new task.
								new sendMeetingRequestTask().execute();
							}
							
						}else{
							Toast.makeText(Constants.context, Constants.nameMsg, Toast.LENGTH_LONG).show();
						}
						
					}
				});
				dialog.show();
				
		    	 }
		    	 else
		    	 {
		       		 AlertDialog.Builder customBuilder = new AlertDialog.Builder
       				  (
       							new ContextThemeWrapper(this, android.R.style.Theme_Dialog)
       				  );
		       	customBuilder.setTitle(Constants.InternetMsg);
				    	customBuilder.setNeutralButton("OK",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
                               SpeakerDetailActivity.this.finish();
							}
						});
			    	AlertDialog dialog = customBuilder.create();
					dialog.show();
		    	 }
		     }
		     else
				    	 if (request == 2302){
				    		 if(titleTemporarily.startsWith(Constants.speakerDetailTitle))
								{
								
				    			 
				    			 
			    	 String company=Constants.myInfoPrefs.getString("SpeakerCompany", companyText);
			    	 CommonFunctions.writeSpeakerJson(Constants.myInfoPrefs.getString("SpeakerName", nameText),Constants.myInfoPrefs.getString("SpeakerDesignation", designation), Constants.myInfoPrefs.getString("SpeakerCompany", companyText), Constants.favSpeakerFile);
				    			
				    			
				    			Toast.makeText(this, "Successfully Added", 3000).show();
				    			
								}
								else
									if(titleTemporarily.startsWith(Constants.exhibitorDetailTitle))
								{
				    			String company=Constants.myInfoPrefs.getString("SpeakerPosition", companyText);
				    			//Calling function to separate Hall No and Booth No
								String [] seperate=CommonFunctions.Split(company, "|");
				    			String hallno;
				    			String boothno;
				    			
				    			if(seperate.length==0)
								{
									hallno=null;
									boothno=null;
								}else  if(seperate.length==1)
								{
									hallno=seperate[0].trim();
									boothno="";
									
								}
								else
								{
									hallno=seperate[0].trim();
									boothno=seperate[1];
									
				    			}
								
				    			System.out.println("Hall No: "+hallno+"\nBooth No :"+boothno);
				    			CommonFunctions.writeExhibitorJson(Constants.myInfoPrefs.getString("SpeakerDesignation", designation), Constants.myInfoPrefs.getString("SpeakerName", nameText), hallno, boothno,Constants.favExhibitorFile);
				    			
				    			
				    			Toast.makeText(this, "Successfully Added", 3000).show();
								
				    			
								}
				    			 
						         		 
		    	 }else if (request == 2303){
		    		 // Action 2303 seeds the note editor's static title with the name before
		    		 // starting screen 36.
		    		 NoteEdit.titleText = Constants.myInfoPrefs.getString("SpeakerName", nameText) ;
	    			 CommonFunctions.startNewActivity(this,
	    					 36,request);
				    	 }
		     
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//*******************************************MEET ME****************************************//
		public void sendMeetingRequest(){
			// Commits the contact edits staged by the save button; this runs on the worker thread
			// inside the task.
			Constants.infoPrefsEditor.commit();
			String meeting;
			if(Constants.phNo ==0){
				// With no phone, contactNum is sent as an empty string. eventId is written
				// unquoted as a number; the texts are quoted and escaped as JSON strings.
				meeting = "{\"email\":"+JSONObject.quote(Constants.email)+",\"businessName\":"+JSONObject.quote(Constants.myInfoPrefs.getString("SpeakerName", nameText))+",\"businessEmail\" : "+JSONObject.quote(emailText)+",\"contactNum\" : \"\", \"company\" : "+JSONObject.quote(Constants.company)+",\"name\" : "+JSONObject.quote(Constants.username)+",\"eventId\" : "+Constants.eventID+" }";
			}else{
				meeting = "{\"email\":"+JSONObject.quote(Constants.email)+",\"businessName\":"+JSONObject.quote(Constants.myInfoPrefs.getString("SpeakerName", nameText))+",\"businessEmail\" : "+JSONObject.quote(emailText)+",\"contactNum\" : \""+Constants.phNo+"\", \"company\" : "+JSONObject.quote(Constants.company)+",\"name\" : "+JSONObject.quote(Constants.username)+",\"eventId\" : "+Constants.eventID+" }";
			}
					System.out.println("meeting :"+meeting);
					System.out.println("companyText "+companyText);
			// Blocking network call, so it runs only from doInBackground; the reply is kept in the
			// field for onPostExecute.
			meetingResponse = LMRequest.postJsonData(Constants.meetingUrl, meeting);
			}
		
		/**
		 * Runs sendMeetingRequest off the UI thread, with a progress dialog shown before the call
		 * and dismissed after it.
		 */
		class sendMeetingRequestTask extends AsyncTask<Void,Void,Void>
		{
			private final ProgressDialog progressDialog = new ProgressDialog(SpeakerDetailActivity.this);
			@Override
			protected void onPreExecute() {
				try {
					progressDialog.show();
					progressDialog.setMessage("Sending...");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				sendMeetingRequest();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				try {

					// onPostExecute already runs on the UI thread, so runOnUiThread executes the
					// runnable at once, before the progress dialog is dismissed below.
					runOnUiThread(new Runnable() {

						public void run() {

							// Any reply starting with success counts as success; the screen closes
							// only if the contact dialog is still showing.
							if(meetingResponse.startsWith("success")){
								Toast.makeText(Constants.context, Constants.successMsg, Toast.LENGTH_LONG).show();
								if(dialog.isShowing()){
									dialog.cancel();
									SpeakerDetailActivity.this.finish();
								}
							}else{
								Toast.makeText(Constants.context, Constants.failureMsg, Toast.LENGTH_LONG).show();
								// Relabelling the save button lets the user retry through the same
								// listener.
								button.setText("Resend");
							}

						}
					});
					if (progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
	// ***********************************************************************************//
		
		@Override
		protected void onStart() {
			super.onStart();
			// An analytics session starts here and ends in onStop, so each visible period maps to
			// one session.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		}
		@Override
		protected void onStop() {
			super.onStop();
			FlurryAgent.onEndSession(this);
		}
	
}
