/*
 * Decorates another FeedRepository so that every feed fetched through it also hands its
 * advertisement settings to AdvertisementConfigurationCache. Both fetch methods wrap the delegate
 * call in fetchCachingAdConfig, which pulls out the config maps and returns the result unchanged.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.data.datamodel.LiveFeed
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache

class AdCachingFeedRepositoryWrapper(
    val feedRepository: FeedRepository,
    private val adConfigCache: AdvertisementConfigurationCache
) : FeedRepository {

    private fun cacheAdvertisementConfiguration(liveFeed: LiveFeed) {
        // Non-map entries are skipped. A map without an advertisementConfig map still reaches
        // storeAll as null, always under the NAVIGATION page type.
        liveFeed.data.mapNotNull { it as? Map<*, *> }
            .map { data -> data["advertisementConfig"] as? Map<*, *> }
            .forEach { advertisementConfig: Map<*, *>? ->
                adConfigCache.storeAll(AdvertisementConfigurationCache.PageType.NAVIGATION, advertisementConfig)
            }
    }

    // Stores the advertisement configuration of a successfully fetched feed before returning the result
    private suspend fun fetchCachingAdConfig(fetch: suspend () -> RepositoryResult<LiveFeed?>): RepositoryResult<LiveFeed?> {
        return fetch().also { result ->
            val liveFeed = result.transform { it, _ -> it }
            if (liveFeed != null) {
                cacheAdvertisementConfiguration(liveFeed)
            }
        }
    }

    override suspend fun fetchLiveFeed(path: String): RepositoryResult<LiveFeed?> =
        fetchCachingAdConfig { feedRepository.fetchLiveFeed(path) }

    override suspend fun fetchLiveFeedForSection(sectionId: String, url: String): RepositoryResult<LiveFeed?> =
        fetchCachingAdConfig { feedRepository.fetchLiveFeedForSection(sectionId, url) }
}
