/*
 * Adapts SectionsViewModel.onFeaturedSectionClick to a three-argument function type, so UI code
 * can take a plain lambda instead of the view model.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel
import nl.pellatix.edition.feature.sections.model.FeaturedItem

internal class SectionsFeaturedClickAction(
    private val viewModel: SectionsViewModel,
) : (FeaturedItem, String, String) -> Unit {
    /**
     * The item and both strings go to the view model in the order received.
     */
    override fun invoke(p1: FeaturedItem, p2: String, p3: String) {
        viewModel.onFeaturedSectionClick(p1, p2, p3)
    }
}
