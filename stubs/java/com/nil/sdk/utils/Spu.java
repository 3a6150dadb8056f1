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
    /** Longest tag android.util.Log accepts on old releases. */
    private static final int MAX_TAG_LENGTH = 23;

    private Spu() {
    }

    /** True when android.util.Log has DEBUG on for the tag (tags over 23 characters are cut). */
    public static boolean isLoggable(String tag) {
        if (tag == null || tag.isEmpty()) {
            return false;
        }
        String t = tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
        try {
            return Log.isLoggable(t, Log.DEBUG);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
