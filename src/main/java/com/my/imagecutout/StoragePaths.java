package com.my.imagecutout;

import android.os.Environment;

import java.io.File;

/** Where the app keeps its saved pictures; every folder lies under WORK_DIR. */
public class StoragePaths {
  public static final String WORK_DIR = new File(Environment.getExternalStorageDirectory(),
      "Pictures/BackgroundOfMatting").getAbsolutePath();
  /** Cutouts saved from the editing screen. */
  public static final String DIR_CUTOUT = WORK_DIR + "/cutout";
  /** Templates saved from the editing screen. */
  public static final String DIR_DEFAULT = WORK_DIR + "/template";
  /** ID photos. */
  public static final String picturesDir = WORK_DIR + "/idphoto";
}
