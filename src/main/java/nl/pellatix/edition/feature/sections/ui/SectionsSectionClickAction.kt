/*
 * Function object that forwards a tapped section's SectionViewData to
 * SectionsViewModel.onSectionClick.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel
import nl.pellatix.edition.feature.sections.model.SectionViewData

internal class SectionsSectionClickAction(
    private val viewModel: SectionsViewModel,
) : (SectionViewData) -> Unit {
    override fun invoke(p1: SectionViewData) {
        viewModel.onSectionClick(p1)
    }
}
