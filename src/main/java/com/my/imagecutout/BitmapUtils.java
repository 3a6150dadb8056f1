package com.my.imagecutout;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bitmap checks and encoding. */
public class BitmapUtils {

  /** True for a null, recycled or zero-sized bitmap. */
  public static boolean isInvalid(Bitmap bitmap) {
    return bitmap == null || bitmap.isRecycled()
        || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
  }

  /** The bitmap as JPEG at quality 100, or null for an invalid bitmap. */
  public static byte[] toBytes(Bitmap bitmap) {
    if (isInvalid(bitmap)) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    return out.toByteArray();
  }
}
