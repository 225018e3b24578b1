package com.zentevo.base.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar helpers.
 */
public final class StatusBarManager {
    private StatusBarManager() {
    }

    /**
     * Dark status-bar text and icons when dark is true, light ones otherwise.
     */
    public static void setStatusBarTextColor(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
