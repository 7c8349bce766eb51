/*
 * Use case that loads the list-style home feed by delegating to the injected FeedRepository.
 */
package nl.pellatix.edition.feed.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import javax.inject.Inject

class GetFeedListUseCase @Inject constructor(private val repository: FeedRepository) {
    /**
     * Forwards both arguments unchanged.
     */
    suspend operator fun invoke(path: String, startPosition: Int?): ResultOf<HomeFeedModel> {
        // Returns the repository result as is, so any failure wrapped in ResultOf reaches the
        // caller unchanged.
        return repository.fetchListFeed(path, startPosition)
    }
}
