/*
 * Shows the ISBN title for ISBN results and the text title otherwise, and offers two buttons. Both
 * buttons act on the raw scanned text kept from the decoder, not on the parsed result, so any
 * result type works here.
 */
package com.demo.android.result;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import com.alberix.ACI.R;
import com.google.zxing.Result;

/**
 * Plain text (and any type without its own handler, such as an ISBN): search the web for it, or
 * share it.
 */
public final class TextResultHandler extends ResultHandler {

  private final Result rawResult;

  public TextResultHandler(Activity activity, ParsedResult result, Result rawResult) {
    super(activity, result);
    this.rawResult = rawResult;
  }

  @Override
  public int getDisplayTitle() {
    return getResult().getType() == ParsedResultType.ISBN ? R.string.result_isbn : R.string.result_text;
  }

  @Override
  public int getButtonCount() {
    return 2;
  }

  @Override
  public int getButtonText(int index) {
    // Index 0 is web search; every other index is share.
    return index == 0 ? R.string.button_web_search : R.string.menu_share;
  }

  @Override
  public void handleButtonPress(int index) {
    // The raw text is used, so an ISBN search or share sends the digits exactly as scanned.
    String text = rawResult.getText();
    Intent intent;
    if (index == 0) {
      intent = new Intent(Intent.ACTION_WEB_SEARCH);
      intent.putExtra(SearchManager.QUERY, text);
    } else {
      intent = new Intent(Intent.ACTION_SEND);
      // The text/plain type lets the chooser offer apps that accept plain text.
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, text);
    }
    launchIntent(intent);
  }
}
