/*
 * Reports whether the app currently holds one runtime permission, without asking the user for it.
 */
package com.my.imagecutout;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Tells whether a runtime permission is granted. */
public class PermissionHelper {

  public static boolean hasPermission(Context context, String permission) {
    // A null context or permission answers false instead of throwing.
    if (context == null || permission == null) {
      return false;
    }
    return ContextCompat.checkSelfPermission(context, permission)
        == PackageManager.PERMISSION_GRANTED;
  }
}
