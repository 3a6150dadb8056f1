/*
 * A null-safe check that a string has at least one character.
 */
package com.my.imagecutout;

/** String checks. */
public class StringUtils {

  public static boolean isNotEmpty(String text) {
    return text != null && !text.isEmpty();
  }
}
