/*
 * Username, password, client id and ticket sent as a JSON login request.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeLoginRequest(
    val userName: String,
    val password: String,
    val clientId: String,
    val ticket: String
)
