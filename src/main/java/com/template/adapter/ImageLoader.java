/*
 * DisplayImage records the url the view wants and checks the memory map. On a miss it queues
 * getBitmap on a pool of three threads, which reads the cached file or downloads into that file,
 * and then posts the bitmap back to the UI thread. Both maps are synchronized because the pool
 * threads and the UI thread use them at the same time.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.template.util.CommonFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from web urls off the UI thread and shows them in an ImageView.
 * Each image is kept in memory and as a file in the app's cache folder, so it is fetched once.
 */
public class ImageLoader {

	/**
	 * Holds every decoded bitmap by url for as long as this loader lives.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The url each view last asked for, so a recycled view does not show an older image.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private File cacheDir;
	private ExecutorService executorService;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
		// At most three images load at once; further requests wait in the pool's queue.
		executorService = Executors.newFixedThreadPool(3);
	}

	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bmp = getBitmap(url);
				// A failed load is not cached, so a later call for the same url tries again.
				if (bmp != null)
					memoryCache.put(url, bmp);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Shows the bitmap only if the view still wants this url; for example, a
						// row recycled from url A to url B ignores A's late result.
						if (url.equals(imageViews.get(imageView)) && bmp != null)
							imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// The file name is the url's hashCode, which is the same on every run for the same url, so
		// the disk copy is found again after a restart.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.exists())
			return BitmapFactory.decodeFile(f.getAbsolutePath());
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 30000 ms, that is 30 seconds for connecting and 30 for reading.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			CommonFunctions.copy(conn.getInputStream(), new FileOutputStream(f));
			return BitmapFactory.decodeFile(f.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as no network or a bad url, gives null, and DisplayImage then
			// leaves the view unchanged.
			return null;
		}
	}
}
