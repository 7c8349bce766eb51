/*
 * Models the outcome of a refresh-token call. Success is decoded by Moshi from the token
 * endpoint's JSON, while each Failure subtype pairs an OidcErrorCode with a message and an
 * optional cause. refreshTokens in OidcRestClient picks the subtype from the OAuth error string,
 * an IOException or a missing body.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal sealed interface RefreshResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
    ) : RefreshResponse

    /**
     * Most subtypes put a fixed explanation in front of the given text, while UnknownException
     * keeps the text as it is. NetworkFailure narrows exception to non-null.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) : RefreshResponse {
        class InvalidGrantException(message: String) : Failure(OidcErrorCode.INVALID_GRANT, "Failed token call due to invalid_grant: $message", null)

        class InvalidRequestException(message: String) : Failure(OidcErrorCode.INVALID_REQUEST, "Failed token call due to invalid_request: $message", null)

        class UnknownException(message: String, exception: Exception?) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        class InvalidClientException(message: String) : Failure(OidcErrorCode.INVALID_CLIENT_ID, "Client authentication failed: $message", null)

        class UnauthorizedClientException(message: String) : Failure(OidcErrorCode.UNAUTHORIZED_CLIENT, "This clientId is not authorized to use this authorization grant type: $message", null)

        class NetworkFailure(override val exception: Exception) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
