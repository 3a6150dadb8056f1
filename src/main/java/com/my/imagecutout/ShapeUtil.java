package com.my.imagecutout;

import android.graphics.drawable.GradientDrawable;

/** Builds simple shape drawables. */
public class ShapeUtil {

  /** A rectangle filled with colour, its corners rounded by radius pixels. */
  public static GradientDrawable roundRect(int radius, int colour) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadius(radius);
    drawable.setColor(colour);
    return drawable;
  }
}
