/*
 * Keeps consent from two sources, a ConsentProvider and a locally set TrackingConsent. Each query
 * uses the provider first, then the stored consent, and otherwise answers false. Each setter
 * replaces its own source and then sends ConsentChanged to the listener, if one is set.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentManager(
    val responseListener: TrackingResponseListener?
) : ConsentReader {

    var consentProvider: ConsentProvider? = null
    private var trackingConsent: TrackingConsent? = null

    fun setConsent(consent: TrackingConsent) {
        trackingConsent = consent
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    fun setProvider(provider: ConsentProvider) {
        consentProvider = provider
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    /**
     * Provider consents are renamed to the newer key scheme. When there is no provider, or it has
     * no consent map, the stored consent is used instead; with neither, the map is empty.
     */
    override fun getConsentContext(): Map<String, Boolean> =
        consentProvider?.trackingConsents?.mapPrivacyConsentSchemeToNewest()
            ?: trackingConsent?.toConsentMap().orEmpty()

    fun hasCustomPermission(permission: String): Boolean =
        consentProvider?.hasCustomPermission(permission)
            ?: trackingConsent?.toConsentMap()?.get(permission)
            ?: false

    fun isCustomPurposeAllowed(permission: String): Boolean =
        consentProvider?.isCustomPurposeAllowed(permission)
            ?: trackingConsent?.toConsentMap()?.get(permission)
            ?: false

    fun getTrackingConsent(permission: String): Boolean =
        getConsentContext()[permission] ?: false
}
