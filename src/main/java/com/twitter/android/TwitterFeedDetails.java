/*
 * Shows one feed item's details from the three string extras of its launch intent. The title goes
 * to one text view, and the date and description are joined into HTML and rendered by
 * Html.fromHtml in a second view.
 */
package com.twitter.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alberix.ACI.R;

/**
 * Shows one feed item (RSS or Twitter): its title, then its date and description, from the
 * extras "title", "pubDate" and "description".
 */
public class TwitterFeedDetails extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.twitter_detail);
		// The launcher is expected to put all three keys; each value is read once here and not
		// stored.
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("title");
		String pubDate = bundle.getString("pubDate");
		String description = bundle.getString("description");

		((TextView) findViewById(R.id.textView1)).setText(title);
		// The description may hold HTML; an item without a date shows the description only.
		String text = description;
		// For a date "Mon" and description "Hi", the text becomes "Mon<br/><br/>Hi", which shows
		// as the date, a blank line, then the description.
		if (!pubDate.equals(""))
			text = pubDate + "<br/><br/>" + description;
		((TextView) findViewById(R.id.textView2)).setText(Html.fromHtml(text));
	}
}
