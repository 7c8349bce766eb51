/*
 * Fetches one page of a feed by path through FeedRepository, returning either a FeedResponse or a
 * NetworkApiException.
 */
package nl.pellatix.edition.feed.domain

import javax.inject.Inject

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.feed.domain.model.FeedResponse
import nl.pellatix.edition.feed.repository.FeedRepository

class FeedUseCase @Inject constructor(
    private val repository: FeedRepository,
) {
    /**
     * startPosition starts at 0
     */
    suspend fun execute(
        path: String,
        startPosition: Int = 0,
        isList: Boolean,
    ): Result<FeedResponse, NetworkApiException> {
        // Arguments go positionally as path, isList, startPosition, an order that differs from
        // this method's own parameters.
        return repository.fetchFeed(
            path,
            isList,
            startPosition,
        )
    }
}
