/*
 * Keeps the number and body as parsed. The display text is the number alone, or the number and
 * body on two lines.
 */
package com.demo.android.result;

/**
 * A number and an optional message body from an "sms:" or "smsto:" code.
 */
public final class SMSParsedResult extends ParsedResult {

  private final String number;
  private final String body;

  SMSParsedResult(String number, String body) {
    super(ParsedResultType.SMS);
    this.number = number;
    this.body = body;
  }

  public String getNumber() {
    return number;
  }

  public String getBody() {
    return body;
  }

  @Override
  public String getDisplayResult() {
    // ResultParser always passes a string for body, "" when there is none, so length is safe to
    // call.
    return body.length() == 0 ? number : number + '\n' + body;
  }
}
