/*
 * Reports whether a network is available: with ACCESS_NETWORK_STATE it asks ConnectivityManager
 * for the active network, otherwise it reads a stored value through MachineCodeProvider and
 * converts it to a boolean.
 */
package com.my.imagecutout;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nil.sdk.utils.Spu;

/**
 * 网络工具
 */
public class NetworkUtils2 {
    /**
     * Used both to gate logging through Spu.isLoggable and as the Logger tag.
     */
    public static final String logTag = "\u5d95\u706a\u6a1b\u5264\u8033\u84b6\u6c05\u6674\u91f9\u613f\u5db2";

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;

        if (!PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            String networkState = MachineCodeProvider.getValue("NetworkStateKey");
            isAvailable = ContactInfoProvider.toBoolean(networkState);
        } else if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // isAvailable means connectivity is possible, not necessarily that a
                    // connection is established.
                    isAvailable = networkInfo.isAvailable();
                }
            }
        }

        if (Spu.isLoggable(logTag)) {
            Logger.log(logTag, "isNetworkAvailable==" + isAvailable);
        }
        return isAvailable;
    }
}
