/*
 * Builds a configurable grid menu screen from the screen description whose id arrives in the
 * "linkedScreen" extra, and routes each tapped cell to another screen. onCreate reads that
 * description, sets up the title bar and header button, sizes the grid from the display height,
 * and fills three parallel lists plus the action array that GridViewAdapter and the click handler
 * share by position. It also shows an update prompt whose OK button starts DBUpdateService, and
 * DownloadReceiver closes the progress dialog when that service reports completion. The options
 * menu and the ticker text come from the same screen description and from Constants.
 */
package com.template.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.ACI.R;
import com.demo.android.CaptureActivity;
import com.facebook.android.Example;
import com.flurry.android.FlurryAgent;
import com.template.adapter.GridViewAdapter;
import com.template.bean.GridBean;
import com.template.bean.GridColBean;
import com.template.bean.GridRowBean;
import com.template.bean.HeaderFacebookBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.camera.CameraActivity;
import com.template.map.MapProjectActivity;
import com.template.service.DBUpdateService;
import com.template.util.CommonFunctions;
import com.template.util.Constants;
import com.twitter.android.TwiiterFeedsActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GridActivity extends Activity {
	/**
	 * Layout values used when onCreate sizes the grid. The defaults here stay in force when the
	 * display height matches none of the branches, for example any height above 1280.
	 */
	int topMargins = 0;
	private int bottom = 10;
	private int left = 0, top = 0;
	/**
	 * Next free slot in action while the row and column beans are flattened. It is never reset, so
	 * it assumes one fill per instance.
	 */
	private int index = 0;
	private boolean titleFlag = false;
	Runnable r = null;
	/**
	 * Shared counter for the ticker Runnable. Because it is a field, it keeps counting across
	 * later runs of that Runnable.
	 */
	int i = 0;
	private Bundle bundle = null;
	private int noOfGridCol, noOfGridRow;
	private int horizontalSpacing, verticalSpacing;
	private GridColBean gridColBean;
	private GridRowBean gridRowBean;
	private ArrayList<GridColBean> gridColBeansList;
	private ArrayList<GridRowBean> rowBeansList;
	String url;
	/**
	 * Maps a grid position to the screen id of its cell, in the same order as the adapter's lists.
	 * It is sized columns times rows, so a grid bean with more cells than that overflows it, and
	 * the outer catch then ends the rest of onCreate.
	 */
	private int[] action;
	private int screenId;
	TextView marqueeTextView;
	ScreenBean screenBean;
	private ProgressDialog mProgressDialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			bundle = getIntent().getExtras();
			// A missing extras bundle makes this throw. The outer catch then only logs, and the
			// activity is left without a content view.
			screenId = bundle.getInt("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject(String
					.valueOf(screenId));

			// Window features must be requested before setContentView, so the title choice has to
			// be made here and recorded in titleFlag for use after the layout is set.
			if (screenBean.isHasTitle()) {

				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				titleFlag = true;
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}

			setContentView(R.layout.grid);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int windowWidth = displaymetrics.widthPixels;
			int windowHeight = displaymetrics.heightPixels;

			// setFeatureInt can only install the custom title layout after setContentView, which
			// is why this step is separate from the request above.
			if (titleFlag) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.title);

				// A title background image, when named, replaces the text title. The asset path is
				// the density folder, plus the name, plus ".png". If the asset fails to open, the
				// error is logged and the image view stays visible but empty.
				if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {

					ImageView imageView = (ImageView) findViewById(R.id.titleImage);
					imageView.setVisibility(View.VISIBLE);

					try {
						InputStream istr = this
								.getResources()
								.getAssets()
								.open(Constants.densityFolder
										+ screenBean.getTitlebackgroundImage() + ".png");
						Bitmap bitmapImage = BitmapFactory
								.decodeStream(istr);
						istr.close();
						Drawable drawable = new BitmapDrawable(
								getResources(), bitmapImage);

						imageView.setImageDrawable(drawable);
					} catch (IOException e1) {
						e1.printStackTrace();
					}

				} else {

					TextView titleText = (TextView) findViewById(R.id.titleText);
					titleText.setVisibility(View.VISIBLE);
					CommonFunctions.setTitle(screenBean, this);
				}

			}

			// Only the first header bean is used. An empty list leaves the button in its layout
			// state and url unset, but the click listener below is still attached.
			Button headerFacebookBtn = (Button) findViewById(R.id.facebookButton);
			ArrayList<HeaderFacebookBean> headerFacebookBeansList = screenBean
					.getHeaderFacebookBeansList();
			HeaderFacebookBean headerFacebookBean = new HeaderFacebookBean();
			if (!headerFacebookBeansList.isEmpty()) {
				headerFacebookBean = headerFacebookBeansList.get(0);
				boolean facebookIsAvailable = headerFacebookBean
						.getFacebookIsAvailable();

				if (facebookIsAvailable) {
					headerFacebookBtn.setVisibility(View.VISIBLE);
					try {
						InputStream istr = this.getResources()
								.getAssets()
								.open(Constants.densityFolder
										+ headerFacebookBean.getImage());
						Bitmap bitmapImage = BitmapFactory.decodeStream(istr);
						istr.close();
						Drawable facebookDrawable = new BitmapDrawable(
								getResources(), bitmapImage);
						headerFacebookBtn.setBackgroundDrawable(facebookDrawable);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} else {
					headerFacebookBtn.setVisibility(View.GONE);
				}

				// url keeps the bean's Facebook address, but the click path goes through template
				// 28, which opens Constants.facebookLikeUrl instead.
				url = headerFacebookBean.getFacebookUrl();
			}

			headerFacebookBtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Template 28 with a zero id sends the header button down the same
							// Facebook route as grid case 28.
							CommonFunctions.startNewActivity(GridActivity.this,
									28, 0);
						}
					});

			GridView gridView = (GridView) findViewById(R.id.gridview);
			RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.gridViewLinearLayout);

			marqueeTextView = (TextView) findViewById(R.id.marqueeWebView);
			// Schedules the ticker text. The first text appears about 3 seconds after creation,
			// not at once.
			updateticker();
			boolean tickerFlag = Constants.tickerText.equalsIgnoreCase("");

			ArrayList<GridBean> gridBeansList = screenBean.getGridBeansList();

			ArrayList<String> titleList = new ArrayList<String>();
			ArrayList<String> imageList = new ArrayList<String>();
			ArrayList<String> textColorList = new ArrayList<String>();
			GridBean gridBean = new GridBean();
			if (!gridBeansList.isEmpty()) {
				gridBean = gridBeansList.get(0);

				noOfGridCol = gridBean.getNoOfGridCol();
				noOfGridRow = gridBean.getNoOfGridRow();

				// Example: a 3 by 4 grid gives 12 action slots, filled row by row so that slot n
				// matches adapter position n.
				action = new int[noOfGridCol * noOfGridRow];

				// Branches are tried in order, so a height of exactly 320 takes this first branch,
				// not the next one. Each branch overrides only some fields, and the rest keep
				// their defaults or values set earlier. For example, 480 leaves horizontalSpacing
				// at 0 and left at 0.
				if (windowHeight <= 320) {
					topMargins = 50;
					verticalSpacing = 28;
					horizontalSpacing = 4;
					bottom = 18;
					left = 10;
					top = 20;
					marqueeTextView.setTextSize(14);
				}
				else if (windowHeight >= 320 && windowHeight <= 480) {
					topMargins = 60;
					top = 25;
					verticalSpacing = 28;
					bottom = 25;
					marqueeTextView.setTextSize(14);
				} else if (windowHeight > 480 && windowHeight <= 800) {
					topMargins = 90;
					horizontalSpacing = 12;
					verticalSpacing = 60;
					top = 50;
					bottom = 50;
					marqueeTextView.setTextSize(16);
				}

				else if (windowHeight > 800 && windowHeight <= 854) {
					System.out.println("IN A");
					topMargins = 90;
					verticalSpacing = 60;
					bottom = 100;
				} else if ((windowHeight > 854 && windowHeight < 1280)) {
					System.out.println("IN B " + windowHeight);
					topMargins = 90;
					top = 60;
					verticalSpacing = 120;
					bottom = 100;

				} else if (windowHeight == 1280) {
					System.out.println("IN C");
					topMargins = 90;
					verticalSpacing = 125;
					bottom = 80;
					marqueeTextView.setTextSize(20);
				}

				// Columns come from the bean, and the rows simply follow from how many cells the
				// adapter supplies.
				gridView.setHorizontalSpacing(horizontalSpacing);
				gridView.setVerticalSpacing(verticalSpacing);
				gridView.setNumColumns(noOfGridCol);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The top margin is what pushes the grid below the header area. It is 50 to 90
				// pixels depending on the height branch, and 0 when none matched.
				layoutParams.setMargins(1, topMargins, 1, 1);
				gridView.setLayoutParams(layoutParams);

				if (!gridBean.getGridBackground().equalsIgnoreCase("")) {
					System.out.println("gridBean.getGridBackground() : "
							+ gridBean.getGridBackground());
					gridView.setBackgroundDrawable(CommonFunctions
							.getDrawableFromAssets(this,
									Constants.densityFolder
											+ gridBean.getGridBackground()));
				}

				String gravity = gridBean.getGravity();
				// Only "center" is matched case-sensitively. The other names ignore case, and any
				// unknown value falls back to NO_GRAVITY.
				if (gravity.equals("center")) {
					linearLayout.setGravity(Gravity.CENTER);
				} else if (gravity.equalsIgnoreCase("top")) {
					linearLayout.setGravity(Gravity.TOP);
				} else if (gravity.equalsIgnoreCase("bottom")) {
					linearLayout.setGravity(Gravity.BOTTOM);
				} else if (gravity.equalsIgnoreCase("right")) {
					linearLayout.setGravity(Gravity.RIGHT);
				} else if (gravity.equalsIgnoreCase("left")) {
					linearLayout.setGravity(Gravity.LEFT);
				} else {
					linearLayout.setGravity(Gravity.NO_GRAVITY);
				}

				rowBeansList = gridBean.getRowBeans();

				// Flattens rows then columns into the parallel text, image and color lists and the
				// action array. Position p in the grid is the p-th cell met in this walk.
				int k = rowBeansList.size();
				if (k > 0) {
					for (int i = 0; i < k; i++) {
						gridRowBean = rowBeansList.get(i);
						gridColBeansList = gridRowBean.getGridColBeans();

						for (int j = 0; j < gridColBeansList.size(); j++) {
							gridColBean = gridColBeansList.get(j);
							textColorList.add(gridColBean.getTextColor());
							titleList.add(gridColBean.getText());
							imageList.add(gridColBean.getImage());
							action[index] = gridColBean.getAction();
							index++;
						}
					}
				}
			}

			// A background color takes precedence, and the image is used only when no color is
			// given. Color.parseColor throws on a malformed value, which the outer catch logs
			// after the grid has already been set up.
			if (!screenBean.getBackgroundColor().equalsIgnoreCase("")) {
				linearLayout.setBackgroundColor(Color.parseColor(screenBean
						.getBackgroundColor()));
			} else if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {
				linearLayout.setBackgroundDrawable(CommonFunctions
						.getDrawableFromAssets(this, Constants.densityFolder
								+ screenBean.getBackgroundImg()));
			}

			// Padding is applied after the adapter lists are built, using the left, top and bottom
			// values chosen by the height branch.
			gridView.setPadding(left, top, 0, bottom);
			gridView.setAdapter(new GridViewAdapter(this, titleList, imageList,
					textColorList));

			// The update prompt is built and shown on every onCreate, independent of the grid
			// contents.
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("Check For Update");

			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The dialog is not cancelable, so it stays up until DownloadReceiver
					// dismisses it.
					mProgressDialog = new ProgressDialog(GridActivity.this);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setMessage("Updating...");
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

					// start the update service
					final Intent service = new Intent(Constants.context,
							DBUpdateService.class);
					mProgressDialog.show();

					// create receiver for service, we can use this receiver for
					// communication between activity and service

					service.putExtra("receiver", new DownloadReceiver(
							new Handler()));
					startService(service);
				}
			});

			alert.show();

			// The tapped position indexes action to get the linked screen id. The template id for
			// that screen then decides which activity starts. Ids with no case do nothing.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// Any failure while resolving or starting a target is caught below and
						// only logged, so a bad cell does not close the screen.
						int templateId = CommonFunctions
								.getTemplateId(String.valueOf(action[position]));

						switch (templateId) {

						case 10:
							Intent intent2 = new Intent(GridActivity.this,
									GridActivity.class);
							// The grid can link to another grid. A new instance of this activity
							// gets the cell's screen id as its own "linkedScreen".
							intent2.putExtra("linkedScreen", action[position]);
							startActivity(intent2);
							break;

						case 11:
							Intent intent3 = new Intent(GridActivity.this,
									FormViewActivity.class);
							intent3.putExtra("linkedScreen", action[position]);
							startActivity(intent3);
							break;

						case 12:
							Intent intent4 = new Intent(GridActivity.this,
									ButtonActivity.class);
							intent4.putExtra("linkedScreen", action[position]);
							startActivity(intent4);
							break;

						case 13:
							Intent intent5 = new Intent(GridActivity.this,
									FirstActivity.class);
							intent5.putExtra("linkedScreen", action[position]);
							startActivity(intent5);
							break;
						case 14:
							Intent intent6 = new Intent(GridActivity.this,
									WebViewActivity.class);
							intent6.putExtra("linkedScreen", action[position]);
							startActivity(intent6);
							break;

						case 15:

							// Gallery folders
							Intent intent7 = new Intent(GridActivity.this,
									Gallary_Folders_List_Activity.class);
							intent7.putExtra("linkedScreen", action[position]);
							startActivity(intent7);
							break;

						case 16:
							/* Send SMS */
							Intent intent8 = new Intent(Intent.ACTION_VIEW,
									Uri.fromParts("sms", "12345678", null));
							startActivity(intent8);
							break;

						case 17:
							Intent intent9 = new Intent(GridActivity.this,
									ListViewActivity.class);
							intent9.putExtra("linkedScreen", action[position]);
							startActivity(intent9);
							break;

						case 18:
							Intent intent10 = new Intent(GridActivity.this,
									Example.class);
							intent10.putExtra("linkedScreen", action[position]);
							startActivity(intent10);
							break;

						case 19:
							/* Call Text Action */
							Intent intent11 = new Intent(GridActivity.this,
									TextActivity.class);
							intent11.putExtra("linkedScreen", action[position]);
							startActivity(intent11);
							break;
						case 20:
							// camera

							Intent intent13 = new Intent(GridActivity.this,
									CameraActivity.class);
							startActivity(intent13);

							break;

						case 21:
							// Map

							Intent intent14 = new Intent(GridActivity.this,
									MapProjectActivity.class);
							intent14.putExtra("linkedScreen", action[position]);
							startActivity(intent14);

							break;

						case 22:
							// Twitter feed
							if (CommonFunctions.checkInternetConnection(GridActivity.this)) {
								Intent intent15 = new Intent(GridActivity.this,
										TwiiterFeedsActivity.class);
								intent15.putExtra("linkedScreen", action[position]);
								startActivity(intent15);
							} else {
								Toast.makeText(GridActivity.this,
										Constants.InternetMsg, Toast.LENGTH_SHORT).show();
							}

							break;

						case 23:
							// 2D Map !

							Intent intent16 = new Intent(GridActivity.this,
									Map2DActivity.class);
							intent16.putExtra("linkedScreen", action[position]);
							startActivity(intent16);

							break;

						case 24:
							// Web view with button

							Intent intent17 = new Intent(GridActivity.this,
									WebViewWithButtonActivity.class);
							intent17.putExtra("linkedScreen", action[position]);
							startActivity(intent17);

							break;

						case 25:
							// CalenderView
							Intent intent18 = new Intent(GridActivity.this,
									CalenderViewActivity.class);
							intent18.putExtra("linkedScreen", action[position]);
							startActivity(intent18);
							break;

						case 26:
							// Multiline list view
							Intent intent19 = new Intent(GridActivity.this,
									MultilineListViewActivity.class);
							intent19.putExtra("linkedScreen", action[position]);
							startActivity(intent19);
							break;

						case 27:
							// Sharing email
							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							// The recipient, subject, caption and attachment path all come from
							// Constants, not from the tapped cell.
							emailIntent.setType("plain/text");
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { Constants.emailID });
							emailIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									Constants.sharingImageSub);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_TEXT,
									Constants.caption);

							File file1 = new File(Constants.path
									+ Constants.imagename);

							// The chooser opens only when the image file exists and is readable.
							// Otherwise a toast reports the attachment error and nothing is sent.
							if (file1.exists() && file1.canRead()) {
								Uri myUri = Uri.parse("file://" + file1);
								emailIntent.putExtra(Intent.EXTRA_STREAM, myUri);
								startActivity(Intent.createChooser(emailIntent,
										Constants.emailTitle));
							} else {
								Toast.makeText(Constants.context,
										Constants.attachmentErrorMsg, Toast.LENGTH_SHORT)
										.show();
							}

							break;

						case 28:
							// goes to facebook url

							if (CommonFunctions.checkInternetConnection(GridActivity.this)) {
								Intent intent20 = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Constants.facebookLikeUrl));
								startActivity(intent20);
							} else {
								Toast.makeText(GridActivity.this,
										Constants.InternetMsg, Toast.LENGTH_SHORT).show();
							}

							break;
						case 29:
							// capture screen

							intent16 = new Intent(GridActivity.this,
									CaptureActivity.class);
							intent16.putExtra("linkedScreen", action[position]);
							startActivity(intent16);

							break;
						case 30:
							// loads speaker details

							intent16 = new Intent(GridActivity.this,
									SpeakerDetailActivity.class);
							intent16.putExtra("linkedScreen", action[position]);
							startActivity(intent16);

							break;
						case 31:
							// loads feedback

							intent16 = new Intent(GridActivity.this,
									FeedbackActivity.class);
							intent16.putExtra("linkedScreen", action[position]);
							startActivity(intent16);

							break;
						// Opens the same gallery folder list as case 15, under a different
						// template id.
						case 34:
							Intent intent21 = new Intent(GridActivity.this,
									Gallary_Folders_List_Activity.class);
							intent21.putExtra("linkedScreen", action[position]);
							startActivity(intent21);
							break;
						case 40:
							if (CommonFunctions.checkInternetConnection(GridActivity.this)) {
								Intent intentNews = new Intent(GridActivity.this,
										RSSFeedsActivity.class);
								intentNews.putExtra("linkedScreen", action[position]);
								startActivity(intentNews);
							} else {
								Toast.makeText(GridActivity.this,
										Constants.InternetMsg, Toast.LENGTH_SHORT).show();
							}
							break;

						case 43:

							Intent intentExhibitorFilter = new Intent(
									GridActivity.this,
									ExhibitorsFilterActivity.class);
							intentExhibitorFilter.putExtra("linkedScreen",
									action[position]);
							startActivity(intentExhibitorFilter);

							break;

						case 60:

							Intent intentFloorPlan = new Intent(
									GridActivity.this,
									Floor_plan_list_Activity.class);
							intentFloorPlan.putExtra("linkedScreen",
									action[position]);
							startActivity(intentFloorPlan);

							break;

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// The menu exists only when the screen says so, and only the first menu bean is read.
			// A missing screenBean throws here, which is caught, so the default menu is returned.
			if (screenBean.isHasMenu()) {
				MenuBean menuBean = screenBean.getMenuBeanList().get(0);
				ArrayList<MenuItemBean> menuItemBeansList = menuBean
						.getMenuItemBeansList();

				MenuItem[] menuItem = new MenuItem[menuItemBeansList.size()];
				for (int i = 0; i < menuItemBeansList.size(); i++) {
					MenuItemBean menuItemBean = menuItemBeansList.get(i);
					// Each item's id is its action screen id, which onOptionsItemSelected later
					// turns back into a template. Its order is its list index.
					menuItem[i] = menu.add(0, menuItemBean.getAction(), i,
							menuItemBean.getItem());

					if (!menuItemBean.getIcon().equalsIgnoreCase("")) {

						InputStream istr;
						try {
							// Menu icons load from the asset root, by name plus ".png", without
							// the density folder used elsewhere. A failed icon is logged and only
							// that item goes without an icon.
							istr = this.getResources().getAssets()
									.open(menuItemBean.getIcon() + ".png");

							Bitmap bitmapImage = BitmapFactory
									.decodeStream(istr);
							istr.close();
							Drawable iconDrawable = new BitmapDrawable(getResources(),
									bitmapImage);
							menuItem[i].setIcon(iconDrawable);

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

	/**
	 * Sets the marquee text from Constants.tickerText, or a fixed fallback when that is empty.
	 */
	public void updateticker() {

		r = new Runnable() {

			public void run() {
				// Trace: on the first run i goes 0, 1, 2, setting the text and posting r three
				// times, and ends at 4. Those three later runs see 4, 5 and 6, which are not below
				// 3, so they only increment i.
				while (i++ < 3) {

					if (!Constants.tickerText.equalsIgnoreCase("")) {
						System.out.println("if case " + Constants.tickerText);
						marqueeTextView.setText(Constants.tickerText);
					} else {
						System.out.println("else case " + Constants.tickerText);
						marqueeTextView.setText("Powered by Demo Studio.");
					}

					// postDelayed runs r on the view's UI thread, so setText is called on the
					// right thread.
					marqueeTextView.postDelayed(r, 3000);
				}

			}
		};
		marqueeTextView.postDelayed(r, 3000);

	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		try {
			int itemId = menuItem.getItemId();
			// The menu item id is the action screen id set in onCreateOptionsMenu. The template
			// lookup and startNewActivity then pick and launch the target, the same way as the
			// grid click.
			int templateId = CommonFunctions.getTemplateId(String
					.valueOf(itemId));
			CommonFunctions.startNewActivity(this, templateId, itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onStart() {
		// Starts the analytics session each time the activity becomes visible. It is paired with
		// onEndSession in onStop.
		super.onStart();
		// Calling the method onStartSession
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		// Ends the analytics session that onStart opened, so sessions follow visibility rather
		// than creation.
		super.onStop();
		// Calling the method onEndSession
		FlurryAgent.onEndSession(this);
	}

	// Receiver to receive progress of download and do appropriate changes in UI
	private class DownloadReceiver extends ResultReceiver {

		/**
		 * ResultReceiver posts onReceiveResult through this handler. Because the handler is built
		 * in the dialog click, updates reach the dialog on that thread.
		 */
		public DownloadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// Only UPDATE_PROGRESS carries a progress value; any other code is ignored. The
			// dialog is dismissed only when progress is exactly 100, so it stays up until the
			// service reports that value.
			if (resultCode == DBUpdateService.UPDATE_PROGRESS) {

				// The service is expected to put a "progress" int in the bundle. If it is missing,
				// getInt returns 0 and the dialog stays open.
				int progress = resultData.getInt("progress");

				mProgressDialog.setProgress(progress);
				if (progress == 100) {
					mProgressDialog.dismiss();
				}
			}
		}
	}

}
