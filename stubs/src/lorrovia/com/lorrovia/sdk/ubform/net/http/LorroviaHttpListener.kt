// Stand-in for the Lorrovia feedback SDK's HTTP listener.
package com.lorrovia.sdk.ubform.net.http

interface LorroviaHttpListener {
    fun onSuccess(response: LorroviaHttpResponse)
    fun onFailure(response: LorroviaHttpResponse)
}
