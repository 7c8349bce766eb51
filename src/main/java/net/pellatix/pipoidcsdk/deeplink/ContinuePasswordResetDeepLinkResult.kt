/*
 * Outcome of reading a password-reset deep link: an id token or a failure message.
 */
package net.pellatix.pipoidcsdk.deeplink

sealed class ContinuePasswordResetDeepLinkResult {

    data class Success(val idToken: String) : ContinuePasswordResetDeepLinkResult()
    data class Failure(val message: String) : ContinuePasswordResetDeepLinkResult()
}
