/*
 * The outcome of a login deep link is either an id token or an error message.
 */
package nl.pellatix.edition.repositories

sealed class LoginDeepLinkResult {
    class Success(val idToken: String) : LoginDeepLinkResult()
    class Error(val message: String) : LoginDeepLinkResult()
}
