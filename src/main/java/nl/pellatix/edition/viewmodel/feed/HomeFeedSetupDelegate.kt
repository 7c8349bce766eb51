/*
 * Loads the Today feed from the section endpoint root, with headers shown. Its title and tracking
 * name come from FeedType.Today.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

internal class HomeFeedSetupDelegate(
    private val getFeedSectionUseCase: GetFeedSectionUseCase
) : FeedSetupDelegate {

    override fun provideTitleRes(): Int? = FeedType.Today.titleResourceId

    override fun provideTrackingName(): String = FeedType.Today.trackingName

    override fun shouldHideHeaders(): Boolean {
        return false
    }

    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedSectionUseCase(providePath(), startPosition)

    /**
     * This is the bare prefix with its trailing slash and no segment, unlike the other section
     * feeds.
     */
    private fun providePath() = "feed/v3/"
}
