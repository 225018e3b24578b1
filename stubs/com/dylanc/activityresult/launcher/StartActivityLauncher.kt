// Stand-in for DylanCai's ActivityResultLauncher (com.dylanc.activityresult.launcher.StartActivityLauncher).
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Starts an activity for a result and hands the result code and data to the launch's callback.
 * Create it while [caller] is being constructed (it registers with the result registry).
 */
class StartActivityLauncher(private val caller: ActivityResultCaller) {

    private var callback: ((Int, Intent?) -> Unit)? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.invoke(it.resultCode, it.data)
    }

    fun launch(clazz: Class<out Activity>, extras: Bundle? = null, callback: (Int, Intent?) -> Unit) {
        this.callback = callback
        val context = when (caller) {
            is Fragment -> caller.requireContext()
            is Context -> caller
            else -> throw IllegalStateException("No context to start ${clazz.name} from")
        }
        launcher.launch(Intent(context, clazz).apply { if (extras != null) putExtras(extras) })
    }
}
