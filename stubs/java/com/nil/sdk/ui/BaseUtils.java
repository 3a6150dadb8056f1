/*
 * Stand-in for the vendor SDK's helper com.nil.sdk.ui.BaseUtils, which can't be had here.
 * Own code, written from its callers: only what the app uses.
 */
package com.nil.sdk.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * The share text of the app and the way to its settings screen.
 */
public final class BaseUtils {
    private BaseUtils() {
    }

    /** A text recommending the app by its label, e.g. "推荐一款好用的应用：抠图换背景". */
    public static String getShareText(Activity act) {
        String name = "";
        if (act != null) {
            CharSequence label = act.getApplicationInfo().loadLabel(act.getPackageManager());
            name = label == null ? "" : label.toString();
        }
        return "推荐一款好用的应用：" + name;
    }

    /** Opens {@link SettingsActivity}; its title line is hidden when showTitle is false. */
    public static void openSettings(Activity act, boolean showTitle) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, SettingsActivity.class);
        intent.putExtra(SettingsActivity.EXTRA_SHOW_TITLE, showTitle);
        act.startActivity(intent);
    }
}
