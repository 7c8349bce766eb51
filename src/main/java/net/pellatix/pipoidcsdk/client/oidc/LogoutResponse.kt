/*
 * Represents a logout outcome: a Success with no members, or a Failure holding a private
 * OidcErrorCode, a message and an optional exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

sealed interface LogoutResponse {
    @JsonClass(generateAdapter = true)
    class Success : LogoutResponse
    sealed class Failure(private val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) : LogoutResponse {
        class UnknownException(message: String, exception: Exception?): Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
        class NetworkFailure(override val exception: Exception) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
