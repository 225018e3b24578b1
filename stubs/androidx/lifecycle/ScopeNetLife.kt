// Stand-in for Drake Net's ViewModel scope extensions (androidx.lifecycle.scopeNetLife / scopeLife).
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] on the main thread until this ViewModel is cleared; errors go to NetConfig.errorHandler. */
fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
    val scope = NetCoroutineScope(viewModelScope.coroutineContext[Job])
    scope.start(block)
    return scope
}

/** Runs [block] on the main thread until this ViewModel is cleared. */
fun ViewModel.scopeLife(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(viewModelScope.coroutineContext[Job]).start(block)
