package com.my.imagecutout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;
import java.util.UUID;

/** Stored values and the device's machine code, made once and then kept. */
public class MachineCodeProvider {
  private static final String PREFS = "machine_code_provider";
  private static final String KEY_MACHINE_CODE = "machine_code";

  /** The stored value for key, or null when there is none. */
  public static String getValue(String key) {
    if (key == null) {
      return null;
    }
    return prefs().getString(key, null);
  }

  public static synchronized String getMachineCode() {
    SharedPreferences prefs = prefs();
    String code = prefs.getString(KEY_MACHINE_CODE, null);
    if (TextUtils.isEmpty(code)) {
      code = UUID.randomUUID().toString().replace("-", "")
          .substring(0, 16).toUpperCase(Locale.ROOT);
      prefs.edit().putString(KEY_MACHINE_CODE, code).commit();
    }
    return code;
  }

  private static SharedPreferences prefs() {
    return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }
}
