package com.my.imagecutout;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Lists, recognises and deletes the saved works. */
public class WorkFileUtils {

  /**
   * The files under dir that filter accepts (also in sub-folders when recursive), oldest first by
   * last-modified time; empty when dir does not exist.
   */
  public static List<File> listFiles(String dir, FileFilter filter, boolean recursive) {
    List<File> result = new ArrayList<>();
    if (dir != null) {
      collect(new File(dir), filter, recursive, result);
    }
    Collections.sort(result, Comparator.comparingLong(File::lastModified)
        .thenComparing(File::getAbsolutePath));
    return result;
  }

  /** True for a file named .png, .jpg, .jpeg, .webp or .gif (any case). */
  public static boolean isImage(File file) {
    if (file == null || file.isDirectory()) {
      return false;
    }
    String name = file.getName().toLowerCase(Locale.ROOT);
    return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
        || name.endsWith(".webp") || name.endsWith(".gif");
  }

  /** Deletes file; true when it existed and is gone. */
  public static boolean deleteFile(File file) {
    return file != null && file.exists() && file.delete();
  }

  private static void collect(File dir, FileFilter filter, boolean recursive, List<File> out) {
    File[] children = dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        if (recursive) {
          collect(child, filter, true, out);
        }
      } else if (filter == null || filter.accept(child)) {
        out.add(child);
      }
    }
  }
}
