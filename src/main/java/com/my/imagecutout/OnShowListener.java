/*
 * Single callback that HandlerUtils.requestPermission invokes on the main thread.
 */
package com.my.imagecutout;

public interface OnShowListener {
  void onShow();
}
