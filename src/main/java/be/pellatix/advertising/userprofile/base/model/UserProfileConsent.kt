package be.pellatix.advertising.userprofile.base.model

import kotlinx.serialization.Serializable

/**
 * Class to store the consent of the user.
 *
 * @property storeAndOrAccessInfoAllowed `true` if the user has given permission to store or access information.
 * @property createPersonalizedAdsProfileAllowed `true` if the user has given permission to create a personalized ads profile.
 * @property selectPersonalisedAdsAllowed `true` if the user has given permission to select personalized ads.
 * @property isDmoiAllowed `true` if the consent is given for storing dmoi.
 * @property isDeviceClassAllowed `true` if the consent is given for sharing device properties.
 */
@Serializable
data class UserProfileConsent(
    private val storeAndOrAccessInfoAllowed: Boolean,
    private val createPersonalizedAdsProfileAllowed: Boolean,
    private val selectPersonalisedAdsAllowed: Boolean
) : java.io.Serializable {

    /**
     * Both derived flags are true only when all three consents are given; if any single one is
     * false, neither DMOI nor device properties may be used.
     */
    val isDmoiAllowed: Boolean = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    val isDeviceClassAllowed: Boolean = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    /**
     * This when is an expression with no else branch, so adding a ConsentType constant fails to
     * compile until it gets a branch here.
     */
    fun hasCustomPermission(type: ConsentType): Boolean =
        when (type) {
            ConsentType.DMOI -> isDmoiAllowed
            ConsentType.SHARE_DEVICE_PROPERTIES -> isDeviceClassAllowed
        }
}
