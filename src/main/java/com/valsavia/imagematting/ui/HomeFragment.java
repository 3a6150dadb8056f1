/*
 * The home screen. initView adds a status-bar margin to the list and wires a HomeDelegate listener
 * for four entry points. It then pushes an initial HomeEntity(0, null) and asks
 * PermissionRequester.fetchTemplates for templates. showTemplates sends the delegate a second
 * HomeEntity(1, list) when templates arrive, and shows a toast when none arrive.
 */
package com.valsavia.imagematting.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.my.imagecutout.ImagePicker;
import com.my.imagecutout.PermissionRequester;
import com.valsavia.imagematting.base.BaseFragment;
import com.valsavia.imagematting.databinding.FragmentHomeBinding;
import com.valsavia.imagematting.delegate.HomeDelegate;
import com.valsavia.imagematting.entity.HomeEntity;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.yjwl.backgroundofmatting.R;

import java.util.List;

/**
 * description : 首页. fragment <br>
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    private HomeDelegate mHomeDelegate;

    public static Fragment getInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
        super(R.layout.ad);
    }

    /**
     * A null or empty result only shows a toast; the delegate keeps whatever it was last given.
     */
    private void showTemplates(List list) {
        if (list == null || list.size() == 0) { // 如果数据为空的话就 Toast 提示
            ToastUtils.showShort("模板数据加载失败！");
            return;
        }
        mHomeDelegate.updateEntity(new HomeEntity(1, list));
    }

    @Override
    public void initView() {
        addStatusBarMargin(mBinding.recyclerView);
        mHomeDelegate = new HomeDelegate(this, new HomeDelegate.HomeListener() {

            // The picked image path is passed to ModuleApplyActivity.
            private void launchModule(String path) {
                ModuleApplyActivity.start(mContext, path);
            }

            @Override
            public void onIdPhotoClick() {
                FragmentActivity activity = getActivity();
                // The tab switch works only when the host is MainActivity; under any other host,
                // the click does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showIdPhotoTab();
                }
            }

            @Override
            public void onMattingManClick() {
                ImagePicker.pick(getActivity(), path -> launchModule(path), false, true);
            }

            @Override
            public void onVipClick() {
                // If hasPayNoViP is true, the purchase screen opens; otherwise the personal data
                // screen opens.
                if (OrderBeanV2.hasPayNoViP()) {
                    PayUtils.gotoBuyViPUI(getActivity());
                } else {
                    PayUtils.gotoPersonalDataUI(getActivity());
                }
            }

            @Override
            public void onWorkSpaceClick() {
                WorkSpaceActivity.start(mContext);
            }
        });
        // This is pushed before the fetch starts, so the delegate has an entity even if the
        // template fetch returns nothing.
        mHomeDelegate.updateEntity(new HomeEntity(0, null));
        PermissionRequester.fetchTemplates(list -> showTemplates(list));
    }
}
