/*
 * Models the overview screen's state as one of three cases: loaded data; loading, with a flag for
 * whether a pull-to-refresh started it; or an error that carries the last Success, if there is
 * one, alongside the error data.
 */
package nl.pellatix.edition.overview.presentation.screen

import nl.pellatix.edition.overview.presentation.model.OverviewViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class OverviewViewState {

    data class Success(
        val viewData: OverviewViewData,
    ) : OverviewViewState()

    data class Loading(
        val isPullToRefresh: Boolean = false,
    ) : OverviewViewState()

    data class Error(
        val errorViewData: ErrorViewData,
        val lastValidState: Success?,
    ) : OverviewViewState()
}
