/*
 * Builds the whole featured-sections screen state from the domain list. An empty list gives Empty.
 * Any other list gives Success with a "discover" header, one row per item in input order, and an
 * in-app review banner added last when the review use case says a review should be asked for.
 */
package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.edition.feature.sections.model.FeaturedItemViewData
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.review.ReviewBannerViewDataMapper
import nl.pellatix.edition.review.domain.ShouldRequestInAppReviewUseCase
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import javax.inject.Inject

class FeaturedSectionsViewStateMapper @Inject constructor(
    private val sectionHeaderViewDataMapper: SectionHeaderViewDataMapper,
    private val featuredSectionItemViewDataMapper: FeaturedSectionItemViewDataMapper,
    private val shouldRequestInAppReviewUseCase: ShouldRequestInAppReviewUseCase,
    private val reviewBannerViewDataMapper: ReviewBannerViewDataMapper,
) {
    /**
     * The empty check runs first, so for no items neither the header mapper nor the review use
     * case is called. For example, three items with a review due give four rows, with the banner
     * last.
     */
    operator fun invoke(items: List<FeaturedSectionItem>): FeaturedSectionsViewState = when {
        items.isEmpty() -> FeaturedSectionsViewState.Empty
        else -> FeaturedSectionsViewState.Success(
            headerViewData = sectionHeaderViewDataMapper(titleRes = R.string.SectionList_header_discover),
            sections = plus(
                list = items.map(featuredSectionItemViewDataMapper::invoke),
                data = getReviewBannerViewData(),
            ),
        )
    }

    /**
     * Returns null when no review should be requested, and plus then leaves the list as it is.
     */
    private fun getReviewBannerViewData(): FeaturedItemViewData.InAppReview? =
        if (shouldRequestInAppReviewUseCase()) {
            FeaturedItemViewData.InAppReview(reviewBannerViewDataMapper())
        } else {
            null
        }

    // Appends the item only when there is one
    private fun plus(
        list: List<FeaturedItemViewData>,
        data: FeaturedItemViewData?,
    ): List<FeaturedItemViewData> =
        if (data != null) list + data else list
}
