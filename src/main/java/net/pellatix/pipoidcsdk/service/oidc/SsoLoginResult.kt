/*
 * Models each outcome of an SSO login as a serializable sealed hierarchy, so callers can branch
 * exhaustively with when. Success carries both tokens and the parsed Userinfo. Each Failure
 * subtype fixes its own OidcErrorCode and may keep a cause, while CanceledByUser and StartNewLogin
 * carry no data.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

sealed interface SsoLoginResult : Serializable {

    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : SsoLoginResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?,
    ) : SsoLoginResult {

        class UnknownException(message: String, exception: Exception?) :
            Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message = message, exception = exception)

        class NetworkFailure(exception: Exception) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, message = "Network connection failure", exception = exception)

        /**
         * The given message is prefixed, so message reads "Failed to exchange code for token: "
         * followed by the caller's text.
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) :
            Failure(
                errorCode = OidcErrorCode.TOKEN_EXCHANGE_FAILED,
                message = "Failed to exchange code for token: $message",
                exception = exception,
            )

        /**
         * Never carries a cause: exception is always null.
         */
        class NoSessionException(message: String) : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = message,
            exception = null,
        )
    }

    data object CanceledByUser : SsoLoginResult

    data object StartNewLogin : SsoLoginResult
}
