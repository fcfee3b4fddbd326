/*
 * Each result's type is fixed at construction, and subclasses supply only the display text that
 * handlers show as contents.
 */
package com.demo.android.result;

/**
 * What a scanned code holds once ResultParser has read it: its type and the text to show.
 */
public abstract class ParsedResult {

  private final ParsedResultType type;

  protected ParsedResult(ParsedResultType type) {
    this.type = type;
  }

  public final ParsedResultType getType() {
    return type;
  }

  public abstract String getDisplayResult();
}
