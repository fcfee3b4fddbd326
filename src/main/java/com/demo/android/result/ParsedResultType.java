/*
 * The type ResultParser sets on each result, which is what the handlers are chosen by.
 */
package com.demo.android.result;

/**
 * The kinds of scanned content that ResultHandlerFactory tells apart.
 */
public enum ParsedResultType {
  URI,
  TEL,
  SMS,
  ISBN,
  TEXT
}
