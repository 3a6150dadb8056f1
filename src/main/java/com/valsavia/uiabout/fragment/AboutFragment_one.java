/*
 * Builds the about screen in onViewCreated from the style and action listener held by
 * BaseAboutFragment, using a default style when none was given. It paints the optional gradient
 * and two rounded cards, fills in the icon, name, version and ICP text, then wires thirteen rows
 * through bindRow, three of which the style can hide. Each row's tap reaches the listener only
 * while actionListener is set.
 */
package com.valsavia.uiabout.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.imagecutout.AboutActionListener;
import com.valsavia.uiabout.base.BaseAboutFragment;
import com.valsavia.uiabout.entity.AboutFragmentStyle;
import com.yjwl.backgroundofmatting.R;

/**
 * The about page: app icon, name and version on a gradient background, one full-width row per
 * {@link AboutActionListener} action and the ICP text at the bottom.
 */
public class AboutFragment_one extends BaseAboutFragment {
    /**
     * Corner radius of both cards in dp; multiplied by display density, so 8 dp becomes 16 px at
     * density 2.0.
     */
    private static final float CARD_RADIUS_DP = 8f;

    public AboutFragment_one() {
        super(R.layout.about_fragment_one);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default style shows every optional row, keeps the layout's background and uses the
        // app's own icon, so the page still renders with a null style.
        AboutFragmentStyle s = style != null ? style : new AboutFragmentStyle.Builder().build();
        Context context = view.getContext();

        int[] colors = s.getBgColors();
        // A gradient needs at least two colours, so a single colour is passed twice to give a flat
        // fill; a null or empty array leaves the layout's background as it is.
        if (colors != null && colors.length > 0) {
            GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors.length == 1 ? new int[]{colors[0], colors[0]} : colors);
            view.findViewById(R.id.about_root).setBackground(bg);
        }
        float radius = CARD_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // Opaque white for the top card and opaque light grey for the rows card, both with the
        // same radius.
        view.findViewById(R.id.about_top).setBackground(roundCard(0xFFFFFFFF, radius));
        view.findViewById(R.id.about_rows).setBackground(roundCard(0xFFEEEEEE, radius));

        ImageView icon = view.findViewById(R.id.about_icon);
        ApplicationInfo appInfo = context.getApplicationInfo();
        // A nonzero style icon wins; otherwise the manifest's app icon is used, and if that is
        // also 0 the image view keeps whatever the layout set.
        int iconRes = s.getAppIconRes() != 0 ? s.getAppIconRes() : appInfo.icon;
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        TextView name = view.findViewById(R.id.about_name);
        // The name is always the app's label from the package manager; the style has no field for
        // it.
        name.setText(appInfo.loadLabel(context.getPackageManager()));
        TextView version = view.findViewById(R.id.about_version);
        // The version text is never null, so with no version set only the prefix from the string
        // resource appears.
        version.setText(getString(R.string.about_version_prefix) + s.getVersionStr());

        TextView icp = view.findViewById(R.id.about_icp);
        icp.setText(s.getBeiAnHaoStr());
        icp.setTextColor(s.getBeiAnHaoStrColor());
        // GONE rather than INVISIBLE, so an empty ICP text takes no space at the bottom.
        icp.setVisibility(TextUtils.isEmpty(s.getBeiAnHaoStr()) ? View.GONE : View.VISIBLE);

        // Every row id must exist in the layout, because bindRow calls setVisibility on the lookup
        // result without checking it.
        bindRow(view, R.id.about_row_agreement, true, l -> l.onAgreement());
        bindRow(view, R.id.about_row_privacy_policy, true, l -> l.onPrivacyPolicy());
        bindRow(view, R.id.about_row_share, true, l -> l.onShare());
        bindRow(view, R.id.about_row_feedback, true, l -> l.onFeedback());
        bindRow(view, R.id.about_row_email_feedback, s.isShowYXFK(), l -> l.onEmailFeedback());
        bindRow(view, R.id.about_row_wechat_copy, true, l -> l.onWechatCopy());
        bindRow(view, R.id.about_row_qq_copy, true, l -> l.onQqCopy());
        bindRow(view, R.id.about_row_machine_code, s.isShowJQM(), l -> l.onMachineCode());
        bindRow(view, R.id.about_row_personal_data, true, l -> l.onPersonalData());
        bindRow(view, R.id.about_row_personal_info_list, true, l -> l.onPersonalInfoList());
        bindRow(view, R.id.about_row_third_party_info, true, l -> l.onThirdPartyInfo());
        bindRow(view, R.id.about_row_settings, true, l -> l.onSettings());
        bindRow(view, R.id.about_row_empty, s.isShowZBMS(), l -> l.onEmpty());
    }

    private static GradientDrawable roundCard(int color, float radius) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(color);
        card.setCornerRadius(radius);
        return card;
    }

    /** Shows or hides a row and makes its tap call one listener action. */
    private void bindRow(View root, int rowId, boolean shown, RowAction action) {
        View row = root.findViewById(rowId);
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            // actionListener is read when the tap happens, not when the row is bound, so a
            // listener assigned after binding is still used.
            if (actionListener != null) {
                action.run(actionListener);
            }
        });
    }

    /** One of the listener's actions. */
    private interface RowAction {
        void run(AboutActionListener listener);
    }
}
