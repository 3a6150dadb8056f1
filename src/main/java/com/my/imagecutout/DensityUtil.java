package com.my.imagecutout;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

/** Converts dp to pixels with the app's display density. */
public class DensityUtil {

  public static int dpToPx(float dp) {
    return (int) (dp * density() + 0.5f);
  }

  private static float density() {
    try {
      return Utils.getApp().getResources().getDisplayMetrics().density;
    } catch (RuntimeException e) {
      // Utils not initialised yet: the system density is the same for the default display.
      return Resources.getSystem().getDisplayMetrics().density;
    }
  }
}
