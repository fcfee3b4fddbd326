/*
 * Runs HTTP requests through LMDownloader and waits on sendPostBlocking. An anonymous listener
 * copies the status and body into static fields, which each method then returns.
 */
package com.template.http;

import com.template.util.Constants;

public class LMRequest
{
	/**
	 * Static, so every call and every thread shares this code and the last body read.
	 */
	static int responseCode;
	static String res="";	
	
	public static String postJsonData(String url,String params)
	{
		
		// Reset on each call, so a request whose listener never fires leaves -1 here.
		responseCode=-1;
		LMDownloader download = new LMDownloader(url,params,"",1);
		download.addHeader("Content-Type", "text/xml; charset=utf-8");
		
		download.addHttpLIstener(new HttpListener() {
			
			@Override
			public void notifyRespons(LMDownloader download) 
			{
				responseCode = download.getResCode();
				if(responseCode == 200)
				{
					// Only a 200 status keeps the body; any other status clears res to "".
					res=  download.getResponse();
				}else
				{
					res="";
				}
			}
		});
		download.sendPostBlocking();
		
		return res;
	}
		
		
	
	/**
	 * Identical to postJsonData except that it sends empty params.
	 */
	public static String requestZipResponse(String url)
	{
		
		responseCode=-1;
		LMDownloader download = new LMDownloader(url,"","",1);
		download.addHeader("Content-Type", "text/xml; charset=utf-8");
		
		download.addHttpLIstener(new HttpListener() {
			
			@Override
			public void notifyRespons(LMDownloader download) 
			{
				responseCode = download.getResCode();
				if(responseCode == 200)
				{
					res=  download.getResponse();
				}else
				{
					res="";
				}
			}
		});
		download.sendPostBlocking();
		
		return res;
	}

	public static int requestTickerResponse(String url)
	{
		
		responseCode=-1;
		LMDownloader download = new LMDownloader(url,"","",1);
		download.addHeader("Content-Type", "text/xml; charset=utf-8");
		
		download.addHttpLIstener(new HttpListener() {
			
			@Override
			public void notifyRespons(LMDownloader download) 
			{
				responseCode = download.getResCode();
				if(responseCode == 200)
				{
					// On success the body goes into the shared Constants.tickerText, and the
					// caller gets only the status code back.
					Constants.tickerText=download.getResponse();
				}
			}
		});
		download.sendPostBlocking();
		
		return responseCode;
	}

}
