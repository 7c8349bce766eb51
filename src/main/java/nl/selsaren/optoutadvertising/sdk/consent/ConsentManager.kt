/*
 * Keeps the consent flags and the last GDPR inputs, and refreshes the flags from the consent
 * endpoint. updateTransparencyAndConsent stores the inputs, then on a new thread builds the
 * consent URL from them, requests it and reads three JSON booleans into the flags. An exception
 * anywhere on that path is swallowed.
 */
package nl.selsaren.optoutadvertising.sdk.consent

import kotlin.concurrent.thread
import nl.selsaren.optoutadvertising.sdk.network.Endpoint
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.network.UrlBuilder
import nl.selsaren.optoutadvertising.sdk.utils.asIntegerString
import org.json.JSONObject

/**
 * Helper class that fetches the consent status from the consent endpoint:
 * - Is Location Allowed?
 * - Is ID Read Allowed?
 * - Basic Consent or not?
 */

internal class ConsentManager {

    internal var hasBasicConsent = false
        private set
    internal var idReadAllowed = false
        private set
    internal var isLocationAllowed = false
        private set

    /**
     * Defaults to true, with an empty TCF string, until updateTransparencyAndConsent is first
     * called.
     */
    internal var isGdprRequired = true
        private set
    internal var tcfString = ""
        private set

    private val networkDataRequester = NetworkDataRequester

    fun updateTransparencyAndConsent(isGdprRequired: Boolean, tcfString: String) {
        this.isGdprRequired = isGdprRequired
        this.tcfString = tcfString

        val params = mapOf(
            "gdpr" to isGdprRequired.asIntegerString(),
            "gdpr_consent" to tcfString
        )
        // The call returns before the request finishes, so flags read right after it still hold
        // their previous values.
        thread {
            attemptToUpdateConsentValues(params)
        }
    }

    fun attemptToUpdateConsentValues(params: Map<String, String>) {
        try {
            val response = makeNetworkCall(params)
            parseJson(response)
        } catch (e: Exception) {
            // failures leave the current values unchanged
        }

    }

    fun makeNetworkCall(params: Map<String, String>): String {
        val url = UrlBuilder.buildUrl(Endpoint.Consent, params)
        return networkDataRequester.requestData(url)
    }

    /**
     * Flags are assigned one after another, so if a later key is missing or not a boolean,
     * getBoolean throws after the earlier flags were already set.
     */
    fun parseJson(raw: String) {
        val json = JSONObject(raw)

        // read the consent flags from the response
        idReadAllowed = json.getBoolean("idReadAllowed")
        hasBasicConsent = json.getBoolean("basicConsent")
        isLocationAllowed = json.getBoolean("gpsAllowed")
    }

}
