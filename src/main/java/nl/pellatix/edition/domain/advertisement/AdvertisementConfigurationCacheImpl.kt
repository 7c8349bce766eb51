package nl.pellatix.edition.domain.advertisement

import java.util.concurrent.ConcurrentHashMap

/**
 * The app-wide ad configuration cache: the configs of the last page of each type, by key.
 */
object AdvertisementConfigurationCacheImpl : AdvertisementConfigurationCache {
    private val configs = ConcurrentHashMap<AdvertisementConfigurationCache.PageType, Map<String, Map<String, Any>>>()

    /**
     * Replaces the stored configs of [pageType]; entries whose key is not a string or whose value is not a map are
     * dropped, and null clears the page type.
     */
    override fun storeAll(pageType: AdvertisementConfigurationCache.PageType, configs: Map<*, *>?) {
        if (configs == null) {
            this.configs.remove(pageType)
            return
        }
        @Suppress("UNCHECKED_CAST")
        this.configs[pageType] = configs.entries
            .filter { it.key is String && it.value is Map<*, *> }
            .associate { (key, value) -> key as String to value as Map<String, Any> }
    }

    override fun get(pageType: AdvertisementConfigurationCache.PageType, key: String): Map<String, Any>? =
        configs[pageType]?.get(key)
}
