/*
 * Serves a PNG from a temporary folder through EventServer and checks that GalleryAdapter fills
 * its ImageView later, off the UI thread. getView returns an empty view, and the test then polls
 * while running the main looper. The first test routes the request through the server as a
 * JVM-wide HTTP proxy, then stops the server and expects a second adapter to show the image from
 * what the first load kept. The second test uses the server's own address directly.
 */
package com.template.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.template.server.EventServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A "http://www." image comes through ImageLoader off the UI thread (the stand-in as proxy), then from the cache. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		// The proxy properties are global to the JVM, so they are cleared to keep later tests from
		// routing through a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void showsAWebImageLoadedInTheBackgroundThenFromTheCache() throws Exception {
		new File(folder.getRoot(), "gallery").mkdir();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), "gallery/stand.png"));
		// Port 0 is passed and the port actually used is read back with getPort.
		EventServer server = EventServer.start(folder.getRoot(), 0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<String> urls = new ArrayList<String>();
		urls.add("http://www.aci-event.example/gallery/stand.png");
		GalleryAdapter adapter = new GalleryAdapter(activity, urls, activity);
		ImageView view = (ImageView) adapter.getView(0, null, null);
		// The view is returned before the image arrives, so it starts with no drawable.
		assertNull(view.getDrawable());
		// Polls for at most 200 rounds of 25 ms, about 5 s.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		// Width 64 matches the image written above, so the served file is the one shown.
		assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

		// With the server stopped, a second adapter can only get the image from what the first
		// load stored; its height of 48 is checked below.
		server.stop();
		ImageView again = (ImageView) new GalleryAdapter(activity, urls, activity).getView(0, null, null);
		// Runs anything the cached path posts right away, before polling starts.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 200 && again.getDrawable() == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(48, ((BitmapDrawable) again.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void showsAWebImageWhoseAddressLacksTheWwwPrefix() throws Exception {
		new File(folder.getRoot(), "gallery").mkdir();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), "gallery/hall.png"));
		EventServer server = EventServer.start(folder.getRoot(), 0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(server.url("gallery/hall.png"));
		ImageView view = (ImageView) new GalleryAdapter(activity, urls, activity).getView(0, null, null);
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		// The server is stopped only after polling, so the download had the whole wait to finish.
		server.stop();
		assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
