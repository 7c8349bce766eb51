/*
 * Function object that forwards the toolbar's navigation click to
 * SectionsViewModel.onToolbarNavigationClick.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel

internal class SectionsToolbarNavigationAction(
    private val viewModel: SectionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onToolbarNavigationClick()
    }
}
