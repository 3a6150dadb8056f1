/*
 * Stand-in for the vendor SDK's web page helper (android.app.ui.WebHtmlUI), which can't be had
 * here. Own code, written from its callers: only what the app uses.
 */
package android.app.ui;

import android.app.Activity;

/**
 * Opens a web page with a title in {@link WebHtmlActivity}.
 */
public final class WebHtmlUI {
    private WebHtmlUI() {
    }

    public static void start(Activity act, String title, String url) {
        WebHtmlActivity.start(act, true, title, url);
    }
}
