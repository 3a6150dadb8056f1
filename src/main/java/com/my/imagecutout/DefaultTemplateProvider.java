package com.my.imagecutout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.valsavia.imagematting.entity.NetTemplateEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The templates shipped with the app (assets/templates/default.json) and the empty and retry views. */
public class DefaultTemplateProvider {
  private static final String DEFAULT_TEMPLATES = "templates/default.json";

  /** A fresh list of the built-in templates; empty if the asset cannot be read. */
  public static List<NetTemplateEntity> getDefault(Context context) {
    Context ctx = context != null ? context : Utils.getApp();
    List<NetTemplateEntity> templates = null;
    try (InputStream in = ctx.getAssets().open(DEFAULT_TEMPLATES)) {
      templates = new JsonParser().parse(readText(in),
          new TypeToken<List<NetTemplateEntity>>() { }.getType());
    } catch (IOException e) {
      e.printStackTrace();
    }
    return templates == null ? new ArrayList<>() : new ArrayList<>(templates);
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

  private static String readText(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
