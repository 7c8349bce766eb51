/*
 * Maps a FeedType to the delegate that knows how to load and present it. Fixed feeds (Today,
 * JustIn, Specials, Popular, TvGuide) are matched by equality. Custom FeedSection and FeedList
 * types are matched by type, and their own path is passed through. The injected use cases and
 * brand are shared by every delegate it creates. A new delegate is built on each call.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType
import javax.inject.Inject

class FeedSetupDelegateProvider @Inject constructor(
    private val getFeedListUseCase: GetFeedListUseCase,
    private val getFeedSectionUseCase: GetFeedSectionUseCase,
    private val brand: DpgBrand
) {
    /**
     * Branches are tried top to bottom and the first match wins, so the equality checks take
     * precedence over the later `is` checks.
     */
    operator fun invoke(feedType: FeedType): FeedSetupDelegate = when {
        feedType == FeedType.Today -> HomeFeedSetupDelegate(
            getFeedSectionUseCase = getFeedSectionUseCase,
        )
        feedType == FeedType.JustIn -> JustInFeedSetupDelegate(
            getFeedListUseCase = getFeedListUseCase,
            )
        feedType == FeedType.Specials -> SpecialsFeedSetupDelegate(
            getFeedSectionUseCase = getFeedSectionUseCase,
            )
        feedType == FeedType.Popular -> PopularFeedSetupDelegate(
            getFeedListUseCase = getFeedListUseCase,
        )
        feedType == FeedType.TvGuide -> TvGuideFeedSetupDelegate(
            getFeedSectionUseCase = getFeedSectionUseCase,
            brand = brand
        )
        feedType is FeedType.FeedSection -> FeedSectionSetupDelegate(
            getFeedSectionUseCase = getFeedSectionUseCase,
            path = feedType.path
        )
        // FeedList types go to the list use case, while the FeedSection type above uses the
        // section use case.
        feedType is FeedType.FeedList -> FeedListSetupDelegate(
            getFeedListUseCase = getFeedListUseCase,
            path = feedType.path
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
