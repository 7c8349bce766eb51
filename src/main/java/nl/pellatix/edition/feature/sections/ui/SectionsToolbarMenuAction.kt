/*
 * Function object that calls SectionsViewModel.onToolbarMenuClick when invoked.
 */
package nl.pellatix.edition.feature.sections.ui

import nl.pellatix.edition.feature.sections.SectionsViewModel

internal class SectionsToolbarMenuAction(
    private val viewModel: SectionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onToolbarMenuClick()
    }
}
