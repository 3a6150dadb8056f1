/*
 * Fetches a drawable resource and casts it to BitmapDrawable.
 */
package com.my.imagecutout;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

/** Loads bitmap resources as BitmapDrawables. */
public class BitmapLoader {

  public static BitmapDrawable loadDrawable(Context context, int res) {
    // Precondition: res must be a bitmap resource; any other Drawable type makes this cast throw
    // ClassCastException.
    return (BitmapDrawable) ContextCompat.getDrawable(context, res);
  }
}
