/*
 * Supplies fallback template data and placeholder views. getDefault parses the bundled JSON asset
 * into template entities and never returns null. The empty and retry views share one centred grey
 * text view built by createHintView. The retry view's click is its only behaviour, and a null
 * callback makes that click do nothing.
 */
package com.my.imagecutout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.valsavia.imagematting.entity.NetTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/** The templates shipped with the app (assets/templates/default.json) and the empty and retry views. */
public class DefaultTemplateProvider {
  private static final String DEFAULT_TEMPLATES = "templates/default.json";

  /** A fresh list of the built-in templates; empty if the asset cannot be read. */
  public static List<NetTemplateEntity> getDefault(Context context) {
    List<NetTemplateEntity> templates = new JsonParser().parse(
        ResourceUtils.readAssets2String(DEFAULT_TEMPLATES),
        new TypeToken<List<NetTemplateEntity>>() { }.getType());
    // JsonParser yields null for missing text or JSON that fails to parse; swapping in an empty
    // list spares every caller a null check.
    return templates == null ? new ArrayList<>() : templates;
  }

  public static View createEmptyView(Context context) {
    return createHintView(context, "暂无数据");
  }

  /** A hint view whose click runs onRetry. */
  public static View createRetryView(Context context, Runnable onRetry) {
    View view = createHintView(context, "加载失败，点击重试");
    view.setOnClickListener(v -> {
      if (onRetry != null) {
        onRetry.run();
      }
    });
    return view;
  }

  private static TextView createHintView(Context context, String text) {
    // Falls back to the application context when none is given, so the view can still be built.
    TextView textView = new TextView(context != null ? context : Utils.getApp());
    textView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    textView.setGravity(Gravity.CENTER);
    int padding = DensityUtil.dpToPx(24);
    textView.setPadding(padding, padding, padding, padding);
    textView.setTextSize(14);
    textView.setTextColor(Color.GRAY);
    textView.setText(text);
    return textView;
  }
}
