/*
 * Runs on the IntentService worker thread, one intent at a time. The version request, the parsing
 * and the downloads all finish before the single progress message of 100 is sent, so the receiver
 * sees no values in between.
 */
package com.template.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.template.http.LMRequest;
import com.template.parser.JsonParser;
import com.template.util.Constants;

/**
 * Data update: asks the server for the versions at Constants.versionCheckUrl, lets
 * JsonParser.parseVersions download the newer packages, and tells the "receiver" the progress
 * (result code 8344, int "progress"), ending with 100.
 */
public class DBUpdateService extends IntentService
{
	public static final int UPDATE_PROGRESS = 8344;

	public DBUpdateService()
	{
		super("DBUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// The starting intent must carry a ResultReceiver under "receiver".
		ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
		String response = LMRequest.requestZipResponse(Constants.versionCheckUrl);
		JsonParser.parseVersions(response);
		Bundle resultData = new Bundle();
		resultData.putInt("progress", 100);
		receiver.send(UPDATE_PROGRESS, resultData);
	}
}
