/*
 * Collects a feedback message, an email address and two star ratings, and posts them as a JSON
 * body to the feedback URL. onCreate finds the screen's configuration from the "linkedScreen"
 * extra and picks the title mode before inflating the layout. It then attaches listeners that keep
 * helpRating, useRating, feedback and email current as the user edits. The send button reads only
 * those stored values. It checks the email first, then the network, then builds the body and posts
 * it in the background. onStart and onStop open and close an analytics session around the visible
 * lifetime.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.ScreenBean;
import com.template.http.LMRequest;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class FeedbackActivity extends Activity {

	Bundle bundle = null;
	Button[] button;
	EditText[] editText;
	
	ScreenBean screenBean;	
	private boolean titleFlag = false;
	int len ,size;
	/**
	 * Latest values of the two rating bars. They are read once at setup, updated by the bars'
	 * listeners, and written into the JSON as plain float text.
	 */
	float helpRating,useRating;
	EditText feedbackEdit, emailEdit;
	RatingBar mIndicatorRatingBar,mSmallRatingBar;
	/**
	 * Static, so one value is shared by every instance of this screen. It is written by the text
	 * watchers and read by the send handler.
	 */
	static String feedback="";
	static String email="";
	Button feedbackBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The values are static, so each new screen starts them empty and sends only what is
			// typed into it.
			feedback = email = "";
			bundle = getIntent().getExtras();
			int linkedScreen = bundle.getInt("linkedScreen");
				
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			
			screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
			// requestWindowFeature must run before setContentView, or Android throws, so the title
			// mode is settled before the layout is inflated below.
			if (screenBean.isHasTitle()) 
			{
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else 
			{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			setContentView(R.layout.feedback);
			
			if (titleFlag) {
				// The custom title layout is applied after setContentView. It holds both an image
				// and a text view, and only one of them is made visible.
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView imageView = (ImageView)findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);					
					try {
						// The asset path is the density folder prefix, then the image name, then
						// ".png". For example, prefix "ldpi/" and name "top" open "ldpi/top.png".
						// If the open fails, the image view stays visible but empty.
						InputStream in = getResources().getAssets().open(Constants.densityFolder + screenBean.getTitlebackgroundImage() + ".png");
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
			
			ScrollView feedbackScrollView = (ScrollView)findViewById(R.id.feedbackScroll);
			
						
			feedbackScrollView.setBackgroundDrawable(CommonFunctions.getDrawableFromAssets(this, Constants.densityFolder  +"default"));
			feedbackScrollView.setBackgroundColor(Color.WHITE);
			mIndicatorRatingBar = (RatingBar) findViewById(R.id.helpRating);
			// The starting ratings come from the bars themselves, so a send without touching them
			// reports the layout's initial values.
			helpRating = mIndicatorRatingBar.getRating();
			mSmallRatingBar = (RatingBar) findViewById(R.id.useRating);
			useRating = mSmallRatingBar.getRating();
			
			mIndicatorRatingBar.setOnRatingBarChangeListener(
					new OnRatingBarChangeListener() {
						public void onRatingChanged(RatingBar ratingBar,
								float rating, boolean fromUser) {
							helpRating = ratingBar.getRating();
						}
								});
			mSmallRatingBar
					.setOnRatingBarChangeListener(
							new OnRatingBarChangeListener() {
								public void onRatingChanged(
										RatingBar ratingBar, float rating,
										boolean fromUser) {
									useRating = ratingBar.getRating();
								}});
			
			
				feedbackEdit =(EditText) findViewById(R.id.feedback);
				feedbackEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Each text change replaces the stored value with the whole field,
						// trimmed. Leading and trailing spaces are therefore never sent.
						feedback = feedbackEdit.getText().toString().trim();
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					@Override
					public void afterTextChanged(Editable s) {}
					});
				emailEdit= (EditText)findViewById(R.id.email);
				emailEdit.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						email = emailEdit.getText().toString().trim();
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}

					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				
				
										
					feedbackBtn = (Button)findViewById(R.id.feedbackBtn);
					// If the asset cannot be opened, drawable stays null and the button gets no
					// background image.
					Drawable drawable = null;
					try {
						
						InputStream in = getAssets().open(Constants.densityFolder + "button.png");
						drawable = Drawable.createFromStream(in, null);
						in.close();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
							
					feedbackBtn.setBackgroundDrawable(drawable);
					// Only for the low-density folder is the label set to size 20, in scaled
					// pixels, the unit setTextSize(float) uses.
					if(Constants.densityFolder.equals("ldpi/"))
					{
						feedbackBtn.setTextSize(20);
					}
					
					feedbackBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								// The email is checked before connectivity, so an invalid address
								// gets this toast even when offline. The empty starting value goes
								// through the same check.
								if(!CommonFunctions.isValidEmail(email))
								{
									Toast.makeText(Constants.context, "Invalid Email_ID", Toast.LENGTH_LONG).show();
								}
								else
								{
									if(CommonFunctions.checkInternetConnection(Constants.context))
									{
										
										// user-entered text is quoted so it cannot break the JSON body
										final String FeedBack = "{\"email\":"+JSONObject.quote(email)+",\"eventId\" : \""+Constants.eventID+"\" ,\"deviceName\" : \""+Constants.deviceTag+"\", \"helpRating\" : "+helpRating+",\"eouRating\" : "+useRating+",\"feedback\" : "+JSONObject.quote(feedback)+"}";
									
										// The post runs off the UI thread, where Android forbids
										// network access; the reply is handled back on it.
										new AsyncTask<Void, Void, String>() {
											@Override
											protected String doInBackground(Void... params) {
												// Runs on the background thread; the returned reply
												// text is handed to onPostExecute on the UI thread.
												return LMRequest.postJsonData(Constants.feedbackUrl, FeedBack);
											}
											@Override
											protected void onPostExecute(String msg) {
												// Only a reply starting with "success" closes the screen.
												// Any other reply leaves the fields in place and relabels
												// the button "Resend" so the same data can be sent again.
												if(msg.startsWith("success"))
												{
													Toast.makeText(Constants.context, Constants.successMsg, Toast.LENGTH_LONG).show();
													finish();
												}
												else
												{
													Toast.makeText(Constants.context, Constants.failureMsg, Toast.LENGTH_LONG).show();
													feedbackBtn.setText("Resend");
												}
											}
										}.execute();
									}
									else
									{
										// With no connection, the dialog's only button closes the
										// screen, and whatever was typed is dropped.
										AlertDialog.Builder customBuilder = new Builder(new ContextThemeWrapper(FeedbackActivity.this , android.R.style.Theme_Dialog));
										customBuilder.setTitle(Constants.InternetMsg);
										customBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												finish();
											}
										});
										AlertDialog dialog = customBuilder.create();
										dialog.show();					
									}
								}
							} catch (Exception e) {
								// Any exception while sending is only printed; the screen and its
								// fields stay as they are.
								e.printStackTrace();
							}
						}						
					});			
				
			}
			catch (Exception e) {
			// A failure anywhere in setup, such as an intent with no extras, ends up here. Views
			// set up before the failure remain, and listeners after it are never attached.
			e.printStackTrace();
		}
	}
	
	/**
	 * Called when the activity starts
	 */
	protected void onStart() {
	    // Paired with onEndSession in onStop, so each visible period of the screen is one
	    // analytics session.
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
