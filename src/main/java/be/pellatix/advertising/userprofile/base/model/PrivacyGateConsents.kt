/*
 * Holds three consent flags, each false unless set, and is Parcelable through the
 * Parcelize-generated implementation.
 */
package be.pellatix.advertising.userprofile.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PrivacyGateConsents(
    val useDMOI: Boolean = false,
    val shareAdTargetingParams: Boolean = false,
    val shareAdDeviceProperties: Boolean = false
) : Parcelable {
    /**
     * Keys match ConsentType's permission strings, plus a targeting-params key that has no
     * ConsentType entry.
     */
    fun toMap(): Map<String, Boolean> {
        return mapOf(
            SHARE_AD_TARGETING_PARAMS to shareAdTargetingParams,
            USE_DMOI to useDMOI,
            SHARE_AD_DEVICE_PROPERTIES to shareAdDeviceProperties
        )
    }

    companion object {
        private const val SHARE_AD_TARGETING_PARAMS = "share-ad-targeting-params"
        private const val USE_DMOI = "use-dmoi"
        private const val SHARE_AD_DEVICE_PROPERTIES = "share-ad-device-properties"
    }
}
