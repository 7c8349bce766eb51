/*
 * Models the outcome of checking for a valid session. Success carries the access token, userinfo
 * token and userinfo. Each failure carries an OidcErrorCode with an optional message and
 * exception. Network and unknown failures still carry the token data, so a caller can keep using
 * the stored session while it reports the error.
 */
package net.pellatix.pipoidcsdk.model

import java.util.Date

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface ValidSessionResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : ValidSessionResult

    sealed class Failure(val errorCode: OidcErrorCode, open val message: String?, open val exception: Exception?): ValidSessionResult {
        class NotLoggedIn: Failure(OidcErrorCode.NOT_LOGGED_IN,"no valid accessToken found", null)
        /**
         * The message includes backoffUntil through Date.toString(), so the text follows the
         * default time zone.
         */
        data class RateLimitExceeded(val backoffUntil: Date): Failure(OidcErrorCode.RATE_LIMIT_EXCEEDED,"Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}", null)

        data class NetworkFailure(
            val accessToken: String,
            val userinfoToken: String,
            val userinfo: Userinfo,
            override val exception: Exception?
        ): Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        data class UnknownException(
            val accessToken: String,
            val userinfoToken: String,
            val userinfo: Userinfo,
            override val message: String?,
            override val exception: Exception?
        ): Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
