/*
 * Keeps the number with the "tel:" prefix removed and shows it unchanged.
 */
package com.demo.android.result;

/**
 * A phone number from a "tel:" code.
 */
public final class TelParsedResult extends ParsedResult {

  private final String number;

  TelParsedResult(String number) {
    super(ParsedResultType.TEL);
    this.number = number;
  }

  public String getNumber() {
    return number;
  }

  @Override
  public String getDisplayResult() {
    return number;
  }
}
