/*
 * onCreate clears the shared Constants.tList, finds its ScreenBean through the "linkedScreen"
 * extra, sets up the title and an empty list, and then starts readTwitterFeedTask. The task shows
 * a progress dialog, downloads and parses the feed in the background, and in onPostExecute shows
 * the filled list. The row click handler reads Constants.tList by position, the same list the
 * adapter was built from.
 */
package com.twitter.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.adapter.RSSFeedsAdapter;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 This Class provides the functionality for displaying screen of Twitter feeds.
 The feed at the screen's first rss url is downloaded into Constants.tList and listed;
 a tap shows the item in TwitterFeedDetails.
*/
public class TwiiterFeedsActivity extends Activity {
	ListView listView;
	ScreenBean screenBean;
	Bundle bundle = null;
	/**
	 * Remembers that a custom title was requested, because the title layout can only be set after
	 * setContentView.
	 */
	private boolean titleFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Constants.tList.clear();
			bundle = getIntent().getExtras();
			// The int was put by CommonFunctions.screenIntent; getInt gives 0 when it is absent.
			int linkedScreen = bundle.getInt("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject(String.valueOf(linkedScreen));

			if (screenBean.isHasTitle()) {
				// Window features must be requested before setContentView, so this choice comes
				// first.
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			setContentView(R.layout.blank_layout);
			if (titleFlag) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);
					try {
						// The title image comes from assets. Example: "banner" gives densityFolder
						// + "banner.png". An unreadable file only prints its error.
						InputStream in = getResources().getAssets().open(
								Constants.densityFolder + screenBean.getTitlebackgroundImage() + ".png");
						imageView.setImageDrawable(Drawable.createFromStream(in, null));
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					TextView textView = (TextView) findViewById(R.id.titleText);
					textView.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean, this);
				}
			}
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
			((EditText) findViewById(R.id.search)).setVisibility(View.GONE);
			linearLayout.setBackgroundColor(Color.WHITE);
			listView = new ListView(this);
			listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));
			listView.setCacheColorHint(Color.TRANSPARENT);
			linearLayout.addView(listView);
			// Built while tList is still empty after the clear, so the list has no rows until the
			// task finishes.
			listView.setAdapter(new RSSFeedsAdapter(Constants.tList.size(), this, Constants.tList));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent intent = new Intent(TwiiterFeedsActivity.this, TwitterFeedDetails.class);
					intent.putExtra("pubDate", Constants.tList.get(position).getPubDate());
					intent.putExtra("title", Constants.tList.get(position).getTitle());
					intent.putExtra("description", Constants.tList.get(position).getDescription());
					startActivity(intent);
				}
			});
			// Started last, once listView exists, since onPostExecute sets a new adapter on it.
			new readTwitterFeedTask().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Downloads the feed and adds its items to Constants.tList; a non-200 answer or an error
	// leaves the list empty.
	public void readTwitterFeed() {
		HttpClient client = new DefaultHttpClient();
		try {
			// Only the first rss entry of the screen is used.
			HttpResponse response = client.execute(new HttpGet(screenBean.getRssBeanList().get(0).getUrl()));
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream content = response.getEntity().getContent();
				// Items are added straight to the shared list from the background thread.
				CommonFunctions.readRSSItems(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(content),
						Constants.tList);
			} else {
				System.out.println("Failed to download file");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in every case and releases the client's connections.
			client.getConnectionManager().shutdown();
		}
	}

	class readTwitterFeedTask extends AsyncTask<Void, Void, Void> {
		private final ProgressDialog progressDialog = new ProgressDialog(TwiiterFeedsActivity.this);

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			readTwitterFeed();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A new adapter is set because the row count is passed at construction; it is taken
			// now that tList is filled.
			listView.setAdapter(new RSSFeedsAdapter(Constants.tList.size(), TwiiterFeedsActivity.this, Constants.tList));
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}
}
