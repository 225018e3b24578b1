// Stand-in for Drake Net's global error handler interface (com.drake.net.interfaces.NetErrorHandler).
package com.drake.net.interfaces

import android.view.View

/**
 * Receives request errors: [onError] for scope errors, [onStateError] for errors shown by a view.
 */
interface NetErrorHandler {

    fun onError(e: Throwable)

    fun onStateError(e: Throwable, view: View)
}
