package com.template.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alberix.ACI.R;
import com.template.parser.TemplateParser;
import com.template.server.EventServer;
import com.template.util.Constants;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormViewActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theButtonPostsTheTypedValuesAsJson() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Constants.context = app;
		SAXParserFactory.newInstance().newSAXParser().parse(app.getAssets().open("event.xml"), new TemplateParser());
		EventServer server = EventServer.start(folder.getRoot(), 0);
		Constants.feedbackUrl = server.url("feedback");
		try {
			FormViewActivity screen = AppRun.open(Robolectric.buildActivity(Activity.class).setup().get(), 51);
			LinearLayout boxes = (LinearLayout) screen.findViewById(R.id.textBoxLinearLayout);
			String[] typed = { "guest@example.com", "ACME \"Labs\"", "CTO", "Good, thanks" };
			for (int i = 0; i < typed.length; i++) {
				// the screen's text comes first, then the four boxes
				((EditText) boxes.getChildAt(i + 1)).setText(typed[i]);
			}
			((LinearLayout) screen.findViewById(R.id.sendLinearLayout)).getChildAt(0).performClick();

			assertEquals(1, server.posts("feedback").size());
			JSONObject posted = new JSONObject(server.posts("feedback").get(0));
			assertEquals("guest@example.com", posted.getString("email"));
			assertEquals("ACME \"Labs\"", posted.getString("companyName"));
			assertEquals("CTO", posted.getString("designation"));
			assertEquals("Good, thanks", posted.getString("feedback"));
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}
	}
}
