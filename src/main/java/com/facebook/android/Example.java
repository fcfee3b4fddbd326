/*
 * Builds a configurable share screen and connects it to Facebook login. onCreate reads the
 * ScreenBean chosen by the "linkedScreen" extra, applies its title and background, and builds the
 * Facebook client from the bean's app id. The caption text and the two checkboxes are mirrored
 * into static Constants fields as they change, and onPause clears both checkboxes and flags. The
 * login button is initialised only when a connection is available; otherwise a dialog's OK closes
 * the activity. Login results come back through onActivityResult.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.FacebookBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Example extends Activity {
	TextView text;

    public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    
    private LoginButton mLoginButton;
    private TextView mText;
    private Button mRequestButton;
    private Button mUploadButton;
    private Button mPostButton;
    private Button mDeleteButton;
    private Facebook mFacebook;
    private AsyncFacebookRunner mAsyncRunner;
    	
    EditText caption; 
	CheckBox chkFB,chkEmail;
    
    Button cancelBtn;
	String couponUrl="";
	Button EmailBtn;
	
    ScreenBean screenBean;
	 
	private Bundle bundle;
	 private boolean titleFlag = false;
	static TextView msgText;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        //getting the detail from bundle
    	bundle = getIntent().getExtras();
    	 
    	// The starting intent must carry extras; getInt gives 0 when "linkedScreen" is absent.
    	int linkedScreen = bundle.getInt("linkedScreen");
    	
    	// intializing the screen details
    	screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));
    	
    	// Only the first Facebook entry of the screen is used, so the list must not be empty.
    	FacebookBean facebookBean = screenBean.getFacebookBeanList().get(0);
    	
        // onCreate goes on after this alert either way, building the client with the null id.
        if (facebookBean.getAppId() == null) {
            Util.showAlert(this, "Warning", "Facebook Applicaton ID must be " +
                    "specified before running this example: see Example.java");
        }
        
       	//if title is to be activated.
    	if(screenBean.isHasTitle())
    	{
    		// Window features must be requested before setContentView below, or Android throws.
    		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    		titleFlag = true;
    	}
    	else
    	{
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	}
    	 
    	setContentView(R.layout.facebook);
    	
    	 LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear);
    	 
    	 //setting the background Image of the screen
    	 if(!screenBean.getBackgroundImg().equalsIgnoreCase(""))
    	{
    		Drawable drawable = null;
    		try {
    			  // The asset path is Constants.densityFolder, then the image name, then ".png";
    			  // on any failure drawable stays null and is still set as the background.
    			  InputStream in = getAssets().open(Constants.densityFolder+screenBean.getBackgroundImg()+".png");
    			  drawable = Drawable.createFromStream(in,null);
    			  in.close();
    			 
    		} catch (Exception e) {
    		
    			e.printStackTrace();
    		}
    		 linearLayout.setBackgroundDrawable(drawable);
    	}
    	// Without a background image the screen is white.
    	else
    		linearLayout.setBackgroundColor(Color.WHITE);
    	 
    	
    	if(titleFlag == true)
    	{
    		// Installing the custom title layout is allowed only because FEATURE_CUSTOM_TITLE was
    		// requested, which titleFlag records.
    		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
    	
	 		//setting the title image or the title text from the ScreenBean
			if(!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
			{
		 			
	 			ImageView imageView = (ImageView) findViewById(R.id.titleImage);
	 			imageView.setVisibility(View.VISIBLE);
				try {
					// The title image name gets ".png" appended, without the density folder used for
					// the background.
					InputStream in = getResources().getAssets().open(screenBean.getTitlebackgroundImage() + ".png");
					Drawable drawable = Drawable.createFromStream(in,null);
					in.close();
					imageView.setImageDrawable(drawable);
				} catch (IOException e) {
				
					e.printStackTrace();
				}
	 	        
			}
			else
			{
				 
	 			 TextView titleTxt = (TextView)findViewById(R.id.titleText);
	 			 titleTxt.setVisibility(View.VISIBLE);
	 			 CommonFunctions.setTitle(screenBean,this);
			}
    	}
    	
    	// The screen title is kept in a static field, so it outlives this activity.
    	Constants.title=screenBean.getTitle();
    	
    	
    	bundle = getIntent().getExtras();
    	
        mLoginButton = (LoginButton) findViewById(R.id.login);

        mFacebook = new Facebook(facebookBean.getAppId());
        mAsyncRunner = new AsyncFacebookRunner(mFacebook);  
        SessionStore.restore(mFacebook, this);
        SessionEvents.addAuthListener(new SampleAuthListener());
        
        
        caption=(EditText)findViewById(R.id.caption);
        caption.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
                // Each edit replaces Constants.caption with the whole current text.
                Constants.caption=s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, 
                int after){}

            public void onTextChanged(CharSequence s, int start, int before, 
                int count){}
        });
        
        chkFB=(CheckBox) findViewById(R.id.chkFB);
        chkFB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Constants.chkFB follows the box state; isChecked here equals the listener's
				// isChecked argument.
				if(chkFB.isChecked()){					
					Constants.chkFB=true;
				}else{
					Constants.chkFB=false;
				}
				
			}
		});
        
		 chkEmail=(CheckBox) findViewById(R.id.chkEmail);
			
        chkEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(chkEmail.isChecked()){					
					Constants.chkEmail=true;
				}else{
					Constants.chkEmail=false;
				}
				
			}
		});
		
        
        // The connection check uses the shared Constants.context, not this activity.
        if (CommonFunctions.checkInternetConnection(Constants.context)) {
        	mLoginButton.init(this, mFacebook);
        }else{
    	    AlertDialog.Builder customBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_Dialog));
    	    customBuilder.setTitle(Constants.InternetMsg);
    	    customBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// OK finishes the activity, so without a connection the screen is left.
    			Example.this.finish();
    		}
    	    });
    	    AlertDialog dialog = customBuilder.create();
    	    dialog.show();
        }
    }

    @Override
    public void onPause()
    {
    	super.onPause();
    	
    	// setChecked(false) fires the listeners only when a box was checked, so the flags are also
    	// cleared directly below.
    	chkFB.setChecked(false);
		chkEmail.setChecked(false);
		Constants.chkEmail=false;
    	Constants.chkFB=false;
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
            // Every result is passed on, whatever its request code, so the Facebook client sees
            // any login result.
            mFacebook.authorizeCallback(requestCode, resultCode, data);
    }

    /**
     * Registered with SessionEvents in onCreate; both callbacks do nothing.
     */
    public class SampleAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
            
        }

        public void onAuthFail(String error) {

        }
        
    }
    
    public class SampleUploadListener extends BaseRequestListener {

        public void onComplete(final String response) {
            try {
                // process the response here: (executed in background thread)
                Log.d("Facebook-Example", "Response: " + response.toString());
                // Parse or lookup failures are logged, not rethrown.
                JSONObject json = Util.parseJson(response);
               
                // The id is read only to check it is present; getString throws JSONException when
                // it is missing, and the value is discarded.
                json.getString("id");
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            } catch (JSONException e) {
                Log.w("Facebook-Example", "JSON Error in response");
            } catch (FacebookError e) {
                Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
            }
        }
    }

    
}
