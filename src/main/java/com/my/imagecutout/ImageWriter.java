package com.my.imagecutout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes encoded image bytes to a file. */
public class ImageWriter {

  /** Writes bytes to file; false for null input or an I/O error. */
  public static boolean writeBytes(File file, byte[] bytes) {
    if (file == null || bytes == null) {
      return false;
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(bytes);
      out.flush();
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
}
