/*
 * Opens each generic screen of event.xml the way the app does. open calls
 * CommonFunctions.startNewActivity, takes the intent recorded on the launching activity, builds
 * that class and idles the main looper. assertOpened checks the class and the linkedScreen extra
 * of the next intent. setUp parses event.xml and sets the density folder and path. parse adds
 * screens 200 to 205 from fragments, so the asset itself is not edited. The tab tests install
 * shadows so that the framework's TabActivity and TabHost run, and each tab's screen is built by
 * run.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.MainBean;
import com.template.bean.ScreenBean;
import com.template.map.MapProjectActivity;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/** The generic screens of event.xml, each opened with the intent CommonFunctions.startNewActivity builds. */
@RunWith(RobolectricTestRunner.class)
public class GenericScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity launcher;

	@Before
	public void setUp() throws Exception {
		launcher = Robolectric.buildActivity(Activity.class).setup().get();
		Constants.context = launcher.getApplicationContext();
		// Images are looked up under this density folder, and paths resolve under the temporary
		// root.
		Constants.densityFolder = "mdpi/";
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
		SAXParserFactory.newInstance().newSAXParser().parse(launcher.getAssets().open("event.xml"), new TemplateParser());
	}

	/** Opens screen id from the activity as the app does, and runs the screen it starts. */
	private Activity open(Activity from, int screen) throws Exception {
		CommonFunctions.startNewActivity(from, CommonFunctions.getTemplateId(String.valueOf(screen)), screen);
		return run(shadowOf(from).getNextStartedActivity());
	}

	private static Activity run(Intent intent) throws Exception {
		// The class comes from the intent's component name, so run works for whatever class
		// startNewActivity picks. Idling lets posted work finish.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void assertOpened(Activity from, Class<?> screenClass, int screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screenClass.getName(), next.getComponent().getClassName());
		assertEquals(screen, next.getIntExtra("linkedScreen", 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	/** Adds the screens of an event.xml fragment to the parsed event. */
	private static void parse(String screens) throws Exception {
		// Wrapping the fragment in an event element makes it a whole document. Its screens are
		// added to those parsed in setUp.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(("<event>" + screens + "</event>").getBytes("UTF-8")), new TemplateParser());
	}

	@Test
	public void everyScreenOfEventXmlHasItsActivity() {
		// Each parsed screen id is mapped to its template and started. The intent must carry the
		// id as linkedScreen and resolve to an activity the package declares.
		for (String id : MainBean.getInstanceof().getMap().keySet()) {
			int template = CommonFunctions.getTemplateId(id);
			if (template == 0 || template == 16 || template == 27 || template == 28) {
				continue; // the splash, and the templates that are intents of other apps
			}
			CommonFunctions.startNewActivity(launcher, template, Integer.parseInt(id));
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals("screen " + id, Integer.parseInt(id), intent.getIntExtra("linkedScreen", 0));
			assertNotNull("screen " + id, launcher.getPackageManager().resolveActivity(intent, 0));
		}
	}

	@Test
	public void homeTiles() throws Exception {
		Activity home = open(launcher, 1);
		assertEquals("ACI Event Guide", text(home, R.id.titleText));
		assertEquals("All Screens", text(home, R.id.v11));
		assertEquals("Favourites", text(home, R.id.h44));
		assertNotNull(home.findViewById(R.id.h4).getBackground());
		// a background colour is set on the home screen
		assertEquals(Color.parseColor("#1B3A5C"), ((ColorDrawable) home.findViewById(R.id.homeListViewLinearLayout).getBackground()).getColor());
		// vL1 is the first tile, and it opens screen 2 in GridActivity.
		home.findViewById(R.id.vL1).performClick();
		assertOpened(home, GridActivity.class, 2);
	}

	@Test
	public void homeTilesWithoutACellDoNothing() throws Exception {
		// Screen 200's grid configures one cell, so a tap on tile hL4 starts nothing while vL1
		// follows action 3. Screen 201 has no grid at all.
		parse("<screen id=\"200\" templateId=\"32\"><grid noOfGridCol=\"2\" noOfGridRow=\"2\"><gridRow>"
				+ "<gridCol text=\"Tabs\" image=\"tile_tabs\" action=\"3\"/></gridRow></grid></screen>"
				+ "<screen id=\"201\" templateId=\"32\"/>");
		Activity home = open(launcher, 200);
		home.findViewById(R.id.hL4).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.vL1).performClick();
		assertOpened(home, FirstActivity.class, 3);
		// a home screen with no grid
		Activity bare = open(launcher, 201);
		bare.findViewById(R.id.vL1).performClick();
		assertNull(shadowOf(bare).getNextStartedActivity());
	}

	@Test
	public void titleImagesNamedWithoutExtension() throws Exception {
		// Title images are named without an extension on a text screen and on a home screen; both
		// must still find a drawable.
		parse("<screen id=\"202\" templateId=\"19\" hasTitle=\"true\" titlebackgroundImage=\"menu_home\">"
				+ "<text text=\"Welcome\" textColor=\"#1B3A5C\"/></screen>"
				+ "<screen id=\"203\" templateId=\"32\" hasTitle=\"true\" titlebackgroundImage=\"icon_box\"/>");
		assertNotNull(((ImageView) open(launcher, 202).findViewById(R.id.titleImage)).getDrawable());
		assertNotNull(((ImageView) open(launcher, 203).findViewById(R.id.titleImage)).getDrawable());
	}

	@Test
	@Config(shadows = { FrameworkTabActivity.class, FrameworkTabHost.class, FrameworkTabSpec.class, TabScreens.class })
	public void everyGenericScreensMenuOpensItsItemsScreen() throws Exception {
		// the first item of each screen's menu: the grid (2) on the home screen, the home screen (1) on the others
		for (int screen = 1; screen <= 9; screen++) {
			Activity activity = open(launcher, screen);
			activity.openOptionsMenu();
			Menu menu = shadowOf(activity).getOptionsMenu();
			// performIdentifierAction runs the first item's handler as a menu tap would.
			menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
			assertOpened(activity, screen == 1 ? GridActivity.class : HomeListView.class, screen == 1 ? 2 : 1);
		}
	}

	@Test
	public void gridCellsAndTicker() throws Exception {
		// Set before the grid opens. After three seconds of looper time, the marquee shows this
		// text.
		Constants.tickerText = "Welcome to the ACI event";
		Activity grid = open(launcher, 2);
		AdapterView<?> cells = (AdapterView<?>) grid.findViewById(R.id.gridview);
		assertEquals(19, cells.getAdapter().getCount());
		// getView builds cell 11 directly, so its label can be read without laying out the grid.
		View cell = cells.getAdapter().getView(11, null, cells);
		assertEquals("Detail", ((TextView) cell.findViewById(R.id.gridTextView)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("Welcome to the ACI event", text(grid, R.id.marqueeWebView));
		click(cells, 0);
		assertOpened(grid, ButtonActivity.class, 4);
		// template 30 gets the cell's own screen, not the whole action array
		click(cells, 11);
		assertOpened(grid, SpeakerDetailActivity.class, 65);
	}

	/** Robolectric's own TabActivity and TabHost shadows fake the tabs; these let the framework's run. */
	@Implements(TabActivity.class)
	public static class FrameworkTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	/** A tab's screen is an activity inside the tab activity: Robolectric builds it. */
	@Implements(LocalActivityManager.class)
	public static class TabScreens {
		/**
		 * Called when a tab's intent is started. Returning the window of the built activity lets
		 * the tab host show that screen's views.
		 */
		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			return run(intent).getWindow();
		}
	}

	@Test
	@Config(shadows = { FrameworkTabActivity.class, FrameworkTabHost.class, FrameworkTabSpec.class, TabScreens.class })
	public void tabsShowTheirScreens() throws Exception {
		TabActivity tabs = (TabActivity) open(launcher, 3);
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		// The tabs run inside the tab activity, so opening them starts no separate activity.
		assertNull(shadowOf((Activity) tabs).getNextStartedActivity());
		assertNotNull(tabs.getTabHost().getCurrentView().findViewById(R.id.webkitWebView1));
		// Tab 0 holds a web view; tab 1 holds the text screen, whose first child is its text.
		tabs.getTabHost().setCurrentTab(1);
		assertEquals("ACI Event: three days of talks, an exhibition hall and the country pavilions.",
				((TextView) ((ViewGroup) tabs.getTabHost().getCurrentView().findViewById(R.id.linear)).getChildAt(0)).getText().toString());
	}

	@Test
	public void buttonsWithColourOverImage() throws Exception {
		Activity buttons = open(launcher, 4);
		// The colour is set on the scroll view, even though the buttons also have images.
		assertEquals(Color.parseColor("#E8EEF4"), ((ColorDrawable) buttons.findViewById(R.id.buttonScrollView).getBackground()).getColor());
		ViewGroup row = (ViewGroup) buttons.findViewById(R.id.buttonLinearLayout);
		assertEquals(2, row.getChildCount());
		// The second button's action is screen 9.
		row.getChildAt(1).performClick();
		assertOpened(buttons, WebViewWithButtonActivity.class, 9);
	}

	@Test
	public void anEmptyTextColourKeepsTheDefault() throws Exception {
		// Screen 204's first button and screen 205's text have no textColor, and both must still
		// build.
		parse("<screen id=\"204\" templateId=\"12\"><button text=\"About\" image=\"button_about\" action=\"8\"/>"
				+ "<button text=\"Venue\" image=\"button_venue\" textColor=\"#FFFFFF\" action=\"9\"/></screen>"
				+ "<screen id=\"205\" templateId=\"19\"><text text=\"Welcome\"/></screen>");
		assertEquals(2, ((ViewGroup) open(launcher, 204).findViewById(R.id.buttonLinearLayout)).getChildCount());
		assertEquals("Welcome", ((TextView) ((ViewGroup) open(launcher, 205).findViewById(R.id.linear)).getChildAt(0)).getText().toString());
	}

	@Test
	public void textListAndRows() throws Exception {
		Activity text = open(launcher, 5);
		assertEquals("ACI Event: three days of talks, an exhibition hall and the country pavilions.",
				((TextView) ((ViewGroup) text.findViewById(R.id.linear)).getChildAt(0)).getText().toString());

		Activity list = open(launcher, 6);
		ListView rows = (ListView) ((ViewGroup) list.findViewById(R.id.linearLayout)).getChildAt(1);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Venue", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.textView)).getText().toString());
		click(rows, 1);
		assertOpened(list, WebViewWithButtonActivity.class, 9);

		Activity sessions = open(launcher, 7);
		rows = (ListView) ((ViewGroup) sessions.findViewById(R.id.linearLayout)).getChildAt(1);
		// Screen 7 fills its list later, so the test polls up to 50 times, 20 ms apart, idling the
		// main looper until an adapter appears.
		for (int i = 0; i < 50 && rows.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = rows.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("Opening", ((TextView) adapter.getView(0, null, rows).findViewById(R.id.headerTextView)).getText().toString());
		click(rows, 0);
		assertOpened(sessions, TextActivity.class, 5);
	}

	@Test
	public void aScreenWithoutAListBeanStaysEmpty() throws Exception {
		// the text screen has no listView bean: the list screen opened on it shows no list
		Activity list = run(CommonFunctions.screenIntent(launcher, 17, 5));
		assertNull(list.findViewById(R.id.linearLayout));
	}

	@Test
	public void aListScreensTitleIsLaidOutOnceAndKeepsItsImage() throws Exception {
		Activity list = open(launcher, 6);
		// The title's container must hold one child, so the title is not added twice.
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.titleText).getParent().getParent()).getChildCount());
		// Reflection sets the parsed screen's private title image, and the screen is reopened. The
		// image must now show and the title text must be hidden.
		Field image = ScreenBean.class.getDeclaredField("titlebackgroundImage");
		image.setAccessible(true);
		image.set(CommonFunctions.returnScreenObject("6"), "list_left");
		list = open(launcher, 6);
		assertEquals(View.VISIBLE, list.findViewById(R.id.titleImage).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.titleText).getVisibility());
	}

	@Test
	public void aListScreenOpenedWithoutItsScreenMakesAnEmptyMenu() throws Exception {
		// Without linkedScreen the list screen has no screen to read, and its options menu must be
		// empty rather than fail.
		Activity list = run(new Intent(launcher, ListViewActivity.class));
		list.openOptionsMenu();
		assertEquals(0, shadowOf(list).getOptionsMenu().size());
	}

	@Test
	public void webPagesAndTheirButton() throws Exception {
		Activity web = open(launcher, 8);
		// Pages load as file URLs under Constants.path.
		assertEquals("file://" + Constants.path + "pages/about.html", shadowOf((WebView) web.findViewById(R.id.webkitWebView1)).getLastLoadedUrl());

		Activity venue = open(launcher, 9);
		assertEquals("file://" + Constants.path + "pages/venue.html", shadowOf((WebView) venue.findViewById(R.id.webkitWebView2)).getLastLoadedUrl());
		Button button = (Button) venue.findViewById(R.id.webButton);
		assertEquals("View ON Map", button.getText().toString());
		// The button's action is screen 90, which opens in MapProjectActivity.
		button.performClick();
		assertOpened(venue, MapProjectActivity.class, 90);
	}
}
