/*
 * Serves both a feed address and a feed item. url has only a getter, while title, pubDate and
 * description have setters, so items are filled in after a feed is read.
 */
package com.template.bean;

/**
 * An rss element of event.xml (its url) and one item of a downloaded feed (title, date,
 * description).
 */
public class RSS_Bean {

	private String url = "";
	private String title = "";
	/**
	 * Kept as the string it was set to; nothing here parses it into a date.
	 */
	private String pubDate = "";
	private String description = "";

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
