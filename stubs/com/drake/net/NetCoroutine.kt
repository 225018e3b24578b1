// Stand-in for Drake Net's coroutine request functions (com.drake.net.Get / Put).
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** GET [path] on the IO dispatcher; `await()` gives the reply decoded as [M]. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(
    path: String,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    val request = UrlRequest(path, "GET")
    block?.invoke(request)
    request.execute<M>(typeOf<M>().javaType)
}

/** PUT [path] on the IO dispatcher; `await()` gives the reply decoded as [M]. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Put(
    path: String,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    val request = BodyRequest(path, "PUT")
    block?.invoke(request)
    request.execute<M>(typeOf<M>().javaType)
}
