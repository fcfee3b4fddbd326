/*
 * Groups static helpers that the screens call. Screen lookups read MainBean's map, id ->
 * {templateId -> ScreenBean}, which TemplateParser builds. startNewActivity turns a template id
 * into an intent through screenIntent. The package helpers copy, download and unpack zips under
 * Constants.path through copy and unzip. The favourite writers read, change and rewrite JSON files
 * in that same folder. Constants.path, and for assets and favourites Constants.context, must be
 * set before the file helpers run.
 */
package com.template.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.ACI.R;
import com.android.notepad.NoteEdit;
import com.demo.android.CaptureActivity;
import com.facebook.android.Example;
import com.template.bean.MainBean;
import com.template.bean.RSS_Bean;
import com.template.bean.ScreenBean;
import com.template.camera.CameraActivity;
import com.template.demo.ButtonActivity;
import com.template.demo.CalenderViewActivity;
import com.template.demo.CountryPavilion_Activity;
import com.template.demo.ExhibitorsFilterActivity;
import com.template.demo.FeedbackActivity;
import com.template.demo.FirstActivity;
import com.template.demo.Floor_plan_list_Activity;
import com.template.demo.FormViewActivity;
import com.template.demo.Gallary_Folders_List_Activity;
import com.template.demo.GridActivity;
import com.template.demo.GroupListActivity;
import com.template.demo.HomeListView;
import com.template.demo.ListViewActivity;
import com.template.demo.Map2DActivity;
import com.template.demo.MultilineListViewActivity;
import com.template.demo.RSSFeedsActivity;
import com.template.demo.SpeakerDetailActivity;
import com.template.demo.TextActivity;
import com.template.demo.WebViewActivity;
import com.template.demo.WebViewWithButtonActivity;
import com.template.map.MapProjectActivity;
import com.twitter.android.TwiiterFeedsActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helpers shared by the screens: screen lookup in MainBean, opening a screen by template id, the
 * data package on the device and the favourites files.
 */
public class CommonFunctions {

