/*
 * Turns a LorroviaHttpRequest and LorroviaHttpListener into a Volley request. convertMethod maps
 * the method string to Volley's integer constant and throws CannotConvertRequestException for any
 * other name. convertRequest builds an anonymous UbInternalRequest. On success it casts the parsed
 * response and passes it to onSuccess. On error it wraps the VolleyError in a response holding
 * only the status code and message, then calls onFailure. The body and headers are read from the
 * original request whenever Volley asks for them.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.Request
import com.android.volley.Response
import java.nio.charset.Charset
import java.util.Collections

/**
 * Utility class to convert between LorroviaHttp[Request/Listener] and Volley[Request/Listener].
 */
class UbRequestAdapter {

    /**
     * Convert a LorroviaHttpRequest to an UbInternalRequest.
     *
     * @throws CannotConvertRequestException
     */
    @Throws(CannotConvertRequestException::class)
    fun convertRequest(request: LorroviaHttpRequest, listener: LorroviaHttpListener): UbInternalRequest {
        // convertMethod runs before the request is constructed, so an unknown method throws here
        // and no request object is built.
        return object : UbInternalRequest(
                convertMethod(request.method),
                request.url,
                Response.Listener { response -> listener.onSuccess(response as LorroviaHttpResponse) },
                Response.ErrorListener { volleyError ->
                    val lorroviaHttpResponse = object : LorroviaHttpResponse {
                        // A VolleyError has no networkResponse when there was no HTTP reply, such
                        // as on a timeout, so the status code is null in that case.
                        private val code = volleyError.networkResponse?.statusCode
                        private val errorMessage = volleyError.localizedMessage

                        override fun getStatusCode(): Int? {
                            return code
                        }

                        override fun getHeaders(): HashMap<String, String>? {
                            return null
                        }

                        override fun getBody(): String? {
                            return null
                        }

                        override fun getError(): String? {
                            return errorMessage
                        }
                    }
                    listener.onFailure(lorroviaHttpResponse)
                }) {
            override fun getBody(): ByteArray? {
                // A null body returns null, so Volley sends no body; otherwise the string is
                // encoded as UTF-8 bytes.
                return request.body?.toByteArray(Charset.forName("utf-8"))
            }

            override fun getHeaders(): Map<String, String> {
                // Null headers become an empty map because this override must return a non-null
                // map.
                return request.headers as MutableMap<String, String>? ?: Collections.emptyMap()
            }
        }
    }

    /**
     * Convert a method from a String to an Int
     *
     * @throws CannotConvertRequestException
     */
    @Throws(CannotConvertRequestException::class)
    fun convertMethod(method: String): Int {
        // Matching is exact and case-sensitive, so "get" throws instead of mapping to GET.
        return when (method) {
            "GET" -> Request.Method.GET
            "POST" -> Request.Method.POST
            "DELETE" -> Request.Method.DELETE
            "PUT" -> Request.Method.PUT
            "HEAD" -> Request.Method.HEAD
            "OPTIONS" -> Request.Method.OPTIONS
            "TRACE" -> Request.Method.TRACE
            "PATCH" -> Request.Method.PATCH
            else -> throw CannotConvertRequestException("Could not convert method")
        }
    }
}
