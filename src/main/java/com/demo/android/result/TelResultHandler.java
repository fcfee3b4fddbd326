/*
 * Offers a single dial button whatever the index. A press puts "tel:" back in front of the number
 * and opens the dialer, which only fills in the number and does not place the call.
 */
package com.demo.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alberix.ACI.R;

/**
 * A phone number: one button that opens the dialer with it.
 */
public final class TelResultHandler extends ResultHandler {

  public TelResultHandler(Activity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_tel;
  }

  @Override
  public int getButtonCount() {
    return 1;
  }

  @Override
  public int getButtonText(int index) {
    return R.string.button_dial;
  }

  @Override
  public void handleButtonPress(int index) {
    // The result must be a TelParsedResult, or this cast throws.
    launchIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TelParsedResult) getResult()).getNumber())));
  }
}
