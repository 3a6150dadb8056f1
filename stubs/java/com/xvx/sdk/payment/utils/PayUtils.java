/*
 * Stand-in for the vendor's billing SDK (com.xvx.sdk.payment.utils.PayUtils), which can't be had
 * here. Own code, written from its callers: only what the app uses.
 */
package com.xvx.sdk.payment.utils;

import android.app.Activity;
import android.content.Intent;

import com.xvx.sdk.payment.ui.BuyVipActivity;
import com.xvx.sdk.payment.ui.PersonalDataActivity;

/**
 * Opens the billing screens.
 */
public final class PayUtils {
    private PayUtils() {
    }

    public static void gotoBuyViPUI(Activity act) {
        if (act != null) {
            act.startActivity(new Intent(act, BuyVipActivity.class));
        }
    }

    public static void gotoPersonalDataUI(Activity act) {
        if (act != null) {
            act.startActivity(new Intent(act, PersonalDataActivity.class));
        }
    }
}
