/*
 * A welcome screen whose loadData hook is overridden to do nothing.
 */
package com.valsavia.imagematting.ui;

import android.app.ui.WelcomeActivity;

public class DemoWelcomeActivity extends WelcomeActivity {

    @Override
    public void loadData() {
        // 不加载任何数据
    }
}
