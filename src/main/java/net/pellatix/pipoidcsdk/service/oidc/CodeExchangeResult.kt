/*
 * Models the outcome of exchanging an authorization code at the token endpoint: on success every
 * token plus the decoded userinfo, on failure an OidcErrorCode with a message and optional cause.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

/*
 * Result of calling the token-endpoint, like the access_token, it's not safe to log this
 */
sealed interface CodeExchangeResult {
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : CodeExchangeResult

    sealed class Failure(val errorCode: OidcErrorCode, open val message: String, open val exception: Exception? = null) :
        CodeExchangeResult {

        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        /**
         * Overrides exception as non-null, so a caller matching NetworkFailure reads the cause
         * without a null check.
         */
        class NetworkFailure(override val exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
