// Stand-in for Tencent X5 (TBS) QbSdk: no X5 core is downloaded or loaded.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * X5 set-up calls. There is no X5 core here, so init reports that the system WebView is used.
 */
public class QbSdk {
    private static boolean downloadWithoutWifi;

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    /**
     * Reports, on the main thread, that the core step finished and the X5 view is not in use.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    /**
     * Told when X5 set-up steps end.
     */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
