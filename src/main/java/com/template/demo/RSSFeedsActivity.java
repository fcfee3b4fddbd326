/*
 * Shows a configured screen as a list of RSS items. onCreate looks up the ScreenBean from the
 * "linkedScreen" extra, sets up the title and list, then starts readTwitterFeedTask, which
 * downloads and parses the feed off the main thread and rebinds the list when done. Rows are
 * shared through the static Constants.rList: onCreate clears it, the background read refills it,
 * and both adapters and the click handler read it by position.
 */
package com.template.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.adapter.RSSFeedsAdapter;
import com.template.bean.RSS_Bean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;
import com.twitter.android.TwitterFeedDetails;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 This Class provides the functionality for displaying screen of Rss feeds.
 This is subclass of Activity,which provides basic functionality for screen
 Rss.
*/
public class RSSFeedsActivity extends Activity {
	ListView listView;
	ScreenBean screenBean;
	RSS_Bean rssBean;
	Bundle bundle = null;
	
	private int action;
	// boolean flag of hasTitle
	private boolean titleFlag = false; 
	Intent intent;
	
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Constants.rList.clear();
			System.out.println("IN RSSFEEDS activity");
				// Get the value of linked Screen
				bundle = getIntent().getExtras();
        int linkedScreen = bundle.getInt("linkedScreen");
		// The keyboard stays hidden on entry; the search field from the shared layout is hidden
		// just below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  // Get the screenBean for current screen  having this id
		  screenBean = CommonFunctions
				.returnScreenObject(String.valueOf(linkedScreen));
			// Add custom title to the window if hasTitle is true
		
