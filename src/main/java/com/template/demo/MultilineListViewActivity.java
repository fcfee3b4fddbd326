/*
 * Shows a searchable list screen built from the screen definition looked up by the "linkedScreen"
 * extra. onCreate builds the layout and title, then starts MultiTask with the screen title. The
 * task matches that title to pick which static list in Constants backs the adapter: speakers,
 * exhibitors, a country pavilion's companies or a filtered exhibitor set. Any other title gets a
 * generic multi-line adapter. The search box fills temp with entries whose lower-cased name starts
 * with the typed text, and a row click copies the chosen entry's fields into the shared
 * preferences editor before opening the screen for the list's action. The fields size, temp and
 * searchText are shared by the task, the watcher and the click listener, so search finds nothing
 * until the task's UI runnable has set size.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.adapter.CountryPavilion_Adapter;
import com.template.adapter.ExhibitorAdapter;
import com.template.adapter.MultiLineAdapter;
import com.template.adapter.SpeakerAdapter;
import com.template.bean.CountryPavilionBean;
import com.template.bean.ExhibitorBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.MultiListViewBean;
import com.template.bean.ScreenBean;
import com.template.bean.SpeakerBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MultilineListViewActivity extends Activity {

	/**
	 * Intent extras; only the "linkedScreen" int is read from them.
	 */
	Bundle bundle = null;
	ExhibitorAdapter exAdaptor;
	MultiListViewBean multiListViewBean;
	SpeakerAdapter spAdaptor;
	SpeakerBean spBean;
	ExhibitorBean exBean;
	CountryPavilion_Adapter cpAdaptor;

	ScreenBean screenBean;
	private boolean titleFlag = false;

	int textlength = 0;
	ListView listView;
	ArrayList dataList;
	/**
	 * Matches of the latest search, as beans of the type chosen by the title; adapters and the
	 * click listener index into it while searchText is non-empty.
	 */
	ArrayList temp = new ArrayList();
	/**
	 * Lower-cased current search text; when empty, the click listener indexes the full list
	 * instead of temp.
	 */
	String searchText = "";
	/**
	 * Length of the full list for the current title; 0 until a MultiTask runnable sets it, and it
	 * stays 0 for the generic adapter.
	 */
	int size = 0;

	CountryPavilionBean cpBean;
	ArrayAdapter<String> arrad;

	/**
	 * Screen id opened when a row is clicked, read from the list definition.
	 */
	private int action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			// With no extras, bundle is null, the next line throws, and the outer catch only
			// prints the trace, so no content view is ever set.
			bundle = getIntent().getExtras();

			// The int is turned into a string for the lookup, e.g. 12 becomes "12".
			int linkedScreen = bundle.getInt("linkedScreen");


			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			screenBean = CommonFunctions.returnScreenObject(linkedScreen + "");

			// Only the first multi-list definition of the screen is used.
			multiListViewBean = screenBean.getMultiListViewBeansList().get(0);

			// requestWindowFeature must run before setContentView, as Android rejects it
			// afterwards; titleFlag records the choice for setFeatureInt below.
			if (screenBean.isHasTitle()) {
				this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			setContentView(R.layout.blank_layout);

			// Kept in static Constants fields so the click listener, onResume and other screens
			// share one editor.
			Constants.myInfoPrefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();

			EditText searchEdit = (EditText) findViewById(R.id.search);

			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

			if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {

			}

			linearLayout.setBackgroundColor(Color.WHITE);

			// The list is built in code and appended to the linearLayout of blank_layout, filling
			// the width and wrapping its height.
			listView = new ListView(this);
			listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, 0));
			listView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.white_border_gradient_box));
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setScrollbarFadingEnabled(true);
			listView.setSmoothScrollbarEnabled(true);

			linearLayout.addView(listView);

			if (titleFlag) {
				// Installs the custom title layout; this has to follow setContentView, and
				// titleImage and titleText come from this layout.
				getWindow()
						.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
								R.layout.title);
				// A non-empty image name is loaded from assets with ".png" appended, e.g. "banner"
				// opens "banner.png"; on IOException the image view stays visible but empty.
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {

					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);
					try {
						InputStream in = getResources().getAssets()
								.open(screenBean.getTitlebackgroundImage()+".png");
						Drawable drawable = Drawable.createFromStream(in, null);
						in.close();
						imageView.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					// For a text title, the title view is shown and filled by
					// CommonFunctions.setTitle; the country pavilion and filter screens also get
					// their text set by MultiTask's runnables.
					if (!screenBean.getTitle().equalsIgnoreCase(
							Constants.countryPavilion_Title)) {
						TextView tv = (TextView) findViewById(R.id.titleText);
						tv.setVisibility(View.VISIBLE);
						CommonFunctions.setTitle(screenBean, this);
					} else if (!screenBean.getTitle().equalsIgnoreCase(
							Constants.filter_ex_Title)) {
						TextView tv = (TextView) findViewById(R.id.titleText);
						tv.setVisibility(View.VISIBLE);
						CommonFunctions.setTitle(screenBean, this);
					}

				}
			}
			// The list definition decides whether the search box is shown.
			boolean hasSearch = multiListViewBean.getSearch();

			if (hasSearch) {
				searchEdit.setVisibility(View.VISIBLE);
			} else {
				searchEdit.setVisibility(View.GONE);
			}

			String title = screenBean.getTitle();

			// Loading runs off the main thread; the task posts adapter setup back to the UI
			// thread.
			new MultiTask().execute(title);

			listView.setTextFilterEnabled(true);

			// Android calls onTextChanged before afterTextChanged, so temp already holds the
			// matches for the new text when afterTextChanged builds the adapter.
			searchEdit.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
					// Empty text restores the full list, using size as the row count.
					if (s.length() == 0) {
						if (title.equalsIgnoreCase(Constants.speakerTitle)) {
							spAdaptor = new SpeakerAdapter(size,
									MultilineListViewActivity.this,
									Constants.speakerList, multiListViewBean);
							listView.setAdapter(spAdaptor);
						} else if (title.equalsIgnoreCase(Constants.exhibitorTitle)) {
							exAdaptor = new ExhibitorAdapter(size,
									MultilineListViewActivity.this,
									Constants.exhibitorListOnly, multiListViewBean);
							listView.setAdapter(exAdaptor);
						} else if (title
								.equalsIgnoreCase(Constants.countryPavilion_Title)) {
							cpAdaptor = new CountryPavilion_Adapter(size,
									MultilineListViewActivity.this,
									Constants.specificCountryData);
							listView.setAdapter(cpAdaptor);

						} else if (title.equalsIgnoreCase(Constants.filter_ex_Title)) {
							exAdaptor = new ExhibitorAdapter(size,
									MultilineListViewActivity.this,
									Constants.filter_specific_exhibitor_Data,
									multiListViewBean);
							listView.setAdapter(exAdaptor);
						}
					}

					else {

						// Non-empty text shows only the matches, with temp.size() as the row
						// count.
						if (title.equalsIgnoreCase(Constants.speakerTitle)) {
							spAdaptor = new SpeakerAdapter(temp.size(),
									MultilineListViewActivity.this, temp, multiListViewBean);
							listView.setAdapter(spAdaptor);
						} else if (title.equalsIgnoreCase(Constants.exhibitorTitle)) {
							exAdaptor = new ExhibitorAdapter(temp.size(),
									MultilineListViewActivity.this, temp, multiListViewBean);
							listView.setAdapter(exAdaptor);

						} else if (title
								.equalsIgnoreCase(Constants.countryPavilion_Title)) {
							cpAdaptor = new CountryPavilion_Adapter(temp.size(),
									MultilineListViewActivity.this, temp);
							listView.setAdapter(cpAdaptor);

						} else if (title.equalsIgnoreCase(Constants.filter_ex_Title)) {
							exAdaptor = new ExhibitorAdapter(temp.size(),
									MultilineListViewActivity.this, temp, multiListViewBean);
							listView.setAdapter(exAdaptor);
						}
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Both sides are lower-cased, so matching is a case-insensitive prefix test:
					// "Jo" matches "John Smith" but not "Mary Jones".
					searchText = searchEdit.getText().toString();

					searchText = searchText.toLowerCase();

					searchEdit.getText().length();
					// temp is rebuilt from the full list on every change, so deleting characters
					// widens the result again.
					temp.clear();

					// Collect the entries whose name starts with the search text
					for (int i = 0; i < size; i++) {

						String Name = "";
						Name = Name.toLowerCase();
						// The loop runs over size entries of the list for this title; the bean
						// fetched is kept in the shared field so it can be added below.
						if (title.equalsIgnoreCase(Constants.speakerTitle)) {
							spBean = Constants.speakerList.get(i);
							Name = spBean.getSpeakerName();
						} else if (title.equalsIgnoreCase(Constants.exhibitorTitle)) {
							exBean = Constants.exhibitorListOnly.get(i);
							Name = exBean.getCompanyName();
						} else if (title
								.equalsIgnoreCase(Constants.countryPavilion_Title)) {
							cpBean = Constants.specificCountryData.get(i);
							Name = cpBean.getCompanyName();
						} else if (title.equalsIgnoreCase(Constants.filter_ex_Title)) {
							exBean = Constants.filter_specific_exhibitor_Data
									.get(i);
							Name = exBean.getCompanyName();
						}

						Name = Name.toLowerCase();

						// The bean fetched in this same iteration is added, keeping temp in the
						// same order as the full list.
						if (Name.startsWith(searchText)) {

							if (title.equalsIgnoreCase(Constants.speakerTitle)) {
								temp.add(spBean);
							} else if (title.equalsIgnoreCase(Constants.exhibitorTitle)) {
								temp.add(exBean);
							} else if (title
									.equalsIgnoreCase(Constants.countryPavilion_Title)) {
								temp.add(cpBean);
							} else if (title.equalsIgnoreCase(Constants.filter_ex_Title)) {
								temp.add(exBean);
							}
						}
					}

				}
			});

			// The title layout was set once above; a second one would cover it. Only a text title
			// has its text set again.
			if (titleFlag && screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
				CommonFunctions.setTitle(screenBean, this);
			}

			multiListViewBean.getMultiListRowBeansList();

			// Read once; every row click opens this same action.
			action = multiListViewBean.getAction();

			/**
			 * Click listener for the List view items
			 */
			listView.setOnItemClickListener(new OnItemClickListener() {
				// Position maps into temp when searchText is non-empty, else into the full list;
				// this matches what afterTextChanged put in the adapter.
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {

						if (title.equalsIgnoreCase(Constants.speakerTitle)) {
							if (!searchText.equalsIgnoreCase("")) {
								spBean = (SpeakerBean) temp.get(position);

							} else
								spBean = Constants.speakerList.get(position);

							// Keys are shared by all entry types: exhibitors and pavilion
							// companies also store their company name under "SpeakerName".
							Constants.infoPrefsEditor.putString("SpeakerName",
									spBean.getSpeakerName().toString());

							Constants.infoPrefsEditor.putString("Url", "");

							Constants.infoPrefsEditor.putString(
									"SpeakerDesignation", spBean
											.getDesignation().toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerCompany", spBean.getCompanyName()
											.toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerDescription", spBean
											.getDescription().toString());

							// ImageName is only written when the entry has an image; otherwise the
							// value left by onResume stays.
							if (!spBean.getImage().equalsIgnoreCase(""))
								Constants.infoPrefsEditor.putString(
										"ImageName", spBean.getImage()
												.toString());

							// Speaker and pavilion clicks clear showPositionEnable; the exhibitor
							// branches leave it as it was.
							Constants.showPositionEnable = false;
						} else if (title.equalsIgnoreCase(Constants.exhibitorTitle)) {
							if (!searchText.equalsIgnoreCase("")) {
								exBean = (ExhibitorBean) temp.get(position);

							} else
								exBean = Constants.exhibitorListOnly
										.get(position);

							Constants.infoPrefsEditor.putString("SpeakerName",
									exBean.getCompanyName().toString());

							Constants.infoPrefsEditor.putString("Url", exBean
									.getUrl().toString());

							// For exhibitors the country goes into the "SpeakerDesignation" slot.
							Constants.infoPrefsEditor.putString(
									"SpeakerDesignation", exBean.getCountry()
											.toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerHallNo", exBean.gethallNo()
											.toString());

							// Hall and booth are joined with "|", e.g. hall "3" and booth "A12"
							// give "3|A12".
							Constants.infoPrefsEditor.putString(
									"SpeakerPosition", exBean.gethallNo()
											.toString()
											+ "|"
											+ exBean.getBoothNum().toString());

							Constants.infoPrefsEditor.putString("EmailId",
									exBean.getEmail().toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerDescription", exBean
											.getDescription().toString());

							if (!exBean.getImage().equalsIgnoreCase(""))
								Constants.infoPrefsEditor.putString(
										"ImageName", exBean.getImage()
												.toString());
						} else if (title
								.equalsIgnoreCase(Constants.countryPavilion_Title)) {
							// Pavilion entries store no URL, so "Url" is overwritten with an empty
							// string rather than keeping an earlier click's value.
							if (!searchText.equalsIgnoreCase("")) {
								cpBean = (CountryPavilionBean) temp
										.get(position);

							} else
								cpBean = Constants.specificCountryData
										.get(position);

							Constants.infoPrefsEditor.putString("SpeakerName",
									cpBean.getCompanyName().toString());

							Constants.infoPrefsEditor.putString("Url", "");

							Constants.infoPrefsEditor.putString(
									"SpeakerDesignation", cpBean
											.getDesignation().toString());

							Constants.infoPrefsEditor.putString("EmailId",
									cpBean.getEmail().toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerDescription", cpBean
											.getDescription().toString());

							if (!cpBean.getImage().equalsIgnoreCase(""))
								Constants.infoPrefsEditor.putString(
										"ImageName", cpBean.getImage()
												.toString());

							Constants.showPositionEnable = false;

						}

						else if (title.equalsIgnoreCase(Constants.filter_ex_Title)) {
							if (!searchText.equalsIgnoreCase("")) {
								exBean = (ExhibitorBean) temp.get(position);

							} else
								exBean = Constants.filter_specific_exhibitor_Data
										.get(position);

							Constants.infoPrefsEditor.putString("SpeakerName",
									exBean.getCompanyName().toString());

							Constants.infoPrefsEditor.putString("Url", exBean
									.getUrl().toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerDesignation", exBean.getCountry()
											.toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerHallNo", exBean.gethallNo()
											.toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerPosition", exBean.gethallNo()
											.toString()
											+ "|"
											+ exBean.getBoothNum().toString());

							Constants.infoPrefsEditor.putString("EmailId",
									exBean.getEmail().toString());

							Constants.infoPrefsEditor.putString(
									"SpeakerDescription", exBean
											.getDescription().toString());

							if (!exBean.getImage().equalsIgnoreCase(""))
								Constants.infoPrefsEditor.putString(
										"ImageName", exBean.getImage()
												.toString());
						}

						// commit writes synchronously, so the values are saved before the next
						// screen starts.
						Constants.infoPrefsEditor.commit();

						// The action is turned into a string to look up its template, and
						// startNewActivity gets both the template and the action.
						int templateId = CommonFunctions
								.getTemplateId(action + "");

						CommonFunctions.startNewActivity(
								MultilineListViewActivity.this, templateId,
								action);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Menu items come from the first menu definition; each item's id is its action and its
			// order is its index, so the second item gets order 1.
			if (screenBean.isHasMenu()) {

				MenuBean menuBean = screenBean.getMenuBeanList().get(0);
				ArrayList<MenuItemBean> menuItemBeansList = menuBean
						.getMenuItemBeansList();
				MenuItem[] menus;

				menus = new MenuItem[menuItemBeansList.size()];

				for (int i = 0; i < menuItemBeansList.size(); i++) {
					MenuItemBean menuItemBean = menuItemBeansList.get(i);

					menus[i] = menu.add(Menu.NONE, menuItemBean.getAction(), i,
							menuItemBean.getItem());

					// Icons load from assets with ".png" appended; a failure leaves that item
					// without an icon but keeps adding the rest.
					if (!menuItemBean.getIcon().equalsIgnoreCase("")) {
						try {
							InputStream in = getResources().getAssets()
									.open(menuItemBean.getIcon()+".png");
							Drawable drawable = Drawable
									.createFromStream(in, null);
							in.close();
							menus[i].setIcon(drawable);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// The item id is the action set in onCreateOptionsMenu, used both to find the template
			// and as the screen id.
			int itemId = item.getItemId();
			int templateId = CommonFunctions.getTemplateId(itemId + "");

			CommonFunctions
					.startNewActivity(
							MultilineListViewActivity.this,
							templateId, itemId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a progress dialog, loads or picks the list for the title passed to execute, and posts
	 * adapter setup to the UI thread; doInBackground may not touch views directly.
	 */
	class MultiTask extends AsyncTask<String, Void, Void> {

		/**
		 * Created when the task is constructed, which happens on the UI thread inside onCreate.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(
				MultilineListViewActivity.this);

		@Override
		protected void onPreExecute() {
			try {
				progressDialog.show();
				progressDialog.setMessage("Loading...");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(String... params) {

			// Exhibitor data is read from device storage and parsed only when the read returns
			// text; the adapter then reads Constants.exhibitorListOnly.
			if (params[0].equalsIgnoreCase(Constants.exhibitorTitle)) {
				String exRes = CommonFunctions.readFromDevice(Constants.context,Constants.exhibitorUrl);

				if (exRes.length() != 0) {
					JsonParser.parseExhibitors(exRes);
				}

				// Setting size here is what lets the search loop scan the exhibitor list.
				MultilineListViewActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						size = Constants.exhibitorListOnly.size();
						exAdaptor = new ExhibitorAdapter(size,
								MultilineListViewActivity.this, Constants.exhibitorListOnly,
								multiListViewBean);
						listView.setAdapter(exAdaptor);
						exAdaptor.notifyDataSetChanged();
						listView.invalidateViews();
						listView.invalidate();
						listView.postInvalidate();

					}
				});
			} else if (params[0].equalsIgnoreCase(Constants.speakerTitle)) {

				// Speaker data follows the same read-then-parse path as exhibitors.
				String spkRes = CommonFunctions.readFromDevice(Constants.context,Constants.speakerUrl);

				if (spkRes.length() != 0) {
					JsonParser.parseSpeakers(spkRes);
				}

				MultilineListViewActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						// The dialog is built on every run but shown only when the list is empty
						// (size < 1); the OK button just closes it.
						final AlertDialog alertDialog = new AlertDialog.Builder(
								MultilineListViewActivity.this).create();

						// Setting Dialog Title
						alertDialog.setTitle("Alert !");

						// Setting Dialog Message
						alertDialog.setMessage("Coming Soon");

						// Setting OK Button
						alertDialog.setButton("OK",

						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

						size = Constants.speakerList.size();

						if (size < 1)
							alertDialog.show();

						spAdaptor = new SpeakerAdapter(size,
								MultilineListViewActivity.this, Constants.speakerList,
								multiListViewBean);
						listView.setAdapter(spAdaptor);
						spAdaptor.notifyDataSetChanged();
						listView.invalidateViews();
						listView.invalidate();
						listView.postInvalidate();

					}
				});
			} else if (params[0].equalsIgnoreCase(Constants.countryPavilion_Title)) {
				// No data is read here; the list already held in Constants.specificCountryData is
				// shown.
				MultilineListViewActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						TextView tv = (TextView) findViewById(R.id.titleText);
						tv.setVisibility(View.VISIBLE);
						// With at least one entry, the designation of entry 0, upper-cased,
						// becomes the title.
						if (!Constants.specificCountryData.isEmpty())
							tv.setText(Constants.specificCountryData.get(0)
									.getDesignation().toUpperCase());
						// setTextSize with a bare float uses scaled pixels, so this is 20sp.
						tv.setTextSize(20);
						final AlertDialog alertDialog = new AlertDialog.Builder(
								MultilineListViewActivity.this).create();

						// Setting Dialog Title
						alertDialog.setTitle("Alert !");

						// Setting Dialog Message
						alertDialog.setMessage("Coming Soon");

						// Setting OK Button
						alertDialog.setButton("OK",

						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

						size = Constants.specificCountryData.size();

						if (size < 1)
							alertDialog.show();

						cpAdaptor = new CountryPavilion_Adapter(size,
								MultilineListViewActivity.this,
								Constants.specificCountryData);
						listView.setAdapter(cpAdaptor);
						cpAdaptor.notifyDataSetChanged();
						listView.invalidateViews();
						listView.invalidate();
						listView.postInvalidate();

					}
				});

			} else if (params[0].equalsIgnoreCase(Constants.filter_ex_Title)) {
				MultilineListViewActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						TextView tv = (TextView) findViewById(R.id.titleText);
						// Long titles are cut with an ellipsis at the end.
						tv.setEllipsize(TruncateAt.END);
						tv.setVisibility(View.VISIBLE);
						// The trimmed filter title is shown, or "..other" when it is blank.
						tv.setText(Constants.for_filter_ex_Title.trim()
								.equalsIgnoreCase("") ? "..other"
								: Constants.for_filter_ex_Title.trim());
						tv.setTextSize(20);
						final AlertDialog alertDialog = new AlertDialog.Builder(
								MultilineListViewActivity.this).create();

						// Setting Dialog Title
						alertDialog.setTitle("Alert !");

						// Setting Dialog Message
						alertDialog.setMessage("Coming Soon");

						// Setting OK Button
						alertDialog.setButton("OK",

						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

						size = Constants.filter_specific_exhibitor_Data.size();

						if (size < 1)
							alertDialog.show();

						exAdaptor = new ExhibitorAdapter(size,
								MultilineListViewActivity.this,
								Constants.filter_specific_exhibitor_Data,
								multiListViewBean);
						listView.setAdapter(exAdaptor);
						exAdaptor.notifyDataSetChanged();
						listView.invalidateViews();
						listView.invalidate();
						listView.postInvalidate();

					}
				});

			} else {
				// Any other title gets the generic adapter with the configured row count; size
				// stays 0, so search finds nothing here.
				MultilineListViewActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						listView.setAdapter(new MultiLineAdapter(multiListViewBean
								.getNoOfListRow(),
								MultilineListViewActivity.this,
								multiListViewBean));
					}
				});
			}
			// The task has no result; onPostExecute only closes the dialog.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Only a dialog that is still showing is dismissed.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}	

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session started here is ended in onStop, matching the screen's visible
		// lifetime.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("on resume");

		// ImageName is cleared on each resume, so an entry without an image never shows the image
		// of the previously clicked entry.
		Constants.infoPrefsEditor.putString("ImageName", "");

		Constants.infoPrefsEditor.commit();

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
