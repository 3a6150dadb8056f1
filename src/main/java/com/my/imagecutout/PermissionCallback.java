/*
 * Storage permission result: onSuccess when granted, otherwise onDenied with the denied
 * permissions.
 */
package com.my.imagecutout;

import java.util.List;

public interface PermissionCallback {
  void onSuccess();

  void onDenied(List<String> permissions);
}
