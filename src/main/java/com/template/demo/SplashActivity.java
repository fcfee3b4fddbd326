/*
 * Shows the app's opening screen, built from the event.xml asset, for a configured time and then
 * opens the screen its action maps to. onCreate picks an asset density folder from the display,
 * parses event.xml into the MainBean singleton and builds the background from the first splash
 * bean. It also copies named URLs into static Constants fields that later screens read. Three
 * seconds in, it swaps the background and reads a stored flag. If the flag is set, startLoading
 * waits out the splash time; otherwise copyAssetsTask first copies and extracts the project files.
 */
package com.template.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.BlankSplashBean;
import com.template.bean.ExhibitorBean;
import com.template.bean.MainBean;
import com.template.bean.ScreenBean;
import com.template.bean.UrlBean;
import com.template.parser.JsonParser;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SplashActivity extends Activity{	
	
	/**
	 * The wait loops in startLoading and setDelay keep counting only while this is true.
	 */
	protected boolean _active = true;
    /**
     * onCreate overwrites this with the splash bean's time. The loops count it in 100 ms steps, so
     * 5000 means about 50 sleeps.
     */
    protected int _splashTime = 5000; 
	
	/**
	 * Records the title choice so the custom title layout can be set once setContentView has run.
	 */
	private boolean titleFlag = false;
	
	int action;
	
	InputStream inputStream;
	
	File file;
	FileInputStream fileInputStream;
	
	ArrayList<ExhibitorBean> exhibitorList = new ArrayList<ExhibitorBean>();
	ExhibitorBean exhibitorBean = null;
	
	String defaultUrl;
	
	MainBean mainBean;
	HashMap map;
	ScreenBean screenBean;
	BlankSplashBean blankSplashBean;
	
	LinearLayout linearLayout;
	
	ExhibitorBean bean;
	int templateId;
	
	String fileName = "event.xml";
	
	String ticker;
	String noOfImage;

	/**
	 * Held as a field so onDestroy can remove the two delayed runnables posted in onCreate.
	 */
	Handler handlerTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		try {
			// Set first because the delayed runnable and copyAssetsTask reach preferences and
			// files through this static context.
			Constants.context		= getApplicationContext();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Height separates large screens of the same density. For example, mdpi at 800 px
			// gives "xlarge-mdpi/", and hdpi at 1280 or 1024 px gives "xlarge-hdpi/".
			int h = metrics.heightPixels;
			// The chosen folder is prefixed to asset image names, so a background named "bg" at
			// high density opens "hdpi/bg".
			switch(metrics.densityDpi){
				case DisplayMetrics.DENSITY_LOW:
					//lDPI
					Constants.densityFolder = "ldpi/";
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					//mDPI
					if(h == 800){
						Constants.densityFolder = "xlarge-mdpi/";
					}else{
						Constants.densityFolder = "mdpi/";
					}
					break;
				case DisplayMetrics.DENSITY_HIGH:
					//hDPI
					if(h == 1280){
						Constants.densityFolder = "xlarge-hdpi/";
					} else if(h == 1024){
						Constants.densityFolder = "xlarge-hdpi/";
					} else {
						Constants.densityFolder = "hdpi/";
					}
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					//xhdpi
					Constants.densityFolder = "xlarge-hdpi/";
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					//xxhdpi
					Constants.densityFolder = "xx-hdpi/";
					break;
				default:		
					//xhdpi - Default
					Constants.densityFolder = "xlarge-hdpi/";
					break;				
			}
			System.out.println("Constants.densityFolder =" + Constants.densityFolder);	
			// This is the base storage path; copyAssetsTask or startLoading later append the
			// project name to it.
			Constants.path = CommonFunctions.getExternalStorage(SplashActivity.this) + "/";
			//Create a factory to give instance of the parser
			SAXParserFactory saxParserFactory=SAXParserFactory.newInstance();
			//Create the parser
			SAXParser saxParser=saxParserFactory.newSAXParser();
			//Create an XMLReader
			XMLReader xmlReader=saxParser.getXMLReader();
			//Create a handler object for the parser
			TemplateParser templateParser=new TemplateParser();
			//Register the handler
			xmlReader.setContentHandler(templateParser);		
			//Open the file form assets
			inputStream=getAssets().open(fileName);
			//Parse the xml file from assets folder
			xmlReader.parse(new InputSource(inputStream));
			// TemplateParser leaves its results in the MainBean singleton that is read just below.
			inputStream.close();
			//Access mainbean information from XML here...			
			mainBean = MainBean.getInstanceof();
			map = mainBean.getMap();
			// Screen data is nested string-keyed maps; the splash screen is entry "0" inside entry
			// "0".
			HashMap map2 = (HashMap)map.get("0");
			screenBean = (ScreenBean) map2.get("0");
			if(screenBean.isHasTitle()){
				// requestWindowFeature has to come before setContentView, so the title mode is
				// chosen here and the title layout is set only afterwards.
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			}
			else{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				titleFlag = false;
			}
			ArrayList<BlankSplashBean> splashBeansList = screenBean.getBlankSplashBeansList();
			// Only the first splash bean is used. An empty list throws and lands in the catch at
			// the end, leaving the activity with no content.
			blankSplashBean = splashBeansList.get(0);
			action = blankSplashBean.getAction();
			linearLayout = new LinearLayout(this);
			// A colour wins over an image; when both are empty, the default window background
			// stays.
			if(!screenBean.getBackgroundColor().equalsIgnoreCase("")){
				linearLayout.setBackgroundColor(Color.parseColor(screenBean.getBackgroundColor()));
			} else if(!screenBean.getBackgroundImg().equalsIgnoreCase("")){
				linearLayout.setBackgroundDrawable(CommonFunctions.getDrawableFromAssets(SplashActivity.this, Constants.densityFolder+screenBean.getBackgroundImg()));
			}
			setContentView(linearLayout); 
			if(titleFlag){
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);	
				CommonFunctions.setTitle(screenBean, SplashActivity.this);				
			}
			_splashTime = blankSplashBean.getTime();
			// The action and the template derived from it decide which activity startNewActivity
			// opens after the splash.
			templateId = CommonFunctions.getTemplateId(String.valueOf(action));
			if(blankSplashBean.isHasUrl()){
				// The loop runs getNoOfUrls times, so the list must hold at least that many beans
				// or get throws. Names match case-insensitively; "downloadUrl" and unknown names
				// change nothing.
				if(blankSplashBean.getNoOfUrls()!=0) {
					int urlCount = blankSplashBean.getNoOfUrls();
					ArrayList<UrlBean> urlBeansList = blankSplashBean.getUrlBeansList();
					for (int i = 0; i < urlCount; i++) {
						UrlBean urlBean = urlBeansList.get(i);
						String uName = urlBean.getName();
						if (uName.equalsIgnoreCase("ticker")) {
							ticker = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("noOfImage")) {
							noOfImage = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("downloadUrl")) {

						} else if (uName.equalsIgnoreCase("exhibitorUrl")) {
							Constants.exhibitorUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("speakerUrl")) {
							Constants.speakerUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("sponsorUrl")) {
							Constants.sponsorUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("scheduleUrl")) {
							Constants.scheduleUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("versionUrl")) {
							Constants.versionUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("facebookUrl")) {
							Constants.facebookLikeUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("checkVersionUrl")) {
							TelephonyManager tel = (TelephonyManager) SplashActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
							String udid = tel.getDeviceId();
							String releaseVersion = Build.VERSION.RELEASE;
							// Device id and OS release go on as query parameters; release "4.4"
							// ends the URL with "&info=Android4.4".
							Constants.versionCheckUrl = urlBean.getUrl() + "&type=Android&udid=" + udid + "&info=Android" + releaseVersion;
							System.out.println("Constants.versionCheckUrl= " + Constants.versionCheckUrl);
						} else if (uName.equalsIgnoreCase("feedbackUrl")) {
							Constants.feedbackUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("sendmeetingUrl")) {
							Constants.meetingUrl = urlBean.getUrl();
						} else if (uName.equalsIgnoreCase("routeUrl")) {
							Constants.routeUrl = urlBean.getUrl();
						}
					}
				}
			}
			//Background change after 3 sec.
			handlerTimer = new Handler();
			// Both runnables are posted with 3000 ms on the same main-thread handler, so the
			// background swap runs before the loading decision. The swapped image is the same name
			// with "2" appended; a splash with no image name keeps its background. onDestroy
			// removes both when the splash goes within these 3 s.
			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!screenBean.getBackgroundImg().equalsIgnoreCase("")){
						linearLayout.setBackgroundDrawable(CommonFunctions.getDrawableFromAssets(SplashActivity.this, Constants.densityFolder+screenBean.getBackgroundImg()+"2"));
					}
				}
			}, 3000);//3 sec

			handlerTimer.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The prefs and editor are stored in Constants so
					// copyAssetsTask.doInBackground can commit the project flag through the same
					// editor.
					Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(Constants.context);
					Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();
					// The stored flag falls back to Constants.projectFlag when the key is missing,
					// and it becomes true once copyAssetsTask has committed it.
					boolean flag = Constants.myInfoPrefs.getBoolean("Constants.projectFlag", Constants.projectFlag);
				    System.out.println("flag=" + flag);

					if(flag){
						startLoading();
					}else {
						Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(Constants.context);
						Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();
						// The stored zip version is reset to "0" before the files are copied
						// again.
						Constants.infoPrefsEditor.putString("zipversion","0");
						Constants.infoPrefsEditor.commit();
						new copyAssetsTask().execute();
					}
				                                             }
            }, 3000);//3 sec		
		} catch(Exception e){
			e.printStackTrace();
		}				
	}
	/**
	 * Runs the copy on a worker thread while a progress dialog shows on the UI thread, then parses
	 * versions and opens the next screen.
	 */
	class copyAssetsTask extends AsyncTask<Void, Void, Void> {

		private final ProgressDialog progressDialog = new ProgressDialog(SplashActivity.this);

		@Override
		protected void onPreExecute() {
			try{
				progressDialog.show();
				progressDialog.setMessage("Loading...");
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		@Override
		protected Void doInBackground(Void... params) {
			CommonFunctions.CopyAssets();
			// Steps run in order: copy assets, extract the project archive, then commit the flag
			// so later launches take startLoading instead.
			CommonFunctions.extractZip(Constants.projectName);
			Constants.infoPrefsEditor.putBoolean("Constants.projectFlag", true).commit();
			// The path is extended before onPostExecute runs, so it already points into the
			// project folder there.
			Constants.path = Constants.path+Constants.projectName+"/";
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// A failure here skips both opening the next screen and dismissing the dialog,
				// because they share this try.
				JsonParser.parseVersions(CommonFunctions.readFromDevice(Constants.context, Constants.versionUrl));
				// onPostExecute already runs on the UI thread, so this runnable runs at once.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonFunctions.startNewActivity(SplashActivity.this, templateId, action);
						finish();
					}
				});
			if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Waits the splash time on a new thread, then opens the next screen and finishes this one.
	 */
	public void startLoading() {
						Thread splashTread = new Thread() {
				public void run() {
					try {
						try {
							// Each pass sleeps 100 ms and counts only while _active, so a 3000 ms
							// splash takes 30 passes.
							int waited = 0;
						while (_active && (waited < _splashTime)) {
							sleep(100);
							if (_active) {
								waited += 100;
							}
						}

						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					} 
					finally 
					{
						// In a finally block, so the next screen still opens if the sleep is
						// interrupted.
						CommonFunctions.startNewActivity(SplashActivity.this, templateId, action);
						// The project name is appended after the next activity has been started.
						Constants.path = Constants.path+Constants.projectName+"/";

                    }
					finish();
				}
			};
			splashTread.start();

		}
	/**
	 * Waits the same way as startLoading but only finishes, without opening another screen.
	 */
	public void setDelay() {
		Thread splashTread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				finish();
			}
		};
		splashTread.start();
		
	}				
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Rotated or left within the first 3 s: the pending callbacks go with this splash, so
			// only the splash on screen opens the next screen.
			if(handlerTimer != null){
				handlerTimer.removeCallbacksAndMessages(null);
			}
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
