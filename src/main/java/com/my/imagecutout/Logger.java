/*
 * Debug-level logging; String.valueOf turns a null message into the text "null".
 */
package com.my.imagecutout;

import android.util.Log;

/** Debug logging. */
public class Logger {

  public static void log(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }
}
