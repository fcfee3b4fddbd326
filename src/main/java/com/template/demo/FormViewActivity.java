/*
 * Builds a feedback form screen from the screen description chosen by the linkedScreen extra: an
 * optional custom title, a background, text labels, then text boxes and buttons for each form of
 * the first table. Every keystroke in any box rereads all boxes and copies those whose hint is
 * Name, an Email Id, Company, Feedback or Designation into static strings. A click on any button
 * turns those strings into a JSON body, posts it in the background and closes the screen. The
 * options menu comes from the same description, and an analytics session runs from onStart to
 * onStop.
 */
package com.template.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.flurry.android.FlurryAgent;
import com.template.bean.ButtonBean;
import com.template.bean.FormBean;
import com.template.bean.MenuBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.bean.TableBean;
import com.template.bean.TextBean;
import com.template.bean.TextBoxBean;
import com.template.http.LMRequest;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FormViewActivity extends Activity implements View.OnClickListener {

	TextView textView[];
	Button button[];
	ButtonBean buttonBean; 
	
	RatingBar ratingBar[];
	EditText editText[];
	ScreenBean screenBean;
	
	Bundle bundle = null;
	
	/**
	 * Scratch field the text watcher overwrites with the hint of each box it checks.
	 */
	String hint;
	/**
	 * Static, so onClick reads them through the class rather than the instance; every one except
	 * name goes into the posted JSON.
	 */
	static String name,email="",feedback="",company="",designation="";
	ArrayList<String> hintList;
	// The boxes of every form, at the index of their hint in hintList.
	ArrayList<EditText> textBoxList;
	/**
	 * size is reused for the row count of the boxes and then of the buttons of the form being
	 * built.
	 */
	int len, size;
	
	ArrayList<ButtonBean> buttonBeansList;
	/**
	 * Set when the custom title is requested, so the title layout is filled in only after
	 * setContentView.
	 */
	private boolean titleFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The values are static, so each new screen starts them empty and sends only what is
			// typed into it.
			email = feedback = company = designation = "";

			bundle = getIntent().getExtras();
			int linkedScreen = bundle.getInt("linkedScreen");
			screenBean = CommonFunctions.returnScreenObject(String
					.valueOf(linkedScreen));
		// Window features must be requested before setContentView, so the title decision has to
		// come first.
		if (screenBean.isHasTitle()) {
					requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
					titleFlag = true;

				} else {
					requestWindowFeature(Window.FEATURE_NO_TITLE);
				}
				setContentView(R.layout.form_view);
				// The custom title layout can only be installed after setContentView; its image or
				// text view is then made visible.
				if (titleFlag) {
					getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							R.layout.title);

					// A named title image takes the place of title text; its asset path is the
					// density folder, then the name, then ".png".
					if (!screenBean.getTitlebackgroundImage().equalsIgnoreCase("")) {
						ImageView imageView = (ImageView) findViewById(R.id.titleImage);
						imageView.setVisibility(View.VISIBLE);
						try {

							InputStream ims = getResources().getAssets().open(
									Constants.densityFolder
											+ screenBean.getTitlebackgroundImage() + ".png");
							Drawable drawable = Drawable.createFromStream(
									ims, null);
							imageView.setImageDrawable(drawable);
						} catch (IOException ex) {
							ex.printStackTrace();

						}
					} else {
						TextView textView = (TextView) findViewById(R.id.titleText);
						textView.setVisibility(View.VISIBLE);
						CommonFunctions.setTitle(screenBean, FormViewActivity.this);
					}

				}
				
			
			LinearLayout textBoxLinearLayout = (LinearLayout) findViewById(R.id.textBoxLinearLayout);
			LinearLayout sendLayout = (LinearLayout) findViewById(R.id.sendLinearLayout);

			ScrollView textBoxScrollView = (ScrollView) findViewById(R.id.textBoxScrollView);

			// A background colour wins over a background image; with both empty the scroll view
			// keeps its layout background.
			if (!screenBean.getBackgroundColor().equalsIgnoreCase("")) {
				textBoxScrollView.setBackgroundColor(Color.parseColor(screenBean
						.getBackgroundColor()));
			} else if (!screenBean.getBackgroundImg().equalsIgnoreCase("")) {
				textBoxScrollView.setBackgroundDrawable(CommonFunctions
						.getDrawableFromAssets(FormViewActivity.this,
								Constants.densityFolder
										+ screenBean.getBackgroundImg()));
			}

			ArrayList<TextBean> textBeanList = screenBean.getTextViewBeansList();
			// Labels are added before any box, so they sit above the form in the same vertical
			// layout.
			for (int i = 0; i < textBeanList.size(); i++) {
				TextBean textBean = textBeanList.get(i);

				TextView textView = new TextView(FormViewActivity.this);
				textView.setText(textBean.getText().toString());
				textView.setTextColor(Color.parseColor(textBean.gettextColor()));
				textView.setTextSize(textBean.gettextSize());
				textView.setPadding(0, 0, 0, 10);
				textBoxLinearLayout.addView(textView);

			}

			hintList = new ArrayList<String>();
			textBoxList = new ArrayList<EditText>();

			ArrayList<TableBean> tableBeansList = screenBean.getTableBeansList();

			// Only the first table is read; an empty table list throws here and the outer catch
			// leaves the screen as far as it was built.
			TableBean tableBean = tableBeansList.get(0);

			ArrayList<FormBean> formBeansList = tableBean.getFormBeansList();

			len = formBeansList.size();
			
			if(len > 0){
			for (int i = 0; i < len; i++) {
				FormBean formBean = formBeansList.get(i);
			
				ArrayList<TextBoxBean> textBoxBeansList = formBean
						.getTextBoxBeansList();

				if (!textBoxBeansList.isEmpty()) {

					// The box count comes from getNoOfRows, not from the list size, and k reads
					// that many entries of the list.
					size = formBean.getNoOfRows();

					// The array is replaced for each form, so afterwards it holds only the last
					// form's boxes; textBoxList keeps all of them.
					editText = new EditText[size];

					for (int k = 0; k < size; k++) {
						TextBoxBean textBoxBean = textBoxBeansList.get(k);

						editText[k] = new EditText(FormViewActivity.this);

						int textBoxHeight = textBoxBean.getHeight();
						// A height of 0 in the description means wrap content.
						if (textBoxHeight == 0) {
							textBoxHeight = LayoutParams.WRAP_CONTENT;
						}
						editText[k].setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT, textBoxHeight));
						if (textBoxBean.getIsMultiline() == true) {
							editText[k].setSingleLine(false);
						} else {
							editText[k].setSingleLine(true);
						}

						editText[k].setHint(textBoxBean.getText());
						// Hint and box are added in the same step, so one index pairs them, which
						// the watcher depends on.
						hintList.add(editText[k].getHint().toString());
						textBoxList.add(editText[k]);
						String gravityValue = textBoxBean.getGravity();
						// Only "center" is matched case-sensitively; a value not listed here
						// leaves the box's default gravity.
						if (gravityValue.equals("center")) {
							editText[k].setGravity(Gravity.CENTER);
						} else if (gravityValue.equalsIgnoreCase("top")) {
							editText[k].setGravity(Gravity.TOP);
						} else if (gravityValue.equalsIgnoreCase("bottom")) {
							editText[k].setGravity(Gravity.BOTTOM);
						} else if (gravityValue.equalsIgnoreCase("right")) {
							editText[k].setGravity(Gravity.RIGHT);
						} else if (gravityValue.equalsIgnoreCase("left")) {
							editText[k].setGravity(Gravity.LEFT);
						} else if (gravityValue.equalsIgnoreCase("none")) {
							editText[k].setGravity(Gravity.NO_GRAVITY);
						}
						editText[k].setPadding(10, 30, 0, 10);

						String inputType = textBoxBean.getIsInputType();
						// Any input type not listed falls back to plain text.
						if (inputType.equalsIgnoreCase("txtEmail")) {
							editText[k].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						} else if (inputType.equalsIgnoreCase("txtPassword")) {
							editText[k].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						} else if (inputType.equalsIgnoreCase("textPersonName")) {
							editText[k].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
						} else if (inputType.equalsIgnoreCase("txtNumber")) {
							editText[k].setInputType(InputType.TYPE_CLASS_NUMBER);
						} else if (inputType.equalsIgnoreCase("txtPhone")) {
							editText[k].setInputType(InputType.TYPE_CLASS_PHONE);
						} else {
							editText[k].setInputType(InputType.TYPE_CLASS_TEXT);
						}
						textBoxLinearLayout.addView(editText[k]);
						// Copies every field into the static value matching its hint
						editText[k].addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								// The watcher does not know which box changed, so it rescans every
								// box; for example, typing in Company also refreshes email from a
								// box hinted "Work Email Id", since Email Id is matched with
								// contains while the other hints must match exactly.
								for (int k = 0; k < hintList.size(); k++) {
									hint = hintList.get(k);

									if (hint.equals("Name")) {
										name = textBoxList.get(k).getText()
												.toString().trim();
									} else if (hint.contains("Email Id")) {
										email = textBoxList.get(k).getText()
												.toString().trim();
									}
									else if (hint.equals("Company")) {
										company = textBoxList.get(k).getText()
												.toString().trim();
									}
									else if (hint.equals("Feedback")) {
										feedback = textBoxList.get(k).getText()
												.toString().trim();
									}
									else if (hint.equals("Designation")) {
										 designation = textBoxList.get(k).getText()
												.toString().trim();
									} 

								
								}

							}

							@Override
							public void beforeTextChanged(CharSequence s, int start,
									int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {

							}

				
						});
					}
				}

				buttonBeansList = formBean.getButtonBeansList();

				if (!buttonBeansList.isEmpty()) {

					// The button count again comes from getNoOfRows of the same form.
					size = formBean.getNoOfRows();

					button = new Button[size];

					for (int k = 0; k < size; k++) {
						buttonBean = buttonBeansList.get(k);
				
						button[k] = new Button(FormViewActivity.this);
						button[k].setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

						button[k].setTextColor(Color.parseColor(buttonBean
								.getTextColor()));
						button[k].setText(buttonBean.getText());

						// All buttons share this listener and onClick never reads the index tag,
						// so any button sends the same feedback.
						button[k].setOnClickListener(this);
						button[k].setTag(Integer.toString(k));

						// If the image cannot be opened the drawable stays null, and setting a
						// null background removes the button's default one.
						if (!buttonBean.getImage().equalsIgnoreCase("")) {

							Drawable drawable = null;
							try {
								InputStream ims = getAssets().open(
										Constants.densityFolder
												+ buttonBean.getImage()+".png");
								drawable = Drawable.createFromStream(
										ims, null);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							button[k].setBackgroundDrawable(drawable);
						}
						sendLayout.addView(button[k]);
							

					}
				}
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View view) {
		try{
		final String FeedBack;
				// JSONObject.quote adds the surrounding quotes and escapes the text, so an empty
				// company becomes "companyName" : "" in the body; eventId is always 1.
				FeedBack = "{\"email\":"+JSONObject.quote(FormViewActivity.email)+",\"companyName\" : "+JSONObject.quote(FormViewActivity.company)
						+", \"designation\" : "+JSONObject.quote(FormViewActivity.designation)
						+",\"feedback\" : "+JSONObject.quote(FormViewActivity.feedback)+",\"eventId\" : 1 }";
				// The post runs off the UI thread, where Android forbids network access.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						LMRequest.postJsonData(Constants.feedbackUrl, FeedBack);
						return null;
					}
				}.execute();
				// The screen closes right after the task starts, without waiting for the post or
				// checking its result.
				FormViewActivity.this.finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		try{
		// Items come from the first MenuBean; each item's id is its action and its order is its
		// index.
		if (screenBean.isHasMenu() == true) {
			
			MenuBean menuBean=screenBean.getMenuBeanList().get(0);
			
			ArrayList<MenuItemBean> menuItem=menuBean.getMenuItemBeansList();
			
			MenuItem[] mItems = new MenuItem[menuItem.size()];
			for (int i = 0; i < menuItem.size(); i++) {
				MenuItemBean menuItemBean = menuItem.get(i);
				mItems[i] = menu.add(0, menuItemBean.getAction(), i,
						menuItemBean.getItem());
				if (!menuItemBean.getIcon().equalsIgnoreCase("")) {

					try {
						// Menu icons load from the asset root, without the density folder used for
						// the other images.
						InputStream ims = getResources().getAssets()
								.open(menuItemBean.getIcon() + ".png");
						Drawable drawable = Drawable.createFromStream(
								ims, null);
						mItems[i].setIcon(drawable);

					} catch (Exception ex) {

						ex.printStackTrace();
					}
				}
			}
	
		}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		 return super.onCreateOptionsMenu(menu);
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	try{
       int action = item.getItemId();

		// The item id is the action, which is looked up as a template number before the matching
		// screen is started.
		int templateNo =CommonFunctions.getTemplateId(String
				.valueOf(action));
		   CommonFunctions.startNewActivity(FormViewActivity.this,templateNo,action);
   
       
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
		return super.onOptionsItemSelected(item);
    	
    }
 	protected void onStart() {
 		super.onStart();
 		// Opens an analytics session that lasts until the matching call in onStop.
 		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
 	}

 	protected void onStop() {
 		super.onStop();
 		FlurryAgent.onEndSession(this);
 	}
}
