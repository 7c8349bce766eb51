// Stand-in for the Lorrovia feedback SDK's HTTP client interface, which the committed UbInternalClient implements.
package com.lorrovia.sdk.ubform.net.http

interface LorroviaHttpClient {
    fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener)
}
