package com.my.imagecutout;

import android.content.Context;

/** Resolves the configuration for a tag. */
public class CacheConfigResolver {

  public static Config resolve(Context context, String tag) {
    return new Config(tag);
  }
}
