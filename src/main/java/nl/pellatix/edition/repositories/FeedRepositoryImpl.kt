/*
 * Adapts two lower-level sources into LiveFeed results: path lookups use the live feed API, and
 * section lookups use the section repository.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.data.datamodel.LiveFeed
import nl.pellatix.domain.RepositoryResult
import javax.inject.Inject

class FeedRepositoryImpl @Inject constructor(
    private val liveFeedSectionRepository: LiveFeedSectionRepository,
    private val liveFeedApi: LiveFeedRepository
) : FeedRepository {

    override suspend fun fetchLiveFeed(path: String): RepositoryResult<LiveFeed?> {
        return liveFeedApi.getLiveFeed(path).mapResult {
            // A null feed becomes empty, while updatedAt is passed through unchanged.
            LiveFeed(it.feed.orEmpty(), it.updatedAt)
        }
    }

    override suspend fun fetchLiveFeedForSection(sectionId: String, url: String): RepositoryResult<LiveFeed?> {
        return liveFeedSectionRepository.getLiveFeedForSectionUrl(url).mapResult {
            // The section repository's value must be non-null, or the !! throws inside the
            // mapping. Section feeds have no update time, so it is null.
            LiveFeed(it!!, null)
        }
    }
}
