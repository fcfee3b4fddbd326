/*
 * Keeps the number as given and returns it unchanged as its display text, under type ISBN.
 */
package com.demo.android.result;

/**
 * A book number read from an EAN-13 code starting with 978 or 979.
 */
public final class ISBNParsedResult extends ParsedResult {

  private final String isbn;

  ISBNParsedResult(String isbn) {
    super(ParsedResultType.ISBN);
    this.isbn = isbn;
  }

  @Override
  public String getDisplayResult() {
    return isbn;
  }
}
