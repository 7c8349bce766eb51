package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Internal lorrovia volley request.
 *
 * This request can deliver responses to the LorroviaHttpListener specified.
 */
abstract class UbInternalRequest(method: Int, url: String, var listener: Response.Listener<Any>?, errorListener: Response.ErrorListener) : Request<Any>(method, url, errorListener) {

    override fun deliverResponse(response: Any) {
        // The result of parseNetworkResponse is always a LorroviaHttpResponse.
        deliverResponse(response as LorroviaHttpResponse)
    }

    fun deliverResponse(response: LorroviaHttpResponse) {
        // With no listener the response is dropped.
        listener?.onResponse(response)
    }

    /**
     * Parse response.
     *
     * @param networkResponse NetworkResponse.
     * @return either Response.error for 4xx/5xx status codes or Response.success
     */
    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<Any> {
        val responseCode = networkResponse.statusCode
        // Only 4xx and 5xx count as errors; any other code, e.g. 204 or 304, is a success.
        return if (responseCode in 400..599) {
            Response.error(VolleyError(networkResponse))
        } else {
            // Values are read from the network response right away
            val parsed = object : LorroviaHttpResponse {
                private val code = networkResponse.statusCode
                private val responseHeaders = networkResponse.headers
                // Decoded as UTF-8 whatever the Content-Type says; empty data gives an empty
                // string.
                private val responseBody = String(networkResponse.data, Charsets.UTF_8)

                override fun getStatusCode(): Int? {
                    return code
                }

                override fun getError(): String? {
                    return null
                }

                override fun getHeaders(): Map<String, String>? {
                    return responseHeaders
                }

                override fun getBody(): String {
                    return responseBody
                }
            }
            // The cache entry built from the response headers lets Volley follow their caching
            // rules.
            Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse))
        }
    }

}
