// Stand-in for Drake Net's request with a body (com.drake.net.request.BodyRequest).
package com.drake.net.request

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A request that carries a body (PUT); the app sends it empty.
 */
class BodyRequest(path: String, method: String) : BaseRequest(path, method) {

    override val body: RequestBody = ByteArray(0).toRequestBody()
}
