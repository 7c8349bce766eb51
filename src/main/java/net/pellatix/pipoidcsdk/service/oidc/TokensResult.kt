/*
 * Describes the outcome of a token request as a sealed hierarchy. Success returns both tokens, and
 * the UnknownException and NetworkFailure failures also carry the access and userinfo tokens, so
 * callers keep them alongside the error. Each Failure subtype fixes its OidcErrorCode.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface TokensResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
    ) : TokensResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : TokensResult {
        class UnknownException(
            val accessToken: String,
            val userinfoToken: String,
            message: String,
            exception: Exception?,
        ) :
            Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message = message, exception = exception)

        /**
         * Overrides exception as non-null, so code that reads it through this subtype needs no
         * null check.
         */
        class NetworkFailure(
            val accessToken: String,
            val userinfoToken: String,
            override val exception: Exception,
        ) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, message = "Network connection failure", exception = exception)

        /**
         * Being a data class, two instances with the same backoffUntil compare equal. The message
         * embeds backoffUntil through Date.toString().
         */
        data class RateLimitExceeded(
            val backoffUntil: Date,
        ) : Failure(errorCode = OidcErrorCode.RATE_LIMIT_EXCEEDED, message = "Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}", exception = null)

        /**
         * Has no fields and no cause.
         */
        class NoValidTokens :
            Failure(errorCode = OidcErrorCode.NOT_LOGGED_IN, message = "No valid tokens present. Login required.", exception = null)
    }
}
