package com.my.imagecutout;

import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

/** The screen size in pixels, from the app's display metrics. */
public class ScreenUtil {

  public static int getScreenWidth() {
    return metrics().widthPixels;
  }

  public static int getScreenHeight() {
    return metrics().heightPixels;
  }

  private static DisplayMetrics metrics() {
    return Utils.getApp().getResources().getDisplayMetrics();
  }
}
