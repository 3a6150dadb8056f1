/*
 * Stand-in for the vendor billing SDK's personal data screen, which can't be had here.
 * Own code: a plain screen with its title.
 */
package com.xvx.sdk.payment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Plain personal data screen showing the title "个人资料".
 */
public class PersonalDataActivity extends Activity {
    public static final String TITLE = "个人资料";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView titleView = new TextView(this);
        titleView.setText(TITLE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(pad, pad, pad, pad);
        setContentView(titleView);
        setTitle(TITLE);
    }
}
