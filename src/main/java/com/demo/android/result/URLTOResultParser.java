/*
 * Parses "urlto:title:uri" text, with the prefix all lower or all upper case, into a URI result;
 * other text, or text with no colon after the prefix, gives null.
 */
package com.demo.android.result;

import com.google.zxing.Result;

final class URLTOResultParser {
  private URLTOResultParser() {
    // do nothing
  }

  public static URIParsedResult parse(Result result) {
    String rawText = result.getText();
    if (rawText == null) {
      return null;
    }
    if (!(rawText.startsWith("urlto:") || rawText.startsWith("URLTO:"))) {
      return null;
    }
    int titleEnd = rawText.indexOf(':', 6);
    if (titleEnd < 0) {
      return null;
    }
    // For "urlto::x" the colon sits at 6, so the title is null and the URI is "x"; "urlto:ab:x"
    // gives title "ab".
    String title = titleEnd > 6 ? rawText.substring(6, titleEnd) : null;
    String uri = rawText.substring(titleEnd + 1);
    return new URIParsedResult(uri, title);
  }
}
