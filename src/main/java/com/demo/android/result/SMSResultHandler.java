/*
 * Offers a single button and ignores the index. A press rebuilds an smsto: link from the number
 * and passes the body as the sms_body extra for the messaging app.
 */
package com.demo.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alberix.ACI.R;

/**
 * A message: one button that opens the messaging app with the number and the body filled in.
 */
public final class SMSResultHandler extends ResultHandler {

  public SMSResultHandler(Activity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_sms;
  }

  @Override
  public int getButtonCount() {
    return 1;
  }

  @Override
  public int getButtonText(int index) {
    return R.string.button_sms;
  }

  @Override
  public void handleButtonPress(int index) {
    // The result must be an SMSParsedResult, or this cast throws.
    SMSParsedResult sms = (SMSParsedResult) getResult();
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumber()));
    intent.putExtra("sms_body", sms.getBody());
    launchIntent(intent);
  }
}
