/*
 * Resolves Config and FallbackConfig through their own resolvers, returning null whenever the
 * context is null; getDefaultValue always yields null.
 */
package com.my.imagecutout;

import android.content.Context;

public class ConfigResolver {

  /**
   * A null tag still reaches CacheConfigResolver; only the context is checked.
   */
  public static Config resolveConfig(Context context, String tag) {
    if (context == null) {
      return null;
    } else {
      return CacheConfigResolver.resolve(context, tag);
    }
  }

  public static String getDefaultValue() {
    return null;
  }

  public static FallbackConfig resolveFallbackConfig(Context context, String dataVersion) {
    if (context == null) {
      return null;
    } else {
      return FallbackConfigResolver.resolve(context, dataVersion);
    }
  }
}
