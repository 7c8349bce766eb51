package nl.pellatix.edition.viewmodel.feed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.feed.domain.model.FeedItem
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase

/**
 * Generic section feed under "feed/v3/". It has no title resource, shares the "sections" tracking
 * name and hides headers.
 */
internal class FeedSectionSetupDelegate(private val getFeedSectionUseCase: GetFeedSectionUseCase, private val path: String) :
    FeedSetupDelegate {
    override suspend fun getFeed(startPosition: Int?): Flow<PagingData<FeedItem>> =
        getFeedSectionUseCase(providePath(), startPosition)

    override fun shouldHideHeaders(): Boolean {
        return true
    }

    override fun provideTrackingName(): String = "sections"

    /**
     * For example, path "sport" gives "feed/v3/sport".
     */
    private fun providePath() = addPathSegment(path = "feed/v3/", newSegment = path)
}
