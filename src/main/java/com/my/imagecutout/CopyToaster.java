/*
 * Copies plain text to the system clipboard through the app-wide context, so callers need no
 * Context of their own.
 */
package com.my.imagecutout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Puts text on the clipboard. */
public class CopyToaster {

  public static void copy(String text) {
    ClipboardManager clipboard =
        (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    // When the clipboard service is unavailable, the copy is silently skipped.
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
  }
}