			if (screenBean.isHasTitle()) {
				// Window features must be requested before setContentView, so the title choice
				// comes first.
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			// Set the Content View to this Activity Screen
			setContentView(R.layout.blank_layout);
			// get the LinearLayout of the layout
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
			EditText search = (EditText)findViewById(R.id.search);
			search.setVisibility(View.GONE);
			// One Intent is built here and reused for every click; each click overwrites the same
			// three extras before starting the details screen.
			intent = new Intent(RSSFeedsActivity.this,TwitterFeedDetails.class);
			
	 // backgroundImg of screenBean is not applied
			if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {
				
			}
			// white is always set as the window's background color
			linearLayout.setBackgroundColor(Color.WHITE);
				listView = new ListView(this);
				// FILL_PARENT width lets the list span the layout, while its height wraps its
				// rows.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
				listView.setLayoutParams(params);
				listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));
				listView.setCacheColorHint(0);
				listView.setScrollbarFadingEnabled(true);
				listView.setSmoothScrollbarEnabled(true);
				linearLayout.addView(listView);
			Constants.tList.clear();
			( new readTwitterFeedTask()).execute();
			// if hasTitle is true then set the title Icon and 
			// set the title otherwise not
			if (titleFlag) {
				// The custom title layout can only be installed after setContentView has run.
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);
					try {
						// Unlike the other title paths, the asset stream is passed straight in and
						// not closed here.
						Drawable drawable = Drawable.createFromStream(
						getResources().getAssets().open(screenBean.getTitlebackgroundImage() + ".png"), null);
						imageView.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					TextView textView = (TextView) findViewById(R.id.titleText);
					textView.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean, RSSFeedsActivity.this);
				}
			}
			// This first adapter uses whatever Constants.rList holds now; it was cleared at the
			// start of onCreate. onPostExecute later replaces it with one built from the parsed
			// feed.
			RSSFeedsAdapter adaptor = new RSSFeedsAdapter(Constants.rList.size(),this,Constants.rList);
			listView.setAdapter(adaptor);
			adaptor.notifyDataSetChanged();
			listView.invalidateViews();
			this.runOnUiThread(new Runnable(){
				public void run(){
			    listView.invalidate();
			    listView.postInvalidate();
				}
			});
			} catch (Exception e) {
		}
		// Only screens titled News, Events, Campus or Blog (any letter case) open a details screen
		// on click; other RSS screens show rows that do nothing when tapped.
		if(screenBean.getTitle().equalsIgnoreCase("News")||screenBean.getTitle().equalsIgnoreCase("Events")
		   ||screenBean.getTitle().equalsIgnoreCase("Campus")||screenBean.getTitle().equalsIgnoreCase("Blog"))
		{  
			System.out.println("In if of listclick.........");
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
					System.out.println("in RSS Feeds");
					// position indexes Constants.rList, the same list the current adapter was
					// built from.
					intent.putExtra("pubDate", Constants.rList.get(position).getPubDate());
					intent.putExtra("title", Constants.rList.get(position).getTitle());
					intent.putExtra("description", Constants.rList.get(position).getDescription());
					startActivity(intent);
				}
			});
		}
	}
	/**
	 * Runs on the task's background thread. Only the URL of the screen's first RSS bean is
	 * fetched. Constants.rList is replaced only when the server answers 200; a failed request or
	 * I/O error leaves it unchanged.
	 */
	public void readTwitterFeed(){
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		Constants.rssUrl = screenBean.getRssBeanList().get(0).getUrl();
		System.out.println("Constants.rssUrl "+Constants.rssUrl);
		HttpGet httpGet =null;
		httpGet = new HttpGet(Constants.rssUrl);
		try {
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Any status other than 200, including redirects not followed by the client, counts as
			// failure.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				BufferedInputStream bis = new BufferedInputStream(content);
				System.out.println("size =="+bis.available());
				// Reads in chunks of up to 1 MB. The bytes are decoded once, as UTF-8, when all are in,
				// so a character split between two chunks stays whole.
				byte byte_data[] = new byte[1024 * 1024];
				while (true) {
					int n = bis.read(byte_data);
					if (n == -1)
						break;
					buffer.write(byte_data, 0, n);
				}
				bis.close();
				String data = buffer.toString("UTF-8");
				// Only the full entity "&quot;" is turned into a quote character.
				if(data.contains("&quot")){
					data = data.replaceAll("&quot;","\"");
				}
				// The raw feed text is written to a file under Constants.path before parsing.
				String fileName = Constants.path+Constants.rssFileName;
				CommonFunctions.writeFile(fileName,data);
				// The list is cleared just before parsing so it holds only rows from this
				// download. parseRSSFeeds takes no arguments, so the written file and
				// Constants.rList are the only shown hand-off.
				Constants.rList.clear();
				CommonFunctions.parseRSSFeeds();
				return;
			} else {
				System.out.println("Failed to download file");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return after a successful parse, so the
			// client's connections are always released.
			client.getConnectionManager().shutdown();
		}
	}
	class readTwitterFeedTask extends AsyncTask<Void, Void, Void>{
		
		/**
		 * Built with the activity as context when the task object is created, which happens on the
		 * main thread inside onCreate.
		 */
		private  final ProgressDialog progressDialog = new ProgressDialog(RSSFeedsActivity.this);
		@Override 
		protected void onPreExecute(){
		try {
				progressDialog.show();
				progressDialog.setMessage("Loading...");
			} catch (Exception e) {
				e.printStackTrace();
		}
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			readTwitterFeed();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			try {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
				// once rather than queueing it.
				RSSFeedsActivity.this.runOnUiThread(new Runnable(){
				public void run(){
					RSSFeedsAdapter adaptor = new RSSFeedsAdapter(Constants.rList.size(),RSSFeedsActivity.this,Constants.rList);
					listView.setAdapter(adaptor);
					adaptor.notifyDataSetChanged();
					listView.invalidateViews();
				}
				});
				// The check guards against a dialog that failed to show in onPreExecute, or was
				// already dismissed.
				if(progressDialog.isShowing()) {
				progressDialog.dismiss();
				}
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}
}
