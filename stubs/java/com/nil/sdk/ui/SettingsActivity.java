/*
 * Stand-in for the vendor SDK's settings screen, which can't be had here.
 * Own code: a plain screen with its title.
 */
package com.nil.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Plain settings screen showing the title "设置".
 */
public class SettingsActivity extends Activity {
    public static final String EXTRA_SHOW_TITLE = "showTitle";
    public static final String TITLE = "设置";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView titleView = new TextView(this);
        titleView.setText(TITLE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.INVISIBLE);
        setContentView(titleView);
        setTitle(TITLE);
    }
}
