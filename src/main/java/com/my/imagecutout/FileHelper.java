package com.my.imagecutout;

import java.io.File;
import java.io.IOException;

/** File creation. */
public class FileHelper {

  /** Creates file and its missing parent folders; true when the file exists afterwards. */
  public static boolean createFile(File file) {
    if (file == null) {
      return false;
    }
    File parent = file.getParentFile();
    if (parent != null && !parent.isDirectory()) {
      parent.mkdirs();
    }
    try {
      return file.isFile() || file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
}
