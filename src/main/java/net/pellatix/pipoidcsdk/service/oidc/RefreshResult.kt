/*
 * Models the outcome of a token refresh: success yields a new access token and userinfo token,
 * with no refresh token. Each Failure subclass maps one token-endpoint error to a single
 * OidcErrorCode and builds its message from the caller's text.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

/*
 * Result of calling the token-endpoint, like the access_token, it's not safe to log this
 */
sealed interface RefreshResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String
    ) : RefreshResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception? = null
    ) : RefreshResult {

        class UnknownException(message: String, e: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, e)

        /**
         * A non-null exception lets a caller read the cause of a NetworkFailure without a null
         * check.
         */
        class NetworkFailure(override val exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        /**
         * This class and the three after it carry no exception. The passed text follows a fixed
         * prefix, so "expired" becomes "Failed token call due to invalid_grant: expired".
         */
        class InvalidGrantException(message: String) : Failure(
            OidcErrorCode.INVALID_GRANT,
            "Failed token call due to invalid_grant: $message"
        )

        class InvalidClientException(message: String) : Failure(
            OidcErrorCode.INVALID_CLIENT_ID,
            "Client authentication failed: $message"
        )

        class UnauthorizedClientException(message: String) : Failure(
            OidcErrorCode.UNAUTHORIZED_CLIENT,
            "This clientId is not authorized to use this authorization grant type: $message"
        )

        class InvalidRequestException(message: String) : Failure(
            OidcErrorCode.INVALID_REQUEST,
            "Failed token call due to invalid_request: $message"
        )

        /**
         * Takes no message: the text embeds backoffUntil through Date.toString. As a data class it
         * compares and hashes by backoffUntil alone.
         */
        data class RateLimitExceeded(
            val backoffUntil: Date,
        ) : Failure(
            OidcErrorCode.RATE_LIMIT_EXCEEDED,
            "Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}",
        )
    }
}
