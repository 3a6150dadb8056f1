package com.my.imagecutout;

import android.content.Context;

/** Resolves the fallback configuration; the data version passes through unchanged. */
public class FallbackConfigResolver {

  public static FallbackConfig resolve(Context context, String dataVersion) {
    return new FallbackConfig(dataVersion);
  }
}
