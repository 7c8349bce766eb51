/*
 * Function object that passes each review banner interaction straight to
 * SectionsViewModel.onReviewBannerInteraction.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel
import nl.pellatix.edition.review.OnReviewBannerInteraction

internal class SectionsReviewBannerAction(
    private val viewModel: SectionsViewModel,
) : (OnReviewBannerInteraction) -> Unit {
    override fun invoke(p1: OnReviewBannerInteraction) {
        viewModel.onReviewBannerInteraction(p1)
    }
}
