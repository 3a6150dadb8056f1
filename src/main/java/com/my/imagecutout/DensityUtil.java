package com.my.imagecutout;

import com.blankj.utilcode.util.Utils;

/** Converts dp to pixels with the app's display density. */
public class DensityUtil {

  public static int dpToPx(float dp) {
    return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
  }
}
