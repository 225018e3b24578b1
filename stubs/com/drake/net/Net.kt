// Stand-in for Drake Net's logging entry point (com.drake.net.Net).
package com.drake.net

import android.util.Log

/**
 * Debug output of the network layer, printed only while [NetConfig.debug] is on.
 */
object Net {

    private const val TAG = "NET_LOG"

    @JvmStatic
    fun debug(vararg message: Any?) {
        if (!NetConfig.debug) return
        for (m in message) {
            if (m is Throwable) Log.d(TAG, Log.getStackTraceString(m)) else Log.d(TAG, m.toString())
        }
    }
}
