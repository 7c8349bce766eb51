/*
 * Describes how a login attempt ends. Success carries the access token, the userinfo token and the
 * parsed userinfo. Each failure subclass fixes its own OidcErrorCode and message, and may wrap an
 * exception. Because both types are sealed, a when over them can be exhaustive.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException

sealed interface LoginResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : LoginResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?
    ) : LoginResult {

        /**
         * The caller's message gets a prefix, so "timeout" becomes "Failed to exchange code for
         * token: timeout".
         */
        class TokenExchangeFailedException(
            message: String,
            exception: Exception?
        ) : Failure(
            errorCode = OidcErrorCode.TOKEN_EXCHANGE_FAILED,
            message = "Failed to exchange code for token: $message",
            exception = exception
        )

        class NoInternet : Failure(
            errorCode = OidcErrorCode.NO_INTERNET,
            message = "No internet",
            exception = null
        )

        class NoCustomTabOrWebViewException(exception: MissingWebViewPackageException) : Failure(
            errorCode = OidcErrorCode.NO_WEB_VIEW_INSTALLED,
            message = "No custom tab or webview is present for login",
            exception = exception
        )

        /**
         * Also prefixes the given text, after a fixed sentence about a non-interactive login.
         */
        class LoginRequired(message: String) : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = "User has no existing session and login was nonInteractive: $message",
            exception = null
        )

        class LoginCanceled : Failure(
            errorCode = OidcErrorCode.LOGIN_CANCELED,
            message = "User canceled the login",
            exception = null
        )

        /**
         * Shares UNKNOWN_ERROR with UnknownException, so only the subclass type tells the two
         * apart.
         */
        class ExternalUrlException(exception: Exception) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = "Error in opening external url out of the loginWebView",
            exception = exception
        )

        class NoRegistrationAllowed : Failure(
            errorCode = OidcErrorCode.ACCOUNT_REGISTRATION_NOT_ALLOWED,
            message = "Account registration is not allowed for your clientId",
            exception = null
        )

        /**
         * Uses NO_NETWORK and wraps an exception, unlike NoInternet, which uses NO_INTERNET and
         * has none.
         */
        class NetworkFailure(exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        /**
         * The only failure that passes its message through without a fixed prefix or text.
         */
        class UnknownException(message: String, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception
        )
    }
}
