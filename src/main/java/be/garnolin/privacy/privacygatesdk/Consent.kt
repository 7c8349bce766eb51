package be.garnolin.privacy.privacygatesdk

import android.content.SharedPreferences
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * A user's consent as the privacy gate stored it: the IAB TCF values under the standard
 * "IABTCF_" keys and the publisher's own under "dpg-pg-backend-" keys. Each value is read from the
 * storage when asked, so a consent handed out before the user chose gives the current choice.
 */
class Consent internal constructor(
    val consentId: String,
    private val preferences: SharedPreferences,
) : ConsentProvider {
    /** The publisher's consent string (custom purposes and permissions). */
    val dpgConsentString: String
        get() = preferences.getString(DPG_CONSENT_STRING, null).orEmpty()

    /** The IAB TCF consent string. */
    override val tcString: String
        get() = preferences.getString(TC_STRING, null).orEmpty()

    /**
     * Consent per IAB purpose, keyed "advertising1" to "advertising10" (purposes 1 to 10), and per publisher
     * purpose by the privacy gate's names ([GATE_PURPOSES]): true where the stored custom purposes hold it.
     */
    override val trackingConsents: Map<String, Boolean>
        get() {
            // IABTCF_PurposeConsents holds one '0' or '1' per purpose, purpose 1 first.
            val purposeConsents = preferences.getString(PURPOSE_CONSENTS, null).orEmpty()
            return (1..IAB_PURPOSE_COUNT).associate { purpose ->
                "advertising$purpose" to (purposeConsents.getOrNull(purpose - 1) == '1')
            } + GATE_PURPOSES.associateWith { name ->
                // The stored id is the name in kebab case: "socialMedia" is stored as "social-media".
                isCustomPurposeAllowed(name.replace(CAPITAL) { "-" + it.value.lowercase() })
            }
        }

    override fun isCustomPurposeAllowed(purpose: String): Boolean =
        purpose in preferences.getString(CUSTOM_PURPOSES, null).toIdSet()

    override fun hasCustomPermission(permission: String): Boolean =
        permission in preferences.getString(CUSTOM_PERMISSIONS, null).toIdSet()

    internal companion object {
        const val TC_STRING = "IABTCF_TCString"
        const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val DPG_CONSENT_STRING = "dpg-pg-backend-consent-string"
        const val CUSTOM_PURPOSES = "dpg-pg-backend-custom-purposes"
        const val CUSTOM_PERMISSIONS = "dpg-pg-backend-custom-permissions"
        private const val IAB_PURPOSE_COUNT = 10

        /** The privacy gate's names of the publisher's purposes, as the tracking SDK reads them. */
        private val GATE_PURPOSES = listOf(
            "functional", "analytics", "personalisation", "marketing", "socialMedia", "targetedAdvertising",
            "nonPersonalisedAds", "deviceLocation", "onlineGamblingAds",
        )
        private val CAPITAL = Regex("[A-Z]")

        /** The stored consent; without one, nothing is consented to. */
        fun fromStorage(consentId: String, preferences: SharedPreferences): Consent = Consent(consentId, preferences)

        private fun String?.toIdSet(): Set<String> =
            this?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
    }
}
