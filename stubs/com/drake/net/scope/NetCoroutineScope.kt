// Stand-in for Drake Net's network coroutine scope (com.drake.net.scope.NetCoroutineScope).
package com.drake.net.scope

import com.drake.net.NetConfig
import kotlinx.coroutines.Job

/**
 * A main-thread scope for requests: errors without a catch block go to [NetConfig.errorHandler].
 */
open class NetCoroutineScope(parent: Job? = null) : AndroidScope(parent) {

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }
}
