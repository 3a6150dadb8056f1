package com.my.imagecutout;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves bitmaps as PNG files. */
public class BitmapSaver {

  /** Writes bitmap to file as PNG (creating parent folders); its absolute path, or "" on failure. */
  public static String save(Bitmap bitmap, File file) {
    if (BitmapUtils.isInvalid(bitmap) || file == null) {
      return "";
    }
    File parent = file.getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      return "";
    }
    boolean written;
    try (FileOutputStream out = new FileOutputStream(file)) {
      written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
    } catch (IOException e) {
      e.printStackTrace();
      written = false;
    }
    if (!written) {
      file.delete();
      return "";
    }
    return file.getAbsolutePath();
  }
}
