/*
 * Declares the advertisement configuration cache, keyed by page type and string key, and exposes
 * one shared implementation object.
 */
package nl.pellatix.edition.domain.advertisement

interface AdvertisementConfigurationCache {
    enum class PageType {
        NAVIGATION,
        DETAIL,
    }

    fun storeAll(pageType: PageType, configs: Map<*, *>?)

    fun get(pageType: PageType, key: String): Map<String, Any>?

    companion object {
        // Every caller gets the same AdvertisementConfigurationCacheImpl object, so stored
        // configurations are shared app-wide.
        fun getInstance(): AdvertisementConfigurationCache = AdvertisementConfigurationCacheImpl
    }
}
