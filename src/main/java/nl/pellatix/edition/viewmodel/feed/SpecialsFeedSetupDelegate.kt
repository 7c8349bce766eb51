/*
 * Loads the Specials feed through the section use case, with headers hidden. Its title, tracking
 * name and path come from FeedType.Specials.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

internal class SpecialsFeedSetupDelegate(
    private val getFeedSectionUseCase: GetFeedSectionUseCase
) : FeedSetupDelegate {
    override fun provideTitleRes(): Int? = FeedType.Specials.titleResourceId

    override fun provideTrackingName(): String = FeedType.Specials.trackingName

    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedSectionUseCase(providePath(), startPosition)

    override fun shouldHideHeaders(): Boolean {
        return true
    }

    /**
     * Interpolated directly, so the segment's own slashes stay in the path.
     */
    private fun providePath() = "feed/v3/${FeedType.Specials.path}"
}
