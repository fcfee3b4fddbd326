/*
 * Picks the handler for a scan: the raw result is parsed through ResultParser, and the parsed type
 * selects a URI, telephone, text or SMS handler. Types not named in the chain fall through to the
 * text handler, which, like the TEXT branch, also receives the raw result.
 */
package com.demo.android.result;

import android.app.Activity;

import com.google.zxing.Result;

/**
 * Manufactures ResultHandler's based on the format of a previously scanned barcode.
 */
public final class ResultHandlerFactory {

  private ResultHandlerFactory() {
  }

  public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
	  ParsedResult result = parseResult(rawResult);
	  ParsedResultType type = result.getType();
	  return type.equals(ParsedResultType.URI) ? new URIResultHandler(activity, result) :
		type.equals(ParsedResultType.TEL) ? new TelResultHandler(activity, result) :
		type.equals(ParsedResultType.TEXT) ? new TextResultHandler(activity, result, rawResult) :
		type.equals(ParsedResultType.SMS) ? new SMSResultHandler(activity, result) : new TextResultHandler(activity, result, rawResult);		
}
  
  // Simple pass through to ResultParser
  private static ParsedResult parseResult(Result theResult) {
    return ResultParser.parseResult(theResult);
  }

}
