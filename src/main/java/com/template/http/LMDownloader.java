/*
 * Posts the body to one url, with the headers added beforehand, and keeps the status and body so
 * listeners can read them through getResCode and getResponse. Headers and listeners must be added
 * before sendPostBlocking, which runs on the caller's thread.
 */
package com.template.http;

import com.template.util.CommonFunctions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Sends one request to url with params as the body and tells its listeners the status code and
 * the answer. sendPostBlocking returns when the listeners have run; when the server can't be
 * reached they are told the code -1 and an empty answer.
 */
public class LMDownloader
{
	String url;
	String params;
	/**
	 * Stays -1, and response stays "", when the request fails before a status arrives. A failed
	 * later call keeps the values of the earlier call.
	 */
	int resCode = -1;
	String response = "";
	ArrayList<String[]> headers = new ArrayList<String[]>();
	ArrayList<HttpListener> listeners = new ArrayList<HttpListener>();

	public LMDownloader(String url, String params, String fileName, int requestType)
	{
		this.url = url;
		this.params = params;
	}

	public void addHeader(String name, String value)
	{
		headers.add(new String[] { name, value });
	}

	public void addHttpLIstener(HttpListener listener)
	{
		listeners.add(listener);
	}

	public void sendPostBlocking()
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Request properties are set before getOutputStream, because that call opens the
			// connection and properties can no longer change after it.
			for (String[] header : headers)
			{
				connection.setRequestProperty(header[0], header[1]);
			}
			OutputStream out = connection.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			resCode = connection.getResponseCode();
			// Statuses of 400 and up are read from the error stream, which may be null and then
			// leaves the answer "".
			InputStream in = resCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null)
			{
				CommonFunctions.copy(in, body);
			}
			response = body.toString("UTF-8");
			connection.disconnect();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Listeners are told in the order they were added.
		for (HttpListener listener : listeners)
		{
			listener.notifyRespons(this);
		}
	}

	public int getResCode()
	{
		return resCode;
	}

	public String getResponse()
	{
		return response;
	}
}
