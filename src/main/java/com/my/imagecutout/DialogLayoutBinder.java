package com.my.imagecutout;

import android.view.View;

import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * A dialog's custom layout, bound once it is inflated.
 */
public abstract class DialogLayoutBinder<D> extends OnBindView<D> {

  public DialogLayoutBinder(int layoutResId) {
    super(layoutResId);
  }

  public abstract void bindView(D dialog, View rootView);

  @Override
  public void onBind(D dialog, View v) {
    bindView(dialog, v);
  }
}
