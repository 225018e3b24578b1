// Stand-in for Drake Net's free scope function (com.drake.net.utils.scope).
package com.drake.net.utils

import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope

/** Runs [block] on the main thread in a scope bound to no lifecycle. */
fun scope(block: suspend CoroutineScope.() -> Unit): AndroidScope = AndroidScope().start(block)
