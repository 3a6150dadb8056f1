package com.my.imagecutout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Guards views against repeated taps. */
public class ViewUtils {
  private static final long CLICK_GUARD_MS = 500;

  /**
   * Disables view at once and enables it again about 500 ms later (through the main looper, so
   * this also happens when the view is detached meanwhile).
   */
  public static void checkClick(View view) {
    if (view == null) {
      return;
    }
    view.setEnabled(false);
    new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), CLICK_GUARD_MS);
  }
}
