package com.valsavia.imagematting.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * An activity drawn behind a transparent status bar. It sets the layout from getLayoutId(), binds
 * it with the ViewBinding class given as type argument B, then calls initView().
 */
public abstract class BaseFullScreenActivity<B extends ViewBinding> extends AppCompatActivity {
    public B binding;
    public Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content runs under the status bar; layouts with a top bar fit the system windows.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        binding = BindingReflector.bind(getClass(), content.getChildAt(0));
        context = this;
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * A click on the view closes this screen.
     */
    public void setBackClick(View view) {
        view.setOnClickListener(v -> finish());
    }

    public void showLoading() {
        WaitDialog.show("加载中...");
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Asks with a title and two buttons; each button calls its listener, then the dialog closes.
     */
    public void showConfirmDialog(String title, String okText, DialogInterface.OnClickListener ok,
                                  String cancelText, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(okText, ok)
                .setNegativeButton(cancelText, cancel)
                .show();
    }
}
