/*
 * Returns an ISBN result only for an EAN-13 scan whose text is exactly 13 characters and begins
 * with 978 or 979; each failed check, including null text, returns null.
 */
package com.demo.android.result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Implements ISBN parsing standards.
 */
public class ISBNResultParser extends ResultParser {

  private ISBNResultParser() {
    // do nothing
  }

  public static ISBNParsedResult parse(Result result) {
    BarcodeFormat format = result.getBarcodeFormat();
    if (!BarcodeFormat.EAN_13.equals(format)) {
      return null;
    }
    String rawText = result.getText();
    if (rawText == null) {
      return null;
    }
    int length = rawText.length();
    if (length != 13) {
      return null;
    }
    if (!rawText.startsWith("978") && !rawText.startsWith("979")) {
      return null;
    }
    return new ISBNParsedResult(rawText);
  }

}
