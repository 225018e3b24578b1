// Stand-in for Drake Net's main-thread coroutine scope (com.drake.net.scope.AndroidScope).
package com.drake.net.scope

import com.drake.net.Net
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * A scope whose blocks run on the main thread. An error ends the block and goes to the [catch]
 * block if one is set, else to [handleError]. Cancelling [parent] cancels the scope.
 */
open class AndroidScope(parent: Job? = null) : CoroutineScope {

    private var onCatch: (AndroidScope.(Throwable) -> Unit)? = null

    private val job = SupervisorJob(parent)

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job +
        CoroutineExceptionHandler { _, e -> if (e !is CancellationException) onCatch?.invoke(this, e) ?: handleError(e) }

    /** Starts [block]; it runs after the caller returns, so a [catch] set right after applies. */
    fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch(block = block).invokeOnCompletion { job.complete() }
        return this
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        onCatch = block
        return this
    }

    /** Errors no catch block took. */
    protected open fun handleError(e: Throwable) {
        Net.debug(e)
    }
}
