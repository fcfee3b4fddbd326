/*
 * Parses event.xml, points Constants.path at a temporary folder, and opens CameraActivity with the
 * intent that screenIntent builds for screen 84. Pressing buttonClick on Robolectric's camera must
 * then write the file Constants.imagename under that path.
 */
package com.template.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera screen (84) on Robolectric's camera: the button saves the photo template 27 shares. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theButtonSavesThePhoto() throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		SAXParserFactory.newInstance().newSAXParser().parse(home.getAssets().open("event.xml"), new TemplateParser());
		// The trailing slash is needed because the photo path is built by plain string
		// concatenation, as on the line that builds photo below.
		Constants.path = folder.getRoot().getAbsolutePath() + "/";
		Intent intent = CommonFunctions.screenIntent(home, CommonFunctions.getTemplateId("84"), 84);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

		File photo = new File(Constants.path + Constants.imagename);
		// The file is absent before the click, so its presence afterwards shows the button wrote
		// it.
		assertFalse(photo.exists());
		camera.findViewById(R.id.buttonClick).performClick();
		assertTrue(photo.exists());
	}
}
