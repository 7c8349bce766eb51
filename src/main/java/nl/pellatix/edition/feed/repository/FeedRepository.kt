/*
 * Contract for loading one feed page from a path, as list or section, from a start position.
 */
package nl.pellatix.edition.feed.repository

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.feed.domain.model.FeedResponse

interface FeedRepository {
    suspend fun fetchFeed(path: String, isList: Boolean, startPosition: Int): Result<FeedResponse, NetworkApiException>

}
