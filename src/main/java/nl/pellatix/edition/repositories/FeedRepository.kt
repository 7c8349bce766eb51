/*
 * Contract for fetching a live feed either by path or by a section's URL, each returning a
 * nullable LiveFeed.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.data.datamodel.LiveFeed
import nl.pellatix.domain.RepositoryResult

interface FeedRepository {
    suspend fun fetchLiveFeed(path: String): RepositoryResult<LiveFeed?>
    suspend fun fetchLiveFeedForSection(sectionId: String, url: String): RepositoryResult<LiveFeed?>
}
