// Stand-in for Drake Net's toast helper (com.drake.net.utils.TipUtils).
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.drake.net.NetConfig

/**
 * Short toasts from any thread, shown on the main thread with the application context.
 */
object TipUtils {

    @JvmStatic
    fun toast(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        val show = Runnable { Toast.makeText(NetConfig.app, msg, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run()
        else Handler(Looper.getMainLooper()).post(show)
    }
}
