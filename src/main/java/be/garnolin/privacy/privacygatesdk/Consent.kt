package be.garnolin.privacy.privacygatesdk

import android.content.SharedPreferences
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * A user's consent as the privacy gate stored it: the IAB TCF values under the standard
 * "IABTCF_" keys and the publisher's own under "dpg-pg-backend-" keys.
 */
class Consent internal constructor(
    val consentId: String,
    /** The publisher's consent string (custom purposes and permissions). */
    val dpgConsentString: String,
    /** The IAB TCF consent string. */
    override val tcString: String,
    /** Consent per IAB purpose, keyed "advertising1" to "advertising10" (purposes 1 to 10). */
    override val trackingConsents: Map<String, Boolean>,
    private val allowedCustomPurposes: Set<String>,
    private val grantedCustomPermissions: Set<String>,
) : ConsentProvider {
    override fun isCustomPurposeAllowed(purpose: String): Boolean = purpose in allowedCustomPurposes

    override fun hasCustomPermission(permission: String): Boolean = permission in grantedCustomPermissions

    internal companion object {
        const val TC_STRING = "IABTCF_TCString"
        const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val DPG_CONSENT_STRING = "dpg-pg-backend-consent-string"
        const val CUSTOM_PURPOSES = "dpg-pg-backend-custom-purposes"
        const val CUSTOM_PERMISSIONS = "dpg-pg-backend-custom-permissions"
        private const val IAB_PURPOSE_COUNT = 10

        /** Reads the stored consent; without one, nothing is consented to. */
        fun fromStorage(consentId: String, preferences: SharedPreferences): Consent {
            // IABTCF_PurposeConsents holds one '0' or '1' per purpose, purpose 1 first.
            val purposeConsents = preferences.getString(PURPOSE_CONSENTS, null).orEmpty()
            return Consent(
                consentId = consentId,
                dpgConsentString = preferences.getString(DPG_CONSENT_STRING, null).orEmpty(),
                tcString = preferences.getString(TC_STRING, null).orEmpty(),
                trackingConsents = (1..IAB_PURPOSE_COUNT).associate { purpose ->
                    "advertising$purpose" to (purposeConsents.getOrNull(purpose - 1) == '1')
                },
                allowedCustomPurposes = preferences.getString(CUSTOM_PURPOSES, null).toIdSet(),
                grantedCustomPermissions = preferences.getString(CUSTOM_PERMISSIONS, null).toIdSet(),
            )
        }

        private fun String?.toIdSet(): Set<String> =
            this?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
    }
}
