package com.my.imagecutout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads drawable resources as BitmapDrawables. */
public class BitmapLoader {

  /** The resource as a BitmapDrawable (other drawables are drawn into a bitmap); null if missing. */
  public static BitmapDrawable loadDrawable(Context context, int res) {
    if (context == null) {
      return null;
    }
    Drawable drawable;
    try {
      drawable = ContextCompat.getDrawable(context, res);
    } catch (Resources.NotFoundException e) {
      return null;
    }
    if (drawable == null) {
      return null;
    }
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return (BitmapDrawable) drawable;
    }
    int width = Math.max(1, drawable.getIntrinsicWidth());
    int height = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return new BitmapDrawable(context.getResources(), bitmap);
  }
}
