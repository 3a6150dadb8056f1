/*
 * Sends text to another app by wrapping an ACTION_SEND plain-text intent in the system chooser.
 */
package com.my.imagecutout;

import android.app.Activity;
import android.content.Intent;

/** Shares text through the system chooser. */
public class ShareUtils {

  public static void share(Activity activity, String text) {
    // A null activity does nothing.
    if (activity == null) {
      return;
    }
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(send, null));
  }
}
