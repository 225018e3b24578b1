package com.zentevo.hiwill.ui.virtual.util.network

import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import com.zentevo.hiwill.util.HWDataStorage

/**
 * Sends the stored login token with every request, in the header RetrofitManager uses.
 */
class TokenInterceptor : RequestInterceptor {

    override fun interceptor(request: BaseRequest) {
        val token = HWDataStorage.getInstance().token
        if (!token.isNullOrEmpty()) request.setHeader("token", token)
    }
}
