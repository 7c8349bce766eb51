package be.pellatix.advertising.banner.features.advancedads

/**
 * Told by AdvancedAd once a creative's advanced-ad config has been read.
 */
interface AdvancedAdTechnologyEnabler {
    fun enableAdvancedAds()
}
