// Stand-in for Drake Net's business-error exception (com.drake.net.exception.ResponseException).
package com.drake.net.exception

import okhttp3.Response

/**
 * A reply that arrived but carries a failure; [tag] holds what the converter attached (e.g. the code).
 */
class ResponseException(
    val response: Response,
    message: String? = null,
    val tag: Any? = null,
    cause: Throwable? = null
) : Exception(message, cause)
