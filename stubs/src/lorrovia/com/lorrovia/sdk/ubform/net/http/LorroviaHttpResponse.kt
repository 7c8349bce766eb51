// Stand-in for the Lorrovia feedback SDK's HTTP response, which the committed Volley request and adapter implement.
package com.lorrovia.sdk.ubform.net.http

interface LorroviaHttpResponse {
    fun getStatusCode(): Int?
    fun getError(): String?
    fun getHeaders(): Map<String, String>?
    fun getBody(): String?
}
