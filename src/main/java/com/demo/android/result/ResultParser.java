package com.demo.android.result;

import java.util.regex.Pattern;

import com.google.zxing.Result;

/**
 * Reads the text of a scanned code into the ParsedResult that ResultHandlerFactory switches on:
 * ISBN, "urlto:" link, "tel:" number, "sms:"/"smsto:" message, link with a scheme, else plain text.
 */
public abstract class ResultParser {

  /**
   * Needs a scheme, then "://", then no whitespace, matched against the whole text; "mailto:x" has
   * no "//" and falls through to plain text.
   */
  private static final Pattern URI_WITH_SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+");

  public static ParsedResult parseResult(Result theResult) {
    ParsedResult result = ISBNResultParser.parse(theResult);
    if (result == null) {
      result = URLTOResultParser.parse(theResult);
    }
    if (result != null) {
      return result;
    }
    String text = theResult.getText();
    if (startsWithIgnoreCase(text, "tel:")) {
      return new TelParsedResult(text.substring(4));
    }
    if (startsWithIgnoreCase(text, "smsto:")) {
      // smsto:number:body
      String rest = text.substring(6);
      int colon = rest.indexOf(':');
      // With no second colon, the whole rest is the number and the body is empty.
      return colon < 0 ? new SMSParsedResult(rest, "")
          : new SMSParsedResult(rest.substring(0, colon), rest.substring(colon + 1));
    }
    if (startsWithIgnoreCase(text, "sms:")) {
      // sms:number or sms:number?body=text
      String rest = text.substring(4);
      int query = rest.indexOf('?');
      if (query < 0) {
        return new SMSParsedResult(rest, "");
      }
      String params = rest.substring(query + 1);
      // Only a query that starts with body= gives a body, so "sms:555?x=1" keeps number 555 with
      // an empty body.
      String body = startsWithIgnoreCase(params, "body=") ? params.substring(5) : "";
      return new SMSParsedResult(rest.substring(0, query), body);
    }
    if (URI_WITH_SCHEME.matcher(text).matches()) {
      return new URIParsedResult(text, null);
    }
    return new TextParsedResult(text);
  }

  private static boolean startsWithIgnoreCase(String text, String prefix) {
    // regionMatches returns false when the text is shorter than the prefix, so a short text never
    // throws here.
    return text.regionMatches(true, 0, prefix, 0, prefix.length());
  }
}
