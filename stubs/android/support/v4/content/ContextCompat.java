// Stand-in for the support library's ContextCompat (refresh-header-material 2.1.0 calls it); delegates to androidx.
package android.support.v4.content;

import android.content.Context;

/**
 * The one support-library ContextCompat member SmartRefresh's MaterialHeader calls.
 */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
