/*
 * Turns consent data into one map keyed by the newer is_* names plus has_given_consent.
 * Privacy-gate maps go through a rename table, and TrackingConsent objects are spread out field by
 * field. Both paths always mark consent as given.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.base.model.TrackingConsent

internal val consentDefaultsMap = mapOf(
    "has_given_consent" to false,
    "is_functional" to true,
    "is_analytics" to true,
    "is_personalisation" to false,
    "is_marketing" to false,
    "is_social_media" to false,
    "is_targeted_advertising" to false,
    "is_non_personalised_ads" to false,
    "is_device_location" to false,
    "is_online_gambling_ads" to false
)

/**
 * Null targets drop those advertising keys from the output. The non-null targets are the nine is_*
 * keys that the result must always contain.
 */
private val consentSchemeMapping_1_0_5_to_2_0_1 = mapOf(
    "functional" to "is_functional",
    "analytics" to "is_analytics",
    "personalisation" to "is_personalisation",
    "marketing" to "is_marketing",
    "socialMedia" to "is_social_media",
    "targetedAdvertising" to "is_targeted_advertising",
    "nonPersonalisedAds" to "is_non_personalised_ads",
    "advertising1" to null,
    "advertising2" to null,
    "advertising3" to null,
    "advertising4" to null,
    "advertising7" to null,
    "advertising9" to null,
    "advertising10" to null,
    "deviceLocation" to "is_device_location",
    "onlineGamblingAds" to "is_online_gambling_ads"
)

// Renames privacy-gate consent keys to the newer scheme; keys that are still missing default to false.
internal fun Map<String, Boolean>.mapPrivacyConsentSchemeToNewest(): Map<String, Boolean> {
    // A LinkedHashMap keeps the renamed keys in the order they appeared in the input.
    val mapped: MutableMap<String, Boolean> = LinkedHashMap()
    this.forEach { (privacyKey, privacyValue) ->
        consentSchemeMapping_1_0_5_to_2_0_1[privacyKey]?.apply {
            mapped[this] = privacyValue
        }
    }

    // A key that is still missing is looked up under its newer name in the input, so input that
    // already uses that name passes through. For example, {"marketing" to true, "is_analytics" to
    // true} gives is_marketing true, is_analytics true and the other seven false.
    consentSchemeMapping_1_0_5_to_2_0_1
        .values
        .filterNotNull()
        .filterNot { mapped.containsKey(it) }
        .forEach { mapped[it] = this[it] ?: false }

    // This is set even for an empty input map.
    mapped["has_given_consent"] = true
    return mapped
}

internal fun TrackingConsent.toConsentMap() = mapOf(
    "has_given_consent" to true,
    "is_functional" to functional,
    "is_analytics" to analytics,
    "is_personalisation" to personalisation,
    "is_marketing" to marketing,
    "is_social_media" to socialMediaCookies,
    "is_targeted_advertising" to targetedAdvertising,
    "is_non_personalised_ads" to nonPersonalisedAds,
    "is_device_location" to deviceLocation,
    "is_online_gambling_ads" to onlineGamblingAds
)
