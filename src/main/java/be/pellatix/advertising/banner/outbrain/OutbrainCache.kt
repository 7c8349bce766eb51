package be.pellatix.advertising.banner.outbrain

import android.util.LruCache

import be.pellatix.advertising.banner.outbrain.model.Recommendation

/**
 * Holds the most recently used recommendation lists, five by default; the least recently used
 * entry is evicted first.
 */
internal class OutbrainCache(
    cachedRecommendationResponses: Int = 5
) {
    private val recommendationCache =
        LruCache<String, List<Recommendation>>(cachedRecommendationResponses)

    /**
     * This check reads through get, so a hit also marks the entry as recently used.
     */
    fun contains(cacheKey: String): Boolean = recommendationCache.contains(cacheKey)

    operator fun get(cacheKey: String): List<Recommendation>? =
        recommendationCache[cacheKey]

    operator fun set(cacheKey: String, recommendations: List<Recommendation>): List<Recommendation>? =
        recommendationCache.set(cacheKey, recommendations)

    private fun <T, V> LruCache<T, V>.contains(key: T): Boolean {
        // LruCache rejects null values, so a non-null result means the key is stored.
        return get(key) != null
    }

    private fun <T, V> LruCache<T, V>.set(key: T, value: V): V {
        return put(key, value)
    }

    companion object {
        /**
         * @param contentUrl url of the content to give ads for
         * @param widgetType the type of widget supported by Outbrain
         *
         * @return the cache key associated with the parameters
         */
        fun calculateCacheKey(contentUrl: String, widgetType: String): String {
            // Example: widget "W1" and url "article" give "[W1]_article".
            return "[$widgetType]_$contentUrl"
        }
    }
}
