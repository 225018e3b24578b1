/*
 * Reports whether there is an active connection, a connected Wi-Fi network or a connected mobile
 * network. All three share one ConnectivityManager that is cached in a static field the first time
 * it is used.
 */
package com.zentevo.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ZYNetUtil {
    /**
     * Taken from the first caller's context and reused for all later calls, whatever context they
     * pass.
     */
    private static ConnectivityManager connectivityManager;

    public static boolean isConnected(Context context) {
        NetworkInfo info = getManager(context).getActiveNetworkInfo();
        // No network info, as when no network is active, counts as not connected.
        return (info != null && info.isConnected());
    }

    public static boolean isWIFI(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (info != null && info.isConnected());
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (info != null && info.isConnected());
    }

    private static ConnectivityManager getManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

}
