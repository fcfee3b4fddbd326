/*
 * Tests the gallery folder lists and the floor-plan list on a data package extracted into a
 * temporary folder. Each list screen is built from the intent that CommonFunctions.screenIntent
 * makes. A row tap records an intent, and the next screen is built from that intent.
 * Constants.path starts at the temporary root, and extractDataPackage moves it into the extracted
 * project folder. Extraction must therefore come before a list is built, or the list finds no
 * folders.
 */
package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gallery folders (screens 80, 81) and floor plans (82) on the data package's folders. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndFloorPlanTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity home;

	@Before
	public void setUp() throws Exception {
		home = Robolectric.buildActivity(Activity.class).setup().get();
		Constants.context = home.getApplicationContext();
		SAXParserFactory.newInstance().newSAXParser().parse(home.getAssets().open("event.xml"), new TemplateParser());
		// The trailing slash matters, because later paths append names directly to Constants.path.
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
	}

	/** Extracts the data package as the splash does. */
	private void extractDataPackage() {
		// The order is fixed: copy the assets, unzip under the root, and only then point
		// Constants.path into the project folder the unzip made.
		CommonFunctions.CopyAssets();
		CommonFunctions.extractZip(Constants.projectName);
		Constants.path = Constants.path + Constants.projectName + "/";
	}

	private ListView folderList(Class<? extends Activity> screenClass, int screen) {
		Intent intent = CommonFunctions.screenIntent(home, CommonFunctions.getTemplateId(String.valueOf(screen)), screen);
		Activity list = Robolectric.buildActivity(screenClass, intent).setup().get();
		// The list is the second child of linearLayout.
		return (ListView) ((ViewGroup) list.findViewById(R.id.linearLayout)).getChildAt(1);
	}

	/** Taps the row of the folder named name and opens the screen it starts. */
	private <T extends Activity> T open(ListView list, String name, Class<T> next) {
		// Every row whose item equals name is clicked. If no row matches, nothing is started and
		// no intent is recorded.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i).equals(name)) {
				list.performItemClick(null, i, i);
			}
		}
		// The started intent is recorded on the list's own activity, which is the list's context.
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/**
	 * A tap on the strip replaces this drawable, which is read as a BitmapDrawable.
	 */
	private static Bitmap shown(Activity gallery) {
		return ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.imageView)).getDrawable()).getBitmap();
	}

	@Test
	public void foldersOpenTheGalleryWithTheMiddleImageAndATapShowsAnother() {
		extractDataPackage();
		ListView list = folderList(Gallary_Folders_List_Activity.class, 80);
		assertEquals(2, list.getCount());
		GalleryActivity gallery = open(list, "Opening", GalleryActivity.class);
		Gallery strip = (Gallery) gallery.findViewById(R.id.gallery);
		assertEquals(3, strip.getAdapter().getCount());
		// With three images the strip selects the middle one, index 1.
		assertEquals(1, strip.getSelectedItemPosition());
		Bitmap middle = shown(gallery);
		assertEquals(320, middle.getWidth());

		strip.performItemClick(null, 0, 0);
		// Comparing one pixel before and after the tap shows that a different image is displayed.
		assertTrue(middle.getPixel(0, 0) != shown(gallery).getPixel(0, 0));
	}

	@Test
	public void aGalleryScreenWithoutTitleFillsToo() {
		extractDataPackage();
		GalleryActivity gallery = open(folderList(Gallary_Folders_List_Activity.class, 81), "Exhibition", GalleryActivity.class);
		assertEquals(2, ((Gallery) gallery.findViewById(R.id.gallery)).getAdapter().getCount());
		assertEquals(320, shown(gallery).getWidth());
	}

	@Test
	public void aFolderPastTheConfiguredRowsOpensToo() throws Exception {
		extractDataPackage();
		// A folder made here, holding a copy of an existing image, lies beyond the rows event.xml
		// configures. It must still be listed, and its tap sets Constants.galleryList_PATH to the
		// row's item.
		File closing = new File(Constants.path + "gallery/Closing");
		closing.mkdir();
		Files.copy(new File(Constants.path + "gallery/Opening/opening1.png").toPath(), new File(closing, "closing1.png").toPath());
		ListView list = folderList(Gallary_Folders_List_Activity.class, 80);
		assertEquals(3, list.getCount());
		list.performItemClick(null, 2, 2);
		assertEquals(list.getItemAtPosition(2), Constants.galleryList_PATH);
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
		assertEquals(320, shown(gallery).getWidth());
	}

	@Test
	public void aMissingFolderGivesAnEmptyList() {
		// Without extraction the gallery folder does not exist under the root, so the list is
		// empty instead of failing.
		assertEquals(0, folderList(Gallary_Folders_List_Activity.class, 80).getCount());
	}

	@Test
	public void aFloorPlanTapShowsTheFolderImage() {
		extractDataPackage();
		Map2DActivity map = open(folderList(Floor_plan_list_Activity.class, 82), "Hall_B", Map2DActivity.class);
		// The tap stores the folder path relative to Constants.path. The map page's HTML then
		// embeds the folder's image as a file URL under that path.
		assertEquals("floorplan/Hall_B", Constants.floorList_PATH);
		WebView page = (WebView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("src=\"file://" + Constants.path + "floorplan/Hall_B/hall_b.png\""));
	}
}
