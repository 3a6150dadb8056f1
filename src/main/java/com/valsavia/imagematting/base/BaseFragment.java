package com.valsavia.imagematting.base;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * A fragment with its layout given to the constructor. Once the view exists it is bound with the
 * ViewBinding class given as type argument B, then initView() runs.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    public B mBinding;
    public Context mContext;

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = BindingReflector.bind(getClass(), view);
        mContext = requireContext();
        initView();
    }

    public abstract void initView();

    public void showLoading() {
        WaitDialog.show("加载中...");
    }

    public void dismissLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Moves the view down by the status bar height (the screens draw behind the status bar).
     */
    public void addStatusBarMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += BarUtils.getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }

    /**
     * Tells the media store about a saved file, so galleries list it.
     */
    public void refreshMediaSystem(String path) {
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
    }
}
