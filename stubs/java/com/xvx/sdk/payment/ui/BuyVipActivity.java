/*
 * Stand-in for the vendor billing SDK's Buy-VIP screen, which can't be had here.
 * Own code: a plain screen with its title.
 */
package com.xvx.sdk.payment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Plain Buy-VIP screen showing the title "开通VIP"; the SDK's other plain screens reuse it.
 */
public class BuyVipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView titleView = new TextView(this);
        titleView.setText(screenTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(pad, pad, pad, pad);
        setContentView(titleView);
        setTitle(screenTitle());
    }

    protected String screenTitle() {
        return "开通VIP";
    }
}
