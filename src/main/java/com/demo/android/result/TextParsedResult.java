/*
 * Keeps the scanned text unchanged and returns it as its display text, under type TEXT.
 */
package com.demo.android.result;

/**
 * Any content that no other parser takes.
 */
public final class TextParsedResult extends ParsedResult {

  private final String text;

  TextParsedResult(String text) {
    super(ParsedResultType.TEXT);
    this.text = text;
  }

  @Override
  public String getDisplayResult() {
    return text;
  }
}
