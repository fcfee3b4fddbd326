/*
 * A callback that hands over a finished LMDownloader so the caller can read its status and body.
 */
package com.template.http;

public interface HttpListener
{
	public void notifyRespons(LMDownloader download);
}
