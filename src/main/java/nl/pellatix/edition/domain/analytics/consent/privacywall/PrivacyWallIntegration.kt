package nl.pellatix.edition.domain.analytics.consent.privacywall

import nl.pellatix.common.observer.Observable

/**
 * Consent state from the privacy wall. Being Observable, it lets holders react when consent values
 * change.
 */
interface PrivacyWallIntegration: Observable {

    //general
    val privacyUuid: String?
    val privacyVersion: Int?
    val consentStringSource: String
    /**
     * Nullable, unlike consentStringSource, so callers must handle a missing IAB string.
     */
    val iabConsentStringSource: String?

    //boolean value per consentgroup
    val isFunctionalConsentGivenSource: Boolean
    val isAnalyticsConsentGivenSource: Boolean
    val isContentRecommendationConsentGivenSource: Boolean
    val isSocialMediaConsentGivenSource: Boolean
    val isMarketingConsentGivenSource: Boolean

    //targeted
    // - group values
    // Targeted advertising covers multiple purposes, given by various parties. This value should be true if all types of purposes are given
    val isTargetedAdvertisingConsentGivenSource: Boolean
    // - individual values
    // "Te personaliseren advertenties tonen"
    val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean
    // "Te gebruiken profielen voor gepersonaliseerde advertenties"
    val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean
    // "Toevoegen uw activiteit aan profielen"
    val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean
    // "Toevoegen gegevens aan uw profiel"
    val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean
    // Corresponding mobile app targeted advertising (purpose 7)
    val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean
    //gemapt met (purpose 9) mobile app targeted advertising
    val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean
    //gemapt met (purpose 10) mobile app targeted advertising
    val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean

    /**
     * Public so implementations and wrappers can announce a consent change to their observers.
     */
    fun notifyObservers()

    /**
     * Empty, but it lets extension functions be declared on PrivacyWallIntegration.Companion.
     */
    companion object
}
