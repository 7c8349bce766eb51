package be.pellatix.tracking.base.model

/**
 * The user's consent per purpose, set by the app when no consent provider is given.
 */
data class TrackingConsent(
    val functional: Boolean = true,
    val analytics: Boolean = true,
    val personalisation: Boolean = false,
    val marketing: Boolean = false,
    val socialMediaCookies: Boolean = false,
    val targetedAdvertising: Boolean = false,
    val nonPersonalisedAds: Boolean = false,
    val deviceLocation: Boolean = false,
    val contentRecommendation: Boolean = false,
    val onlineGamblingAds: Boolean = false,
)
