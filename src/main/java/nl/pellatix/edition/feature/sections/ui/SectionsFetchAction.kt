/*
 * Function object that asks SectionsViewModel to fetch the sections list when invoked.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel

internal class SectionsFetchAction(
    private val viewModel: SectionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchSectionsList()
    }
}
