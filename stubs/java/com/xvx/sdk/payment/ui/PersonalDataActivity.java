/*
 * Stand-in for the vendor billing SDK's personal data screen, which can't be had here.
 * Own code: a plain screen with its title.
 */
package com.xvx.sdk.payment.ui;

/**
 * Plain personal data screen showing the title "个人资料".
 */
public class PersonalDataActivity extends BuyVipActivity {

    @Override
    protected String screenTitle() {
        return "个人资料";
    }
}
