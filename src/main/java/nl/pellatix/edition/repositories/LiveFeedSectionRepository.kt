/*
 * Contract for loading live feed items for a section URL.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.domain.RepositoryResult

interface LiveFeedSectionRepository {
    suspend fun getLiveFeedForSectionUrl(url: String): RepositoryResult<List<Any>?>
}
