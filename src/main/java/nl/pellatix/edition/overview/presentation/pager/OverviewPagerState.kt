/*
 * Pager screen state: Loading, Success holding the pager view data, or Error holding the error
 * view data to show.
 */
package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class OverviewPagerState {
    data object Loading : OverviewPagerState()
    data class Success(val viewData: OverviewPagerViewData) : OverviewPagerState()
    data class Error(val errorViewData: ErrorViewData) : OverviewPagerState()
}
