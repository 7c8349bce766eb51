package nl.pellatix.edition.component.web.endofyear

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Screen states: loading, an error with its requested url, or success with the url to show.
 */
sealed class ViewState {
    data object Loading : ViewState()
    data class Error(val errorViewData: ErrorViewData, val requestedUrl: String) :
        ViewState()

    data class Success(val url: String) : ViewState()
}
