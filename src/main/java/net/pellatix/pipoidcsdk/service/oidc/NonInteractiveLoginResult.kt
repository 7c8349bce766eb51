/*
 * Models the outcome of a login done without user interaction: success holds the access token,
 * userinfo token and userinfo, with no refresh token. Each failure pairs a fixed OidcErrorCode
 * with a message. The interface extends Serializable, so results can go through Java
 * serialization.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

/*
 * Result of calling the token-endpoint, like the access_token, it's not safe to log this
 */
sealed interface NonInteractiveLoginResult : Serializable {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : NonInteractiveLoginResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception? = null,
    ) : NonInteractiveLoginResult {

        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        class NetworkFailure(override val exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        /**
         * The caller's text is prefixed, so "timeout" becomes "Failed to exchange code for token:
         * timeout".
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.TOKEN_EXCHANGE_FAILED, "Failed to exchange code for token: $message", exception)

        /**
         * No cause is attached; the message is used as given.
         */
        class NoSessionException(message: String) : Failure(OidcErrorCode.NOT_LOGGED_IN, message, null)
    }
}
