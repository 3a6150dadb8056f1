/*
 * Stand-in for the vendor SDK's web page screen (android.app.ui.WebHtmlActivity), which can't be
 * had here. Own code, written from its callers: only what the app uses.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen with a title line and a WebView that loads a URL. Views are built in code.
 */
public class WebHtmlActivity extends Activity {
    public static final String EXTRA_SHOW_TITLE = "showTitle";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /** Opens the page {@code url} under {@code title}; the title line is hidden when showTitle is false. */
    public static void start(Activity act, boolean showTitle, String title, String url) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, WebHtmlActivity.class);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        if (title != null) {
            setTitle(title);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
