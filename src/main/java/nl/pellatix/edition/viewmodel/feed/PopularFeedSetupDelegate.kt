package nl.pellatix.edition.viewmodel.feed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.feed.domain.model.FeedItem
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.navigation.FeedType

/**
 * Popular feed: a list feed whose title and tracking name come from FeedType.Popular.
 */
internal class PopularFeedSetupDelegate(private val getFeedListUseCase: GetFeedListUseCase) : FeedSetupDelegate {
    override fun provideTitleRes(): Int = FeedType.Popular.titleResourceId

    override fun provideTrackingName(): String = FeedType.Popular.trackingName

    override suspend fun getFeed(startPosition: Int?): Flow<PagingData<FeedItem>> =
        getFeedListUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    /**
     * Plain concatenation, so FeedType.Popular.path must not start with "/", or the result
     * contains "//".
     */
    private fun providePath() = "list/v3/${FeedType.Popular.path}"

    override fun shouldHideHeaders(): Boolean {
        return false
    }
}
