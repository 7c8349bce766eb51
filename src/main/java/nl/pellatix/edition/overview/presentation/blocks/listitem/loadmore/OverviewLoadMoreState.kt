/*
 * States that a load-more request for archive items passes through.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class OverviewLoadMoreState {
    data object Idle : OverviewLoadMoreState()
    data object Loading : OverviewLoadMoreState()
    /**
     * Holds the updated list item that replaces the old one.
     */
    data class Success(val viewData: OverviewListItemViewData) : OverviewLoadMoreState()
    data class Error(val error: ErrorViewData) : OverviewLoadMoreState()
}
