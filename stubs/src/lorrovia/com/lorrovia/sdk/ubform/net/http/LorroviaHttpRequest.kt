// Stand-in for the Lorrovia feedback SDK's HTTP request: only the fields the committed adapter/client read.
package com.lorrovia.sdk.ubform.net.http

interface LorroviaHttpRequest {
    val method: String
    val url: String
    val body: String?
    val headers: Map<String, String>?
}
