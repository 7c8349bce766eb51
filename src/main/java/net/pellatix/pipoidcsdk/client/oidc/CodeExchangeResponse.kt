/*
 * Types the outcome of a code exchange call: a Success whose four tokens are read from JSON by
 * their snake_case keys, or a Failure carrying an error code, message and optional exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface CodeExchangeResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "id_token") val idToken: String
    ) : CodeExchangeResponse

    /**
     * errorCode is private, so outside code can tell failures apart only by subclass.
     */
    sealed class Failure(
        private val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?
    ) : CodeExchangeResponse {
        class UnknownException(message: String, exception: Exception?): Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
        /**
         * Always maps to NO_NETWORK with a fixed message and requires a non-null exception.
         */
        class NetworkFailure(override val exception: Exception) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
