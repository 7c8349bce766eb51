package nl.pellatix.edition.viewmodel.feed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.feed.domain.model.FeedItem
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

/**
 * Specials feed: a section feed that hides headers.
 */
internal class SpecialsFeedSetupDelegate(
    private val getFeedSectionUseCase: GetFeedSectionUseCase
) : FeedSetupDelegate {
    override fun provideTitleRes(): Int = FeedType.Specials.titleResourceId

    override fun provideTrackingName(): String = FeedType.Specials.trackingName

    override suspend fun getFeed(startPosition: Int?): Flow<PagingData<FeedItem>> =
        getFeedSectionUseCase(providePath(), startPosition)

    override fun shouldHideHeaders(): Boolean {
        return true
    }

    /**
     * Plain concatenation, so FeedType.Specials.path must not start with "/", or the result
     * contains "//".
     */
    private fun providePath() = "feed/v3/${FeedType.Specials.path}"
}
