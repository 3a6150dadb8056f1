/*
 * Shows the about page: initView places an about fragment into this fragment's own container. A
 * factory supplies that fragment, a listener for each about-page action and a style. The listener
 * methods open web pages and the feedback, sharing, settings or personal data screens, copy
 * contact ids or the machine code to the clipboard, and show toasts. addPaddingBottom and initView
 * share paddingBottom, so padding requested before the view exists is applied once the view is
 * created.
 */
package com.valsavia.imagematting.ui;

import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.app.ui.WebHtmlUI;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.my.imagecutout.AboutActionListener;
import com.my.imagecutout.AboutFragmentFactory;
import com.my.imagecutout.ContactInfoProvider;
import com.my.imagecutout.CopyToaster;
import com.my.imagecutout.MachineCodeProvider;
import com.my.imagecutout.ShareUtils;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.imagematting.base.BaseFragment;
import com.valsavia.imagematting.databinding.FragmentMineBinding;
import com.valsavia.uiabout.base.BaseAboutFragment;
import com.valsavia.uiabout.entity.AboutFragmentStyle;
import com.valsavia.uiabout.fragment.AboutFragment_one;
import com.xvx.sdk.payment.utils.PayUtils;
import com.yjwl.backgroundofmatting.R;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Holds padding requested while mBinding is still null. A value of 0 means nothing is pending,
     * and initView applies any other value.
     */
    private int paddingBottom;

    public MineFragment() {
        super(R.layout.ag);
    }

    public static Fragment getInstance() {
        return new MineFragment();
    }

    /**
     * Reads versionName from this app's own package info. Any exception, such as the package not
     * being found, is printed and yields an empty string, so the style gets an empty version
     * instead of failing.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The host may call this before or after this fragment's view exists. Before, the value is
     * only stored; after, it is applied straight to the container and paddingBottom stays
     * unchanged.
     */
    public void addPaddingBottom(int padding) {
        if (mBinding == null) {
            paddingBottom = padding;
            return;
        }
        mBinding.container.setPadding(0, 0, 0, padding);
    }

    @Override
    public void initView() {
        // A stored 0 is skipped, so the layout keeps its own padding. The about fragment then goes
        // into the same container that receives the padding.
        if (paddingBottom != 0) {
            mBinding.container.setPadding(0, 0, 0, paddingBottom);
        }
        // 添加关于界面
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, BaseAboutFragment.createAboutFragment(new AboutFragmentFactory() {
                    @Override
                    public BaseAboutFragment createFragment() {
                        // Returns a new AboutFragment_one each time it is called.
                        return new AboutFragment_one();
                    }

                    @Override
                    public AboutActionListener createActionListener() {
                        // Each method handles one about-page action and uses getActivity(), so it
                        // needs the fragment to still be attached.
                        return new AboutActionListener() {
                            @Override
                            public void onAgreement() {
                                // Title and content come from string resources h3 and hh; the
                                // privacy policy below uses g7 and hg the same way.
                                WebHtmlUI.start(getActivity(),
                                        getString(R.string.h3), getString(R.string.hh));
                            }

                            @Override
                            public void onPrivacyPolicy() {
                                WebHtmlUI.start(getActivity(),
                                        getString(R.string.g7), getString(R.string.hg));
                            }

                            @Override
                            public void onShare() {
                                // The share text puts the machine code first, then a blank line,
                                // then the text from BaseUtils.getShareText.
                                String shareText = MachineCodeProvider.getMachineCode() + "\n\n"
                                        + BaseUtils.getShareText(getActivity());
                                ShareUtils.share(getActivity(), shareText);
                            }

                            @Override
                            public void onFeedback() {
                                FeedbackUIV2.start(getActivity(), "建议反馈");
                            }

                            @Override
                            public void onEmailFeedback() {
                                // Email feedback only shows a toast; no mail screen is opened.
                                ToastUtils.showShort("邮箱反馈");
                            }

                            @Override
                            public void onWechatCopy() {
                                // The contact id comes from the AdSwitchUtils value kf_wx through
                                // ContactInfoProvider, with a fixed fallback. The toast then asks
                                // the user to switch apps and add the contact by hand.
                                CopyToaster.copy(ContactInfoProvider.getContactInfo(AdSwitchUtils.Vs.kf_wx.value, "example_wx"));
                                ToastUtils.showLong("微信号已经复制成功，请手动切换微信并添加好友");
                            }

                            @Override
                            public void onQqCopy() {
                                // Same pattern as above, using kf_qq and a numeric fallback.
                                CopyToaster.copy(ContactInfoProvider.getContactInfo(AdSwitchUtils.Vs.kf_qq.value, "100000"));
                                ToastUtils.showLong("QQ号已经复制成功，请手动切换QQ并添加好友");
                            }

                            @Override
                            public void onMachineCode() {
                                // Shows the machine code in a dialog instead of copying it at
                                // once. The confirm button copies it, and the cancel button only
                                // dismisses the dialog.
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE).setTitleText("机器码")
                                        .setContentText("联系客服时请告之你的机器码以方便帮你解决问题:" + "\n" + MachineCodeProvider.getMachineCode())
                                        .setConfirmText("复制机器码")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Copies through the system ClipboardManager and
                                                // reads the machine code again instead of reusing
                                                // the dialog text, then shows a toast and dismisses
                                                // the dialog.
                                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData clipData = ClipData.newPlainText("text", MachineCodeProvider.getMachineCode());
                                                cmb.setPrimaryClip(clipData);
                                                ToastUtils.showLong("机器码已经复制");
                                                sweetAlertDialog.dismiss();
                                            }
                                        })
                                        .setCancelText("取消")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }

                            @Override
                            public void onPersonalData() {
                                PayUtils.gotoPersonalDataUI(getActivity());
                            }

                            @Override
                            public void onPersonalInfoList() {
                                // These two pages use WebHtmlActivity with fixed URLs, not
                                // WebHtmlUI with string resources.
                                WebHtmlActivity.start(getActivity(),  true, "个人信息收集清单", "http://vendor.example/privacy_policy/personal_info_list.html");
                            }

                            @Override
                            public void onThirdPartyInfo() {
                                WebHtmlActivity.start(getActivity(),  true, "第三方信息数据共享", "http://vendor.example/privacy_policy/info_share.html");
                            }

                            @Override
                            public void onSettings() {
                                BaseUtils.openSettings(getActivity(), true);
                            }

                            // Left empty, so this action has no effect.
                            @Override
                            public void onEmpty() {

                            }

                        };
                    }

                    @Override
                    public AboutFragmentStyle createStyle() {
                        // The background is a two-color array made from iy and white. The version
                        // string comes from getVersionName, and showYXFK, showJQM and showZBMS are
                        // all passed false.
                        return new AboutFragmentStyle.Builder()
                                .setBgColors(new int[]{
                                        ContextCompat.getColor(mContext, R.color.iy),
                                        ContextCompat.getColor(mContext, R.color.white)
                                }).setTopStyle(3)
                                .setAppIconRes(R.drawable.ic_launcher)
                                .setVersionStr(getVersionName())
                                .setBeiAnHaoStr("桂ICP备2021003861号-38A")
                                .setBeiAnHaoStrColor(Color.BLACK)
                                .showYXFK(false)
                                .showJQM(false)
                                .showZBMS(false)
                                .build();
                    }
                })).commit();
    }
}
