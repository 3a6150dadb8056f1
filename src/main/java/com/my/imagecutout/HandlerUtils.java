package com.my.imagecutout;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

/** Runs work on the main thread and checks or asks for the storage permissions. */
public class HandlerUtils {
  private static final String[] STORAGE_PERMISSIONS = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };

  /** Queues task on the main thread. */
  public static void post(Runnable task) {
    if (task != null) {
      new Handler(Looper.getMainLooper()).post(task);
    }
  }

  /** Whether both storage permissions are granted. */
  public static boolean hasPermission() {
    for (String permission : STORAGE_PERMISSIONS) {
      if (!PermissionHelper.hasPermission(Utils.getApp(), permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Calls onSuccess at once when the storage permissions are granted; otherwise asks for them and
   * calls exactly one of onSuccess and onDenied with the answer.
   */
  public static void requestPermission(PermissionCallback callback) {
    if (hasPermission()) {
      callback.onSuccess();
      return;
    }
    PermissionUtils.permission(STORAGE_PERMISSIONS)
        .callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> granted) {
            // Also called when only some were granted; onDenied follows then.
            if (hasPermission()) {
              callback.onSuccess();
            }
          }

          @Override
          public void onDenied(List<String> deniedForever, List<String> denied) {
            callback.onDenied(denied);
          }
        })
        .request();
  }

  /** Calls listener.onShow() on the main thread: directly when already on it. */
  public static void requestPermission(OnShowListener listener) {
    if (listener == null) {
      return;
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
      listener.onShow();
    } else {
      new Handler(Looper.getMainLooper()).post(listener::onShow);
    }
  }
}
