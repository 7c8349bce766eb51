/*
 * Builds callback URLs under baseUrl for Facebook and Google sign-in outcomes, always sending
 * clientId as the state parameter. Values are placed into the query string as given. The URL
 * constructor throws MalformedURLException if baseUrl has no known protocol.
 */
package net.pellatix.pipoidcsdk.service

import java.net.URL

internal class SocialCallbackUrlBuilder(private val baseUrl: String) {

    // Facebook

    fun facebookCallbackSuccessUrl(clientId: String, accessToken: String, scopes: String): URL {
        return URL("$baseUrl/social/facebook?state=$clientId&access_token=$accessToken&granted_scopes=$scopes")

    }

    fun facebookCallbackCancelUrl(clientId: String): URL {
        return URL("$baseUrl/social/facebook?state=$clientId&error_reason=user_denied")

    }

    fun facebookCallbackErrorUrl(clientId: String, errorReason: String): URL {
        return URL("$baseUrl/social/facebook?state=$clientId&error_reason=$errorReason")
    }

    // Google

    fun googleCallbackSuccessUrl(clientId: String, code: String): URL {
        // With clientId "c1" and code "k9", the result is baseUrl followed by
        // "/social/google?state=c1&code=k9".
        return URL("$baseUrl/social/google?state=$clientId&code=$code")
    }

    fun googleCallbackCancelUrl(clientId: String): URL {
        return URL("$baseUrl/social/google?state=$clientId&error=access_denied")

    }

    fun googleCallbackErrorUrl(clientId: String, errorReason: String): URL {
        return URL("$baseUrl/social/google?state=$clientId&error=$errorReason")
    }

    companion object
}
