// Stand-in for Drake Net's global configuration (com.drake.net.NetConfig).
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

/**
 * Settings every request reads: the host that relative paths join, the client, the converter
 * of replies, the interceptor each request passes and the handler of errors no one catches.
 */
object NetConfig {

    /** Base URL that relative request paths are appended to. */
    var host: String = ""

    /** Turns on [Net.debug] output. */
    var debug: Boolean = false

    /** Application context, for toasts. */
    lateinit var app: Context

    lateinit var okHttpClient: OkHttpClient

    /** Decodes every reply into the type the request asks for. */
    lateinit var converter: NetConverter

    /** Sees each request before it is sent. */
    var requestInterceptor: RequestInterceptor? = null

    /** Receives the errors of network scopes that set no catch of their own. */
    lateinit var errorHandler: NetErrorHandler

    fun initialize(host: String, context: Context, config: OkHttpClient.Builder) {
        this.host = host
        app = context.applicationContext ?: context
        okHttpClient = config.build()
    }
}
