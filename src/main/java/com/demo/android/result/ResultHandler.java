/*
 * Base of the handlers ResultHandlerFactory builds. It holds the activity and the parsed result,
 * shows the result's display text by default, and lets subclasses start an intent through the
 * activity. CaptureActivity makes getButtonCount buttons and calls handleButtonPress with each
 * button's index.
 */
package com.demo.android.result;

import android.app.Activity;
import android.content.Intent;

/**
 * What CaptureActivity shows for a scanned code: a title, the contents and the action buttons,
 * each of which starts an intent.
 */
public abstract class ResultHandler {

  private final Activity activity;
  private final ParsedResult result;

  ResultHandler(Activity activity, ParsedResult result) {
    this.activity = activity;
    this.result = result;
  }

  public final ParsedResult getResult() {
    return result;
  }

  /** The string resource of the title shown above the contents. */
  public abstract int getDisplayTitle();

  public CharSequence getDisplayContents() {
    return result.getDisplayResult();
  }

  public abstract int getButtonCount();

  /** The string resource of button index. */
  public abstract int getButtonText(int index);

  public abstract void handleButtonPress(int index);

  /**
   * Package-private, so only handlers in this package start activities through it.
   */
  final void launchIntent(Intent intent) {
    activity.startActivity(intent);
  }
}
