/*
 * Loads the JustIn feed through the list use case, with headers shown. Its title, tracking name
 * and path segment all come from FeedType.JustIn.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.navigation.FeedType

internal class JustInFeedSetupDelegate(private val getFeedListUseCase: GetFeedListUseCase) : FeedSetupDelegate {
    override fun provideTitleRes(): Int? = FeedType.JustIn.titleResourceId

    override fun provideTrackingName(): String = FeedType.JustIn.trackingName

    override fun shouldHideHeaders(): Boolean {
        return false
    }

    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedListUseCase(
            path = providePath(),
            startPosition = startPosition
        )
    /**
     * This is plain string interpolation rather than `addPathSegment`, so any slashes in
     * `FeedType.JustIn.path` are kept as they are.
     */
    private fun providePath() = "list/v3/${FeedType.JustIn.path}"
}