	public static String getExternalStorage(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** Loads assets/name.png; null when there is no such image. */
	public static Drawable getDrawableFromAssets(Context context, String name) {
		try {
			// name is given without extension and is resolved from the assets root.
			InputStream is = context.getAssets().open(name + ".png");
			Drawable drawable = Drawable.createFromStream(is, null);
			is.close();
			return drawable;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Shows the screen's title in the custom title layout. */
	public static void setTitle(ScreenBean screenBean, Activity activity) {
		TextView titleText = (TextView) activity.findViewById(R.id.titleText);
		if (titleText != null) {
			titleText.setVisibility(View.VISIBLE);
			// Nothing happens when the current layout has no titleText view.
			titleText.setText(screenBean.getTitle());
		}
	}

	/** The template id of screen id, or 0 when event.xml has no such screen. */
	public static int getTemplateId(String id) {
		HashMap<String, ScreenBean> screen = MainBean.getInstanceof().getMap().get(id);
		if (screen == null || screen.isEmpty()) {
			return 0;
		}
		// Example: if screen "5" was registered as {"12": bean}, the result is 12. The key must be
		// numeric, or parseInt throws.
		return Integer.parseInt(screen.keySet().iterator().next());
	}

	public static ScreenBean returnScreenObject(String id) {
		HashMap<String, ScreenBean> screen = MainBean.getInstanceof().getMap().get(id);
		if (screen == null || screen.isEmpty()) {
			return null;
		}
		return screen.values().iterator().next();
	}

	/**
	 * Opens the screen screenId with the activity of templateId, passing "linkedScreen"; templates
	 * 16, 27 and 28 send the SMS view, the photo by e-mail and the Facebook page instead.
	 */
	public static void startNewActivity(Activity activity, int templateId, int screenId) {
		Intent intent;
		switch (templateId) {
		case 16:
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "12345678", null));
			break;
		case 27:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { Constants.emailID });
			intent.putExtra(Intent.EXTRA_SUBJECT, Constants.sharingImageSub);
			intent.putExtra(Intent.EXTRA_TEXT, Constants.caption);
			File photo = new File(Constants.path + Constants.imagename);
			// The photo is checked before the chooser is built, so a missing or unreadable file
			// ends with a toast and starts nothing.
			if (!photo.exists() || !photo.canRead()) {
				Toast.makeText(activity, Constants.attachmentErrorMsg, Toast.LENGTH_SHORT).show();
				return;
			}
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + photo));
			// The send intent is wrapped in a chooser titled Constants.emailTitle, so the user
			// picks the mail app.
			intent = Intent.createChooser(intent, Constants.emailTitle);
			break;
		case 22:
		case 28:
		case 40:
			// These templates need the network; without it a toast is shown and nothing starts.
			// Once connected, 22 and 40 open their screen activity like any other template.
			if (!checkInternetConnection(activity)) {
				Toast.makeText(activity, Constants.InternetMsg, Toast.LENGTH_SHORT).show();
				return;
			}
			intent = templateId == 28 ? new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.facebookLikeUrl))
					: screenIntent(activity, templateId, screenId);
			break;
		default:
			intent = screenIntent(activity, templateId, screenId);
		}
		// screenIntent returns null for a template id it does not map, so such a screen opens
		// nothing.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	/**
	 * The intent that opens screen screenId with the activity of templateId, "linkedScreen" =
	 * screenId; null when templateId names no activity.
	 */
	public static Intent screenIntent(Activity activity, int templateId, int screenId) {
		Class<?> screen = null;
		switch (templateId) {
		case 10: screen = GridActivity.class; break;
		case 11: screen = FormViewActivity.class; break;
		case 12: screen = ButtonActivity.class; break;
		case 13: screen = FirstActivity.class; break;
		case 14: screen = WebViewActivity.class; break;
		case 15:
		// Both template ids open the same activity.
		case 34: screen = Gallary_Folders_List_Activity.class; break;
		case 17: screen = ListViewActivity.class; break;
		case 18: screen = Example.class; break;
		case 19: screen = TextActivity.class; break;
		case 20: screen = CameraActivity.class; break;
		case 21: screen = MapProjectActivity.class; break;
		case 22: screen = TwiiterFeedsActivity.class; break;
		case 23: screen = Map2DActivity.class; break;
		case 24: screen = WebViewWithButtonActivity.class; break;
		case 25: screen = CalenderViewActivity.class; break;
		case 26: screen = MultilineListViewActivity.class; break;
		case 29: screen = CaptureActivity.class; break;
		case 30: screen = SpeakerDetailActivity.class; break;
		case 31: screen = FeedbackActivity.class; break;
		case 32: screen = HomeListView.class; break;
		case 33: screen = GroupListActivity.class; break;
		case 35: screen = CountryPavilion_Activity.class; break;
		case 36: screen = NoteEdit.class; break;
		case 40: screen = RSSFeedsActivity.class; break;
		case 43: screen = ExhibitorsFilterActivity.class; break;
		case 60: screen = Floor_plan_list_Activity.class; break;
		default: return null;
		}
		// Started screens read screenId back as the int extra "linkedScreen" and use it to look up
		// their ScreenBean.
		Intent intent = new Intent(activity, screen);
		intent.putExtra("linkedScreen", screenId);
		return intent;
	}

	/** Copies the data package assets/projectName.zip to Constants.path. */
	public static void CopyAssets() {
		try {
			String zip = Constants.projectName + ".zip";
			// The folder is created first, because FileOutputStream fails when the parent
			// directory is missing. Names are appended directly, so Constants.path must end in a
			// separator.
			new File(Constants.path).mkdirs();
			copy(Constants.context.getAssets().open(zip), new FileOutputStream(Constants.path + zip));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Extracts Constants.path + name + ".zip" into the folder Constants.path + name. */
	public static void extractZip(String name) {
		try {
			// Unlike downloadZip, this unpacks into a subfolder named after the package.
			unzip(new FileInputStream(Constants.path + name + ".zip"), new File(Constants.path + name));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Downloads the package at url and extracts it into the data folder Constants.path. */
	public static void downloadZip(String url, String packageName) {
		try {
			URLConnection connection = new URL(url).openConnection();
			File zip = new File(Constants.path + packageName + ".zip");
			// The whole package is saved to Constants.path + packageName + ".zip" before unpacking
			// starts, and its entries land in Constants.path itself.
			copy(connection.getInputStream(), new FileOutputStream(zip));
			unzip(new FileInputStream(zip), new File(Constants.path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void unzip(InputStream in, File folder) throws Exception {
		ZipInputStream zis = new ZipInputStream(in);
		ZipEntry entry;
		while ((entry = zis.getNextEntry()) != null) {
			// Entry names are paths relative to folder. Example: "images/a.png" becomes
			// folder/images/a.png.
			File file = new File(folder, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			// Parent folders are created here because a file's entry can come before its
			// directory's entry, or without one.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			// Reads of zis stop at the end of the current entry, so this loop copies exactly one
			// file.
			while ((n = zis.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
		}
		zis.close();
	}

	/** Writes all of in to out and closes both. */
	public static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}

	/** The text of the file name in the data folder, or "" when there is none. */
	public static String readFromDevice(Context context, String name) {
		try {
			// name is relative to Constants.path, unlike writeFile, which takes a full path.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Constants.path + name), "UTF-8"));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line ends, so each line is rejoined with '\n'. The text always
				// ends with one, even when the file does not; an empty file gives "".
				text.append(line).append('\n');
			}
			reader.close();
			return text.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void writeFile(String fileName, String data) {
		try {
			// Replaces the whole file; fileName is a full path.
			OutputStream out = new FileOutputStream(fileName);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo gives null and the result is false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** The parts of text between the delimiters; empty parts are left out. */
	public static String[] Split(String text, String delimiter) {
		// delimiter is a set of characters, not a string. Example: Split("a,,b;c", ",;") gives
		// {"a", "b", "c"}.
		StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
		String[] parts = new String[tokenizer.countTokens()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = tokenizer.nextToken();
		}
		return parts;
	}

	public static void writeScheduleJson(String name, String date, String endTime, String startTime, String fileName) {
		// Each row is a key and its value in the stored item. Example: {"scheduleName": name, ...}
		// is added to the "schedule" array.
		String[][] entry = { { "scheduleName", name }, { "scheduleDate", date }, { "endTime", endTime }, { "startTime", startTime } };
		addFavorite(fileName, "schedule", entry);
	}

	public static void writeSpeakerJson(String name, String designation, String company, String fileName) {
		String[][] entry = { { "SpeakerName", name }, { "SpeakerDesignation", designation }, { "SpeakerCompany", company } };
		addFavorite(fileName, "speaker", entry);
	}

	public static void writeExhibitorJson(String country, String companyName, String hallNo, String boothNo, String fileName) {
		String[][] entry = { { "companyName", companyName }, { "hallNum", hallNo }, { "boothNum", boothNo }, { "country", country } };
		addFavorite(fileName, "exhibitor", entry);
	}

	/** Adds one entry to the array key of the favourites file, in the shape JsonParser reads. */
	private static void addFavorite(String fileName, String key, String[][] entry) {
		try {
			// Reads, changes and rewrites the whole file. Example: an empty or missing file
			// becomes {"exhibitor":[{...}]}, and the next call appends a second item. Equal
			// entries are not merged.
			String text = readFromDevice(Constants.context, fileName);
			// A file that is not valid JSON throws here, so nothing is written and the file keeps
			// its content.
			JSONObject file = text.trim().length() == 0 ? new JSONObject() : new JSONObject(text);
			JSONArray list = file.optJSONArray(key);
			if (list == null) {
				list = new JSONArray();
				file.put(key, list);
			}
			JSONObject item = new JSONObject();
			for (String[] field : entry) {
				// A null value would drop the key that the parser reads, so it is written as "".
				item.put(field[0], field[1] == null ? "" : field[1]);
			}
			// list is the same array object held in file, so adding to it changes what
			// file.toString writes.
			list.put(item);
			writeFile(Constants.path + fileName, file.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads the RSS file at Constants.path + Constants.rssFileName into Constants.rList. */
	public static void parseRSSFeeds() {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(Constants.path + Constants.rssFileName));
			// Items are appended; Constants.rList is not cleared here.
			readRSSItems(document, Constants.rList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Adds the title, pubDate and description of each item of an RSS document to list. */
	public static void readRSSItems(Document document, ArrayList<RSS_Bean> list) {
		// getElementsByTagName searches all descendants in document order, so items nested at any
		// depth are read, one RSS_Bean each.
		NodeList items = document.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			RSS_Bean bean = new RSS_Bean();
			bean.setTitle(text(item, "title"));
			bean.setPubDate(text(item, "pubDate"));
			bean.setDescription(text(item, "description"));
			list.add(bean);
		}
	}

	private static String text(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// The text of the first matching descendant is used; a missing tag gives "".
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
