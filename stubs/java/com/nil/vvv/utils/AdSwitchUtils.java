/*
 * Stand-in for the vendor's remote config / ad switch SDK (com.nil.vvv.utils.AdSwitchUtils), which
 * can't be had here. Own code, written from its callers: only what the app uses.
 */
package com.nil.vvv.utils;

/**
 * Remote switches. With no config service every value is empty ("") unless set.
 */
public final class AdSwitchUtils {
    private AdSwitchUtils() {
    }

    /** Switch names; {@code value} is the switch's value. */
    public enum Vs {
        kf_wx,
        kf_qq;

        /** The switch's value; "" when the remote config has not set it. */
        public String value = "";
    }
}
