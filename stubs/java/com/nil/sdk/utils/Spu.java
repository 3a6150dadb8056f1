/*
 * Stand-in for the vendor SDK's com.nil.sdk.utils.Spu, which can't be had here.
 * Own code, written from its callers: only what the app uses.
 */
package com.nil.sdk.utils;

import android.util.Log;

/**
 * Log switch: whether debug logging is on for a tag.
 */
public final class Spu {

    private Spu() {
    }

    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
