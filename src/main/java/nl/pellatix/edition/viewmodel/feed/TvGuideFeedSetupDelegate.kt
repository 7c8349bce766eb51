/*
 * Loads the TV guide feed through the section use case, with headers hidden. Its title and
 * tracking name come from FeedType.TvGuide. The path segment depends on the injected brand.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

internal class TvGuideFeedSetupDelegate(
    private val getFeedSectionUseCase: GetFeedSectionUseCase,
    private val brand: DpgBrand
) : FeedSetupDelegate {
    override fun provideTitleRes(): Int? = FeedType.TvGuide.titleResourceId

    override fun provideTrackingName(): String = FeedType.TvGuide.trackingName

    override fun shouldHideHeaders(): Boolean {
        return true
    }

    override suspend fun getFeed(startPosition: Int?): ResultOf<HomeFeedModel> =
        getFeedSectionUseCase(providePath(), startPosition)

    /**
     * Example: for DpgBrand.Humo this gives "feed/v3/humogo_tvgids". Any other brand gets
     * "feed/v3/" followed by FeedType.TvGuide.path.
     */
    private fun providePath() = "feed/v3/${getTvGuidePath(brand)}"
}
