package com.my.imagecutout;

import android.text.TextUtils;

/** Reads switch values: flags and contact details with a fallback. */
public class ContactInfoProvider {

  /** True only for "true" (any case, surrounding blanks ignored). */
  public static boolean toBoolean(String value) {
    return value != null && Boolean.parseBoolean(value.trim());
  }

  public static String getContactInfo(String value, String fallback) {
    return TextUtils.isEmpty(value) ? fallback : value;
  }
}
