/*
 * Offers a single open button whatever the index. A press parses the bare link, without any title,
 * and sends ACTION_VIEW, which the system routes to an app for the link's scheme.
 */
package com.demo.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alberix.ACI.R;

/**
 * A link: one button that opens it.
 */
public final class URIResultHandler extends ResultHandler {

  public URIResultHandler(Activity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_uri;
  }

  @Override
  public int getButtonCount() {
    return 1;
  }

  @Override
  public int getButtonText(int index) {
    return R.string.button_open_browser;
  }

  @Override
  public void handleButtonPress(int index) {
    // The result must be a URIParsedResult, or this cast throws.
    launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) getResult()).getURI())));
  }
}
