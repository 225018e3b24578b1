// Stand-in for Drake Net's request builder (com.drake.net.request.BaseRequest).
package com.drake.net.request

import com.drake.net.Net
import com.drake.net.NetConfig
import kotlinx.coroutines.Job
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import java.lang.reflect.Type
import kotlin.coroutines.coroutineContext

/**
 * One HTTP request: a path (joined to [NetConfig.host] unless it is a full URL), query and headers.
 */
abstract class BaseRequest(path: String, val method: String) {

    val httpUrl = (if (path.startsWith("http://") || path.startsWith("https://")) path else NetConfig.host + path)
        .toHttpUrl().newBuilder()

    val headers = Headers.Builder()

    /** Body sent with the method; null for methods that carry none. */
    protected abstract val body: RequestBody?

    /** Sets query [name]; a null value leaves it out. */
    fun setQuery(name: String, value: String?) {
        if (value != null) httpUrl.setQueryParameter(name, value)
    }

    fun setQuery(name: String, value: Number?) = setQuery(name, value?.toString())

    fun setQuery(name: String, value: Boolean?) = setQuery(name, value?.toString())

    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    /**
     * Runs the request through the interceptor and the client and decodes the reply into [type]
     * with [NetConfig.converter]. Cancelling the coroutine cancels the call.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <M> execute(type: Type): M {
        NetConfig.requestInterceptor?.interceptor(this)
        val request = Request.Builder().url(httpUrl.build()).headers(headers.build()).method(method, body).build()
        val call = NetConfig.okHttpClient.newCall(request)
        val cancel = coroutineContext[Job]?.invokeOnCompletion { if (it != null) call.cancel() }
        try {
            call.execute().use { response ->
                Net.debug("${request.method} ${request.url} -> ${response.code}")
                return NetConfig.converter.onConvert<M>(type, response) as M
            }
        } finally {
            cancel?.dispose()
        }
    }
}
