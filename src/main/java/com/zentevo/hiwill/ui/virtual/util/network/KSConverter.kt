/*
 * Turns each HTTP reply into the caller's requested type. The body is parsed as a JSON tree and
 * its code is checked; only the data member is then decoded, with a serializer built from the
 * reflected type.
 */
package com.zentevo.hiwill.ui.virtual.util.network

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.serializer
import okhttp3.Response
import java.lang.reflect.Type

/**
 * Decodes the {code, message, data} envelope with kotlinx.serialization and returns data as the
 * requested type; a non-zero code throws ResponseException tagged with the code.
 */
class KSConverter : NetConverter {

    companion object {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val body = response.body?.string() ?: throw ResponseException(response, response.message)
        val envelope = json.parseToJsonElement(body).jsonObject
        // When code is absent or is not an integer, the HTTP status is used instead, and it is
        // compared with 0 like any other code.
        val code = envelope["code"]?.jsonPrimitive?.intOrNull ?: response.code
        if (code != 0) {
            val message = envelope["message"]?.jsonPrimitive?.contentOrNull
            throw ResponseException(response, message, tag = code)
        }
        val data = envelope["data"]
        if (data == null || data is JsonNull) return null
        // serializer(succeed) builds the serializer from the Java type, for example
        // Page<List<ItemExam>>. The cast to R is unchecked.
        return json.decodeFromJsonElement(json.serializersModule.serializer(succeed), data) as R
    }
}
