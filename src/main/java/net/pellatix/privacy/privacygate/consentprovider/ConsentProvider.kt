package net.pellatix.privacy.privacygate.consentprovider

/**
 * The consent management platform's answers, as the ad and tracking SDKs read them.
 */
interface ConsentProvider {
    /** The IAB TCF consent string. */
    val tcString: String?

    /**
     * Tracking purposes by the privacy gate's names (e.g. "analytics", "marketing"), and the IAB purposes as
     * "advertising1" to "advertising10".
     */
    val trackingConsents: Map<String, Boolean>

    fun hasCustomPermission(permission: String): Boolean

    fun isCustomPurposeAllowed(purpose: String): Boolean
}
