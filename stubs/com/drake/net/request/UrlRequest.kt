// Stand-in for Drake Net's body-less request (com.drake.net.request.UrlRequest).
package com.drake.net.request

import okhttp3.RequestBody

/**
 * A request whose data travels in the URL only (GET).
 */
class UrlRequest(path: String, method: String) : BaseRequest(path, method) {

    override val body: RequestBody? = null
}
