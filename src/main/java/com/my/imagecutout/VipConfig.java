package com.my.imagecutout;

/** The VIP gate switch: always on, with no way to turn it off at run time. */
public final class VipConfig {
  private static final boolean ENABLED = true;

  private VipConfig() {
  }

  public static boolean isEnabled() {
    return ENABLED;
  }
}
