/*
 * Shows exhibitors read from locally stored JSON, grouped by exhibitor type, in an indexable list
 * with a search box and two tab-like text views that switch between groups. onCreate loads the
 * screen configuration, parses the stored exhibitor response into Constants.exhibitorList, buckets
 * the entries by type, then starts IndexAsync to bind the first group. The search watcher collects
 * entries of the current group whose company name starts with the typed text, and rebinds the list
 * with them. Tapping a row writes that entry's fields to shared preferences and opens the screen
 * picked by the group's action. title, size, temp and ex are shared by the watcher, the tab
 * handlers, the task and the row click handler.
 */
package com.template.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.demo.search.IndexableListView;
import com.template.bean.ExhibitorBean;
import com.template.bean.ScreenBean;
import com.template.parser.JsonParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExhibitorsFilterActivity extends Activity
{
	/**
	 * Number of entries in the group currently shown; it bounds the filter loop in onTextChanged,
	 * so it must match the group selected by title. IndexAsync and the tab handlers set it.
	 */
	int size = 0;
	private ArrayList<String> mItems;
	private IndexableListView mListView;
	private Drawable selected = null;
	private Drawable un_selected = null;
	ScreenBean screenBean;
	Bundle bundle = null;
	private int action;
	private String title = "";
	/**
	 * Holds the entries matching the search text; it is cleared on every text change and read by
	 * the row click handler while searchText is non-empty.
	 */
	ArrayList temp = new ArrayList();
	LinearLayout content_lauout;
	ExhibitorBean exBean;
	String serch_for_country;
	String searchText = "";
	/**
	 * Group last loaded by IndexAsync; row positions index into it when there is no search text.
	 */
	ArrayList<ExhibitorBean> ex = null;
	private boolean titleFlag = false;
	/**
	 * Maps an exhibitor type to its entries in list order; keys "1", "2" and "3" are read as the
	 * Exhibitors, Delegates and WCA groups.
	 */
	Map<String, ArrayList<ExhibitorBean>> content_wise_exibhitors = new HashMap<String, ArrayList<ExhibitorBean>>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		bundle = this.getIntent().getExtras();
		// The linkedScreen extra selects the screen configuration, which is looked up by its
		// string form.
		int linkedScreen = bundle.getInt("linkedScreen");
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		screenBean = CommonFunctions.returnScreenObject("" + linkedScreen);

		// requestWindowFeature must run before setContentView, which is why the title mode is
		// chosen here.
		if (screenBean.isHasTitle())
		{
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			titleFlag = true;
		}
		else
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		setContentView(R.layout.filterview);
		if (titleFlag)
		{
			// The custom title layout can only be set after setContentView.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

			// The title image is loaded from assets under the density folder with ".png" appended;
			// on an I/O error the stack trace is printed and the image view stays visible without
			// an image.
			if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase(""))
			{
				// setting the title image
				ImageView imageView = (ImageView) findViewById(R.id.titleImage);
				imageView.setVisibility(View.VISIBLE);
				try
				{
					InputStream imageStream = getResources().getAssets().open(
							Constants.densityFolder
									+ screenBean.getTitlebackgroundImage() + ".png");
					Drawable drawable = Drawable.createFromStream(
							imageStream, null);
					imageStream.close();
					imageView.setImageDrawable(drawable);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				TextView textView = (TextView) findViewById(R.id.titleText);
				textView.setVisibility(View.VISIBLE);
				CommonFunctions.setTitle(screenBean, this);
				textView.setText(Constants.One_On_OneTitle);
				textView.setTextSize(20);
			}
		}

		
		mListView = (IndexableListView) findViewById(R.id.listview);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.filter_linear);
		if (!screenBean.getBackgroundImg().equalsIgnoreCase(""))
		{
		}
		linearLayout.setBackgroundColor(Color.WHITE);
		EditText searchEdit = (EditText) findViewById(R.id.search);
		searchEdit.setVisibility(View.VISIBLE);

		LinearLayout linearLayout_search = (LinearLayout) findViewById(R.id.linearLayout);
		linearLayout_search.setBackgroundColor(Color.WHITE);

		// If loading a tab image fails, selected or un_selected stays null and the tab gets no
		// background image.
		try
		{
			InputStream is = getAssets().open(Constants.densityFolder + "selected.png");
			selected = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(is));
			is.close();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		try
		{
			InputStream is = getAssets().open(Constants.densityFolder + "unselected.png");
			un_selected = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(is));
			is.close();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		final TextView first = (TextView) findViewById(R.id.first);
		final TextView second = (TextView) findViewById(R.id.second);

		content_lauout = (LinearLayout) findViewById(R.id.content_lauout);

		first.setBackgroundDrawable(selected);
		first.setText("Exhibitors");
		second.setBackgroundDrawable(un_selected);
		second.setText("Delegates");
		// Red text marks the active tab; both click handlers compare against Color.RED to skip
		// reloading the group already shown.
		first.setTextColor(Color.RED);
		second.setTextColor(Color.WHITE);

		// Action of the first group-by entry, used by the row click handler to pick the next
		// screen.
		action = screenBean.getGroupByBean().get(0).getAction();

		String exRes = CommonFunctions.readFromDevice(Constants.context,
				Constants.exhibitorUrl);
		// An empty stored response skips parsing, and the grouping below runs over whatever
		// Constants.exhibitorList already holds.
		if (exRes.length() != 0)
		{
			JsonParser.parseExhibitors(exRes);
		}

		// group the exhibitors by their type
		for (ExhibitorBean ex : Constants.exhibitorList)
		{
			// Types "1", "2", "1" give key "1" with two entries and key "2" with one; the put
			// below re-stores the same list object.
			if (content_wise_exibhitors.containsKey(ex.getExhibitorType()))
			{

				ArrayList<ExhibitorBean> temp = content_wise_exibhitors
						.get(ex.getExhibitorType());
				temp.add(ex);
				content_wise_exibhitors.put(ex.getExhibitorType(), temp);
			}
			else
			{
				ArrayList<ExhibitorBean> countriesWise = new ArrayList<ExhibitorBean>();
				countriesWise.add(ex);
				content_wise_exibhitors.put(ex.getExhibitorType(), countriesWise);

			}

		}

		// The first group is shown on start under key "1".
		new IndexAsync().execute("1");
		
		
		// title decides which group key the search watcher and filter read.
		title = screenBean.getGroupByBean().get(0).getGroupByText();
		searchEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				System.out.println("....s..." + s);
				System.out.println("inside ...afterTextChanged...");
				// Empty text restores the full group for title; otherwise temp is bound, already
				// filled by onTextChanged, which runs before afterTextChanged.
				if (s.length() == 0)
				{
					if (title.equalsIgnoreCase("Exhibitors"))
					{
						if (content_wise_exibhitors.containsKey("1"))
						{
							mListView.setAdapter(new Index_ContentAdapter(content_wise_exibhitors.get("1").size(),ExhibitorsFilterActivity.this,content_wise_exibhitors.get("1")));
						}
					}
					else if (title.equalsIgnoreCase("Delegates"))
					{
						if (content_wise_exibhitors.containsKey("2"))
						{
							mListView.setAdapter(new Index_ContentAdapter(content_wise_exibhitors.get("2").size(),ExhibitorsFilterActivity.this,content_wise_exibhitors.get("2")));
						}
					}
					else
					{
						if (title.equalsIgnoreCase("WCA"))
						{
							if (content_wise_exibhitors.containsKey("3"))
							{
								mListView.setAdapter(new Index_ContentAdapter(content_wise_exibhitors.get("3").size(),ExhibitorsFilterActivity.this,content_wise_exibhitors.get("3")));
							}
						}
					}
				}
				else
				{
					if (title.equalsIgnoreCase("Exhibitors"))
					{
						if (content_wise_exibhitors.containsKey("1"))
						{
							mListView.setAdapter(new Index_ContentAdapter(temp.size(),ExhibitorsFilterActivity.this,temp));
						}
					}
					else if (title.equalsIgnoreCase("Delegates"))
					{
						if (content_wise_exibhitors.containsKey("2"))
						{
							mListView.setAdapter(new Index_ContentAdapter(temp.size(),ExhibitorsFilterActivity.this,temp));
						}
					}
					else
					{
						if (title.equalsIgnoreCase("WCA"))
						{
							if (content_wise_exibhitors.containsKey("3"))
							{
								mListView.setAdapter(new Index_ContentAdapter(temp.size(),ExhibitorsFilterActivity.this,temp));
							}
						}
					}

				}

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after)
			{}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				System.out.println("inside ...onTextChanged...");
				searchText = searchEdit.getText().toString();
				// Both the search text and the company name are lowercased, so matching ignores
				// case: "Acme" matches "ac".
				searchText = searchText.toLowerCase();
				int textLength = searchEdit.getText().length();
				temp.clear();

				System.out.println("onTextChanged ....title .. " + title);
				// Walks the first size entries of the group selected by title.
				for (int i = 0; i < size; i++)
				{
					String Name = "";

					Name = Name.toLowerCase();

					if (title.equalsIgnoreCase("Exhibitors") && content_wise_exibhitors.containsKey("1"))
					{
						System.out.println("..............2222222222222.............");
						exBean = content_wise_exibhitors.get("1").get(i);
						Name = exBean.getCompanyName();
					}
					else if (title.equalsIgnoreCase("Delegates") && content_wise_exibhitors.containsKey("2"))
					{
						System.out.println("...............3333333333333333.............");
						exBean = content_wise_exibhitors.get("2").get(i);
						Name = exBean.getCompanyName();
					}
					else if (title.equalsIgnoreCase("WCA") && content_wise_exibhitors.containsKey("3"))
					{
						System.out.println("................444444444444..............");
						exBean = content_wise_exibhitors.get("3").get(i);
						Name = exBean.getCompanyName();
					}
					else
					{
						System.out.println(".......66666666..........");
					}

					Name = Name.toLowerCase();

					// Prefix match only: "Acme" matches "ac" but not "cme".
					if (Name.startsWith(searchText))
					{
						if (title.equalsIgnoreCase("Exhibitors"))
						{
							temp.add(exBean);
						}
						else
						{
							if (title.equalsIgnoreCase("Delegates"))
							{
								temp.add(exBean);
							}
							else
							{
								if (title.equalsIgnoreCase("WCA"))
								{
									temp.add(exBean);
								}
							}
						}

					}

				}

			}
		});

		first.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Clearing the search text fires the watcher, which rebinds the current group
				// before the tab switch.
				searchEdit.setText("");
				int defaultColor = first.getTextColors().getDefaultColor();

				// Red text means this tab is already active, so nothing is reloaded.
				if (defaultColor == Color.RED)
				{
					System.out.println("color...." + first.getTextColors().getDefaultColor());
				}
				else
				{
					if (content_wise_exibhitors.containsKey("1"))
					{
						size = content_wise_exibhitors.get("1").size();
					}
					else
					{
						size = 0;
					}

					title = screenBean.getGroupByBean().get(0).getGroupByText();
					action = screenBean.getGroupByBean().get(0).getAction();
					System.out.println(" action .." + action);
					first.setBackgroundDrawable(selected);
					second.setBackgroundDrawable(un_selected);
					first.setTextColor(Color.RED);
					second.setTextColor(Color.WHITE);
					if (content_lauout.getChildCount() > 0)
					{
						content_lauout.removeAllViews();
					}
					// IndexAsync looks the list view up again on the UI thread.
					mListView = null;
					new IndexAsync().execute("1");
				}

			}
		});
		second.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				searchEdit.setText("");
				int defaultColor = second.getTextColors().getDefaultColor();
				if (defaultColor == Color.RED)
				{
					System.out.println("color...." + first.getTextColors().getDefaultColor());
				}
				else
				{
					if (content_wise_exibhitors.containsKey("2"))
					{
						size = content_wise_exibhitors.get("2").size();
					}
					else
					{
						size = 0;
					}

					// The second tab uses the group-by entry at index 1 for its title and action.
					title = screenBean.getGroupByBean().get(1).getGroupByText();
					action = screenBean.getGroupByBean().get(1).getAction();
					System.out.println(" action .." + action);
					first.setBackgroundDrawable(un_selected);
					second.setBackgroundDrawable(selected);
					first.setTextColor(Color.WHITE);
					second.setTextColor(Color.RED);

					if (content_lauout.getChildCount() > 0)
					{
						content_lauout.removeAllViews();
					}
					mListView = null;
					new IndexAsync().execute("2");

				}
			}
		});

		// findViewById returns the same view instance on later lookups, so this listener stays
		// attached across tab switches.
		mListView.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				System.out.println("test...................");
				// While search text is present, position indexes into the filtered temp list;
				// otherwise it indexes into ex.
				if (!searchText.equalsIgnoreCase(""))
				{
					exBean = (ExhibitorBean) temp.get(position);
				}
				else
				{
					exBean = ex.get(position);
				}
				Constants.infoPrefsEditor.putString("SpeakerName", exBean.getCompanyName()
						.toString());
				Constants.infoPrefsEditor.putString("Url", exBean.getUrl().toString());
				Constants.infoPrefsEditor.putString("SpeakerDesignation", exBean.getCountry().toString());
				Constants.infoPrefsEditor.putString("SpeakerHallNo", exBean.gethallNo().toString());
				// Position is stored as hall and booth joined by "|".
				Constants.infoPrefsEditor.putString("SpeakerPosition",
						exBean.gethallNo().toString() + "|" + exBean.getBoothNum().toString());
				Constants.infoPrefsEditor.putString("EmailId", exBean.getEmail().toString());
				Constants.infoPrefsEditor.putString("SpeakerDescription", exBean.getDescription().toString());
				// ImageName is the exhibitor's image, or empty when it has none, so the previous
				// exhibitor's image does not carry over.
				if (!exBean.getImage().equalsIgnoreCase(""))
				{
					Constants.infoPrefsEditor.putString("ImageName", exBean.getImage()
							.toString());
				}
				else
				{
					Constants.infoPrefsEditor.putString("ImageName", "");
				}
				// Committed before the next activity starts, so that screen can read these values.
				Constants.infoPrefsEditor.commit();
				// The template id is looked up from the current group's action.
				int templateId = CommonFunctions.getTemplateId(String.valueOf(action));

				CommonFunctions.startNewActivity(ExhibitorsFilterActivity.this, templateId, action);
			}
		});

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	// loads the list for the selected group while showing a progress dialog
	class IndexAsync extends AsyncTask<String, ArrayList<ExhibitorBean>, ArrayList<ExhibitorBean>>
	{
		/**
		 * Each execute call creates a new task, so each load gets its own dialog.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(
				ExhibitorsFilterActivity.this);

		// can use UI thread here
		@Override
		protected void onPreExecute()
		{
			try{
				progressDialog.show();
				progressDialog.setMessage("Loading...");
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected ArrayList<ExhibitorBean> doInBackground(final String... arg)
		{
			// arg[0] is the group key, "1" or "2" from the callers.
			final String sortOrder = arg[0];
			// View changes are posted to the UI thread because they cannot run on the worker
			// thread; the post returns at once, so ex below may be set before the adapter is
			// bound.
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					mListView = (IndexableListView) findViewById(R.id.listview);
					if (content_wise_exibhitors.containsKey(sortOrder))
					{
						size = content_wise_exibhitors.get(sortOrder).size();
						Index_ContentAdapter adapter = new Index_ContentAdapter(size,ExhibitorsFilterActivity.this,content_wise_exibhitors.get(sortOrder));
						mListView.setVisibility(View.VISIBLE);
						mListView.setAdapter(adapter);
						mListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_border_gradient_box));
						mListView.setCacheColorHint(Color.TRANSPARENT);
						mListView.setFastScrollEnabled(true);
					}
					else
					{
						// An absent group key hides the list instead of binding an empty adapter.
						mListView.setVisibility(View.GONE);
						System.out.println("not avaliable");
					}

				}
			});
			// ex is null when the key is absent.
			ex = content_wise_exibhitors.get(sortOrder);
			return content_wise_exibhitors.get(sortOrder);
		}

		// can use UI thread here
		@Override
		public void onPostExecute(final ArrayList<ExhibitorBean> ex)
		{
			// Dismissed only if showing, since show in onPreExecute may have failed.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	}
}
