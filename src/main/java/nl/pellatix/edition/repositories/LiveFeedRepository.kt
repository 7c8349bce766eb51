package nl.pellatix.edition.repositories

import nl.pellatix.domain.RepositoryResult

/**
 * The result pairs the feed with its update time, when known.
 */
interface LiveFeedRepository {
    /**
     * Get the live feed for the given path.
     * @param path The path to the live feed.
     * @return The feed.
     */
    suspend fun getLiveFeed(path: String): RepositoryResult<LiveFeedResponse>
}
