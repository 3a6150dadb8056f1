/*
 * Shows one page of templates. getInstance stores a JSON string in the arguments. initView creates
 * the list delegate with a click handler that opens ModuleApplyActivity, shows an empty view, and
 * passes the JSON to PermissionRequester.loadTemplates. Its callback hides the loading state, then
 * shows either the list or an empty view again. The fragment must be created through getInstance;
 * without the "json" argument, initView stops before any delegate or loading exists.
 */
package com.valsavia.imagematting.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.my.imagecutout.ImageCallback;
import com.my.imagecutout.DefaultTemplateProvider;
import com.my.imagecutout.PermissionRequester;
import com.valsavia.imagematting.base.BaseFragment;
import com.valsavia.imagematting.databinding.FragmentHomeDetailBinding;
import com.valsavia.imagematting.delegate.HomeDetailDelegate;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import java.util.List;

/**
 * description : 首页模板数据展示分页 fragment <br>
 */
public class HomeDetailFragment extends BaseFragment<FragmentHomeDetailBinding> {

    private HomeDetailDelegate mDelegate;

    public static Fragment getInstance(String json) {
        Fragment fragment = new HomeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        fragment.setArguments(bundle);
        return fragment;
    }

    public HomeDetailFragment() {
        super(R.layout.ae);
    }

    private void loadData(String json) {
        // The result arrives through ImageCallback.onResult and is handed to the delegate created
        // in initView.
        PermissionRequester.loadTemplates(json, new ImageCallback<List<NetTemplateEntity>>() {
            @Override
            public void onResult(List<NetTemplateEntity> list) {
                // If there is no delegate, the result is dropped, because there is nothing to
                // update.
                if (mDelegate == null) {
                    return;
                }
                // 停止加载数据
                mDelegate.hideLoading();
                // 设置空视图
                if (list == null || list.size() == 0) {
                    // A null or empty list ends with loading hidden and a freshly created empty
                    // view, so the list is never given an empty data set.
                    mDelegate.setEmptyView(DefaultTemplateProvider.createEmptyView(mContext));
                    return;
                }
                // 设置列表数据
                mDelegate.setData(list);
            }
        });
    }

    private void openTemplate(NetTemplateEntity entity) {
        ModuleApplyActivity.startWithTemplate(mContext, entity);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // If the argument is missing, the page stays blank: no delegate is created and no loading
        // starts.
        if (arguments == null || !arguments.containsKey("json")) {
            return;
        }
        mDelegate = new HomeDetailDelegate(this, entity -> openTemplate(entity));
        // The empty view is installed before loading begins, so the page has placeholder content
        // until onResult arrives.
        mDelegate.setEmptyView(DefaultTemplateProvider.createEmptyView(mContext));
        String json = arguments.getString("json");
        loadData(json);
    }
}
