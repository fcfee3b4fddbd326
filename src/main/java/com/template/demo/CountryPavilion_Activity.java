/*
 * Lists speaker groups for a screen and opens a follow-up screen for the group the user taps.
 * onCreate sets up the title and a ListView, then starts the Contry AsyncTask. That task reads the
 * stored speaker text and parses it into Constants.countryPavilion_speakersList. On the UI thread
 * it then groups the beans by trimmed designation into countries_wise_exibhitors and shows the
 * sorted keys. A tap stores the chosen group in Constants.specificCountryData before opening the
 * activity for the action of the screen's first GroupByBean.
 */
package com.template.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.flurry.android.FlurryAgent;
import com.template.adapter.CountryPavilion_Adapter;
import com.template.adapter.Gallary_Folders_List_Adapter;
import com.template.bean.CountryPavilionBean;
import com.template.bean.GroupByBean;
import com.template.bean.MultiListViewBean;
import com.template.bean.ScreenBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CountryPavilion_Activity extends Activity {
	Bundle bundle = null;
	private boolean titleFlag = false;
	int tempvari = 1;
	ScreenBean screenBean;
	int size = 0;
	ListView listView;
	CountryPavilion_Adapter cpAdaptor;
	/**
	 * Sorted group keys, set by the task's UI runnable. Row positions index into this list, and
	 * the list has no adapter, so no rows to tap, until it exists.
	 */
	ArrayList<String> sortedContries;
	/**
	 * Maps a trimmed designation to its speaker beans; the task replaces the whole map rather than
	 * adding to it.
	 */
	Map<String, ArrayList<CountryPavilionBean>> countries_wise_exibhitors = new HashMap<String, ArrayList<CountryPavilionBean>>();
	MultiListViewBean multiListViewBean;
	/**
	 * Action of the first GroupByBean, set in onCreate before the task starts and read by every
	 * row tap.
	 */
	private int action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			bundle = getIntent().getExtras();

			int linkedScreen = bundle.getInt("linkedScreen");

			// Keeps the soft keyboard closed when the screen opens, even though the layout
			// contains a search field.
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			screenBean = CommonFunctions
					.returnScreenObject(String.valueOf(linkedScreen));
			if (screenBean.isHasTitle()) {
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);

			}

			setContentView(R.layout.blank_layout);

			// Preferences and their editor are stored in shared Constants fields, so other code
			// reaches them through those statics.
			Constants.myInfoPrefs = PreferenceManager
					.getDefaultSharedPreferences(CountryPavilion_Activity.this);
			Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();

			EditText searchBar = (EditText) findViewById(R.id.search);

			LinearLayout TemplateLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);

			if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {

			}
			TemplateLinearLayout.setBackgroundColor(Color.WHITE);
			listView = new ListView(CountryPavilion_Activity.this);
			// A weight of 0 with FILL_PARENT width and WRAP_CONTENT height sizes the list to its
			// content.
			listView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0));
			listView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.white_border_gradient_box));
			listView.setCacheColorHint(0);
			listView.setScrollbarFadingEnabled(true);
			listView.setSmoothScrollbarEnabled(true);

			TemplateLinearLayout.addView(listView);

			if (titleFlag) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.title);

				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
					ImageView titleIV = (ImageView) findViewById(R.id.titleImage);
					titleIV.setVisibility(View.VISIBLE);

					Drawable drawable = null;
					try {
						// This title image is opened from the asset root as name plus ".png", with
						// no densityFolder prefix.
						InputStream in = getResources().getAssets().open(
								screenBean.getTitlebackgroundImage()
										+ ".png");
						drawable = Drawable.createFromStream(in, null);
						in.close();
						titleIV.setImageDrawable(drawable);
					} catch (IOException e) {

						e.printStackTrace();
					}
				} else {
					TextView titleTV = (TextView) findViewById(R.id.titleText);
					titleTV.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean,
							CountryPavilion_Activity.this);
				}
			}
			
			// Throws if the screen has no GroupByBean; the catch then skips the task and the click
			// handler.
			GroupByBean groupByBean = screenBean.getGroupByBean().get(0);
			action = groupByBean.getAction();

			// execute returns at once, so onCreate finishes before any data is loaded.
			new Contry().execute();

			listView.setTextFilterEnabled(true);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {
					// Positions follow the sorted key order given to the adapter: keys "Speaker"
					// and "Chair" sort to ["Chair", "Speaker"], so position 1 selects "Speaker".
					String cpo = sortedContries.get(position);

					// The chosen group is stored in the shared Constants field before the next
					// activity starts.
					Constants.specificCountryData = countries_wise_exibhitors
							.get(cpo);
					
					int templateId = CommonFunctions
							.getTemplateId(String.valueOf(action));
					CommonFunctions.startNewActivity(CountryPavilion_Activity.this, templateId, action);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	class Contry extends AsyncTask<String, Void, Void> {
		/**
		 * Created with the activity as its context, so it exists as soon as the task object is
		 * built.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(
				CountryPavilion_Activity.this);

		// can use UI thread here
		protected void onPreExecute() {
			try {

				this.progressDialog.show();
				this.progressDialog.setMessage("Loading...");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// automatically done on worker thread (separate from UI thread)
		protected Void doInBackground(final String... args) {
			// Runs off the UI thread. An empty read skips parsing, and the grouping below then
			// uses whatever the shared speaker list already holds.
			String exRes = CommonFunctions.readFromDevice(Constants.context,
					Constants.speakerUrl);

			if (exRes.length() != 0) {

				JsonParser.parseCountryPavilion_Speakers(exRes);

			}

			// group the speakers by designation and show the sorted groups
			runOnUiThread(new Runnable() {public void run() {
				// Views and the adapter may only be touched on the UI thread, so the grouping and
				// list update are posted there.
				Map<String, ArrayList<CountryPavilionBean>> data;

				data = new HashMap<String, ArrayList<CountryPavilionBean>>();

				for (int i = 0; i < Constants.countryPavilion_speakersList
						.size(); i++) {

					// Trimming merges keys that differ only in outer spaces: " Chair" and "Chair "
					// both become "Chair", giving one group of two.
					String cc = Constants.countryPavilion_speakersList.get(i)
							.getDesignation().trim();

					if (data.containsKey(cc)) {

						ArrayList<CountryPavilionBean> temp1 = data.get(cc);
						temp1.add(Constants.countryPavilion_speakersList
								.get(i));
						data.put(cc, temp1);

					} else {

						ArrayList<CountryPavilionBean> countriesWise = new ArrayList<CountryPavilionBean>();

						countriesWise
								.add(Constants.countryPavilion_speakersList
										.get(i));

						data.put(cc, countriesWise);

					}

				}

				countries_wise_exibhitors = data;

				sortedContries = new ArrayList<String>(
						countries_wise_exibhitors.keySet());

				// String's natural order is case-sensitive, so "Zeta" sorts before "alpha".
				Collections.sort(sortedContries);

				// Counts speakers, not groups.
				size = Constants.countryPavilion_speakersList.size();

				// This adapter gets only the key names; the beans stay in
				// countries_wise_exibhitors for the tap handler.
				Gallary_Folders_List_Adapter cpAdaptor = new Gallary_Folders_List_Adapter(
						CountryPavilion_Activity.this, sortedContries);
		

				listView.setAdapter(cpAdaptor);
				

				listView.invalidateViews();

				listView.invalidate();
				listView.postInvalidate();

			}});

			return null;
		}

		public void onPostExecute(final Void unused) {
			// Checked first so that dismiss runs only while the dialog is actually shown.
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
		}

	}
}
