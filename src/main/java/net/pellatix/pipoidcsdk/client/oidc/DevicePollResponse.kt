/*
 * Types the outcome of a device poll: a Success with the same four snake_case JSON tokens, or a
 * DeviceContinue subtype.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface DevicePollResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token")
        val accessToken: String,
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "userinfo_token")
        val userinfoToken: String,
        @Json(name = "id_token")
        val idToken: String
    ) : DevicePollResponse

    sealed interface DeviceContinue : DevicePollResponse
}
