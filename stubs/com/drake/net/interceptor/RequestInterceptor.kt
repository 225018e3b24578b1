// Stand-in for Drake Net's request interceptor interface (com.drake.net.interceptor.RequestInterceptor).
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/**
 * Sees every request before it is built and sent, e.g. to add headers.
 */
interface RequestInterceptor {

    fun interceptor(request: BaseRequest)
}
