// Stand-in for Drake Net's reply converter interface (com.drake.net.convert.NetConverter).
package com.drake.net.convert

import okhttp3.Response
import java.lang.reflect.Type

/**
 * Turns a reply into the type a request asked for.
 */
interface NetConverter {

    /**
     * Decodes [response] into [succeed], the full generic type of `Get<M>`/`Put<M>` (e.g. `List<Item>`);
     * throws (e.g. [com.drake.net.exception.ResponseException]) when the reply reports a failure.
     */
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?
}
