/*
 * Shows a template list through a ModuleDelegate and passes the chosen template on to an
 * OnChooseListener. getInstance stores a string in the arguments. initView shows the default
 * templates at once, then passes that string to PermissionRequester.loadTemplates and replaces the
 * list with the result, or with the defaults again when nothing comes back.
 */
package com.valsavia.imagematting.ui;

import android.os.Bundle;

import com.my.imagecutout.DefaultTemplateProvider;
import com.my.imagecutout.ImageCallback;
import com.my.imagecutout.PermissionRequester;
import com.valsavia.imagematting.base.BaseFragment;
import com.valsavia.imagematting.databinding.FragmentModuleBinding;
import com.valsavia.imagematting.delegate.ModuleDelegate;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import java.util.List;

public class ModuleFragment extends BaseFragment<FragmentModuleBinding> {
    private ModuleDelegate mDelegate;
    private OnChooseListener onChooseListener;

    public ModuleFragment() {
        super(R.layout.ah);
    }

    public static ModuleFragment getInstance(String json) {
        ModuleFragment moduleFragment = new ModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        moduleFragment.setArguments(bundle);
        return moduleFragment;
    }

    private void loadData(String url) {
        PermissionRequester.loadTemplates(url, new ImageCallback<List<NetTemplateEntity>>() {
            @Override
            public void onResult(List<NetTemplateEntity> result) {
                // mDelegate stays null when initView returned early because of missing arguments,
                // so any result is then dropped.
                if (mDelegate == null) {
                    return;
                }
                mDelegate.hideLoading();
                // A null or empty result resets the list to the defaults instead of clearing it.
                if (result == null || result.size() == 0) {
                    mDelegate.setData(DefaultTemplateProvider.getDefault(mContext));
                    return;
                }
                mDelegate.setData(result);
            }
        });
    }

    /**
     * If setListener was never called, selections are ignored.
     */
    private void notifyChoose(NetTemplateEntity entity) {
        if (onChooseListener != null) {
            onChooseListener.onChoose(entity);
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without the "json" argument nothing is built, so the view gets neither data nor a
        // delegate.
        if (bundle == null || !bundle.containsKey("json")) {
            return;
        }
        mDelegate = new ModuleDelegate(this, entity -> notifyChoose(entity));
        mDelegate.setData(DefaultTemplateProvider.getDefault(mContext));
        loadData(bundle.getString("json"));
    }

    public void setListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }


    public interface OnChooseListener {
        void onChoose(NetTemplateEntity entity);
    }
}
