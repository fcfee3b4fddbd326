/*
 * The display text is the link alone, or the title and link on two lines when a title is set,
 * while getURI always returns the bare link.
 */
package com.demo.android.result;

/**
 * A link, with the title that a "urlto:" code may carry (null when none).
 */
public final class URIParsedResult extends ParsedResult {

  private final String uri;
  private final String title;

  public URIParsedResult(String uri, String title) {
    super(ParsedResultType.URI);
    this.uri = uri;
    this.title = title;
  }

  public String getURI() {
    return uri;
  }

  @Override
  public String getDisplayResult() {
    return title == null ? uri : title + '\n' + uri;
  }
}
