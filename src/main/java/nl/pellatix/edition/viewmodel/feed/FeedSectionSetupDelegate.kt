/*
 * Loads a section-style feed for a caller-supplied path, with headers hidden and the tracking name
 * "sections".
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase

internal class FeedSectionSetupDelegate(private val getFeedSectionUseCase: GetFeedSectionUseCase, private val path: String) :
    FeedSetupDelegate {
    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedSectionUseCase(providePath(), startPosition)

    override fun shouldHideHeaders(): Boolean {
        return true
    }

    override fun provideTrackingName(): String = "sections"

    /**
     * Example: path "sport" gives "feed/v3/sport", with surrounding slashes trimmed from the
     * segment.
     */
    private fun providePath() = addPathSegment(path = "feed/v3/", newSegment = path)
}
