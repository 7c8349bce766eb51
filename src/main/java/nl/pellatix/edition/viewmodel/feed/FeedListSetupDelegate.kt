/*
 * Loads a list-style feed for an arbitrary caller-supplied path, with headers shown and the
 * tracking name "sections".
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase

internal class FeedListSetupDelegate(private val getFeedListUseCase: GetFeedListUseCase, private val path: String) :
    FeedSetupDelegate {
    override fun shouldHideHeaders(): Boolean {
        return false
    }

    override fun provideTrackingName(): String = "sections"

    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedListUseCase(path = providePath(), startPosition = startPosition)

    /**
     * Example: path "/news/" gives "list/v3/news", because `addPathSegment` drops the duplicate
     * slash and the trailing slash.
     */
    private fun providePath() = addPathSegment(path = "list/v3/", newSegment = path)
}
