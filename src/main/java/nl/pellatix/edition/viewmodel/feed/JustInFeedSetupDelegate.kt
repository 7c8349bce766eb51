package nl.pellatix.edition.viewmodel.feed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.feed.domain.model.FeedItem
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.navigation.FeedType

/**
 * Just In feed: a list feed whose title and tracking name come from FeedType.JustIn.
 */
internal class JustInFeedSetupDelegate(private val getFeedListUseCase: GetFeedListUseCase) : FeedSetupDelegate {
    override fun provideTitleRes(): Int = FeedType.JustIn.titleResourceId

    override fun provideTrackingName(): String = FeedType.JustIn.trackingName

    override fun shouldHideHeaders(): Boolean {
        return false
    }

    override suspend fun getFeed(startPosition: Int?): Flow<PagingData<FeedItem>> =
        getFeedListUseCase(
            path = providePath(),
            startPosition = startPosition
        )
    /**
     * Plain concatenation, so FeedType.JustIn.path must not start with "/", or the result contains
     * "//".
     */
    private fun providePath() = "list/v3/${FeedType.JustIn.path}"
}
