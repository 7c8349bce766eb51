package nl.pellatix.edition.feed.domain.usecase

import nl.pellatix.edition.feed.domain.FeedRepository
import javax.inject.Inject

class GetFeedSectionUseCase @Inject constructor(private val repository: FeedRepository) {
    /**
     * Forwards both arguments unchanged, nulls included.
     */
    suspend operator fun invoke(path: String?, startPosition: Int?): Any {
        return repository.fetchSectionFeed(path, startPosition)
    }
}
