package com.my.imagecutout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Makes file names from the time, e.g. 20240131_235959_123. */
public class NameGenerator {

  public static String generate() {
    return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date());
  }
}
