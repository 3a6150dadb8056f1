package com.my.imagecutout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Makes file names from the time, e.g. 20240131_235959_123, unique within the process. */
public class NameGenerator {
  private static long lastMillis;

  public static synchronized String generate() {
    long now = System.currentTimeMillis();
    // Two calls in the same millisecond would share a name: move on to the next free one.
    if (now <= lastMillis) {
      now = lastMillis + 1;
    }
    lastMillis = now;
    return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date(now));
  }
}
