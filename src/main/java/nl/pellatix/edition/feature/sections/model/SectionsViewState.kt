/*
 * Represents the sections screen as loading, as loaded sections, or as an error to display.
 */
package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class SectionsViewState {
    data object Loading : SectionsViewState()

    data class Success(
        val sections: SectionsViewData
    ) : SectionsViewState()

    data class Error(
        val errorViewData: ErrorViewData
    ) : SectionsViewState()
}
