/*
 * Outcome of email verification followed by login: an id token, or an error message, code and
 * optional exception.
 */
package net.pellatix.pipoidcsdk.deeplink

sealed class VerifyEmailDeepLinkResult {

    data class Success(val idToken: String) : VerifyEmailDeepLinkResult()

    data class Failure(
        private val errorMessage: String,
        private val errorCode: String,
        val e: Exception?
    ) : VerifyEmailDeepLinkResult()
}
