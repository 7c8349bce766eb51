/*
 * Turns login and logout outcomes into analytics events and passes them to an optional delegate.
 * Each event is a one-element list holding a map under "identity", with the client id plus either
 * the login type or a logout flag.
 */
package net.pellatix.pipoidcsdk.service

import androidx.compose.runtime.internal.StabilityInferred

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse

@StabilityInferred(parameters = 0)
internal class AnalyticsService(private val analyticsDelegate: AnalyticsDelegate?) {
    fun publishLoginTypeEvent(oidcTokens: CodeExchangeResponse.Success, clientId: String): Boolean {
        // Takes the first string in the id token's amr claim; a missing claim or a value that is
        // not an ArrayList yields null, and a token that fails to parse throws.
        val amr = JwtTokenParser().getNonStringClaimFromToken(oidcTokens.idToken, "amr").let {
            (it as? ArrayList<*>)?.filterIsInstance<String>()?.firstOrNull()
        }
        amr?.let {
            if (amr != "") {
                val analyticsEvent = listOf(mapOf("identity" to mapOf("client_id" to clientId, "login_type" to amr)))
                analyticsDelegate?.onAnalyticsEvent(analyticsEvent)
                // True is returned even when no delegate is set.
                return true // success
            }
        }
        return false
    }

    fun publishLogoutSuccessEvent(clientId: String): Boolean {
        analyticsDelegate?.onAnalyticsEvent(listOf(mapOf("identity" to mapOf("client_id" to clientId, "logout_success" to "true"))))
        return true
    }

    companion object
}
