package nl.pellatix.ui.utils

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Only NoConnection gets its own icon and message. Every other error shares the generic view.
 */
fun DomainError.toViewData() = if (this is GeneralDomainError.NoConnection) {
    ErrorViewData(
            icon = R.drawable.error_no_connection_icon,
            message = ResourceString(R.string.Android_snackbar_error_noConnection),
            buttonText = ResourceString(R.string.Android_snackbar_error_retryButton)
    )
} else {
    ErrorViewData(
            icon = R.drawable.error_generic_icon,
            message = ResourceString(R.string.Android_snackbar_error_generic),
            buttonText = ResourceString(R.string.Android_snackbar_error_retryButton),
            buttonVisible =this is GeneralDomainError.UpdateRequired,
            buttonLoginVisible =this is GeneralDomainError.LoginRequired
    )
}
