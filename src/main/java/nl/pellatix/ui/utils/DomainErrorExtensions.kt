/*
 * Maps a domain error to the error view data shown to the user, choosing the illustration, message
 * and retry text.
 */
package nl.pellatix.ui.utils

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * A missing connection gets its own icon and message, and every other error shares the generic
 * ones. Only the generic branch passes the update and login flags, each true when the error is
 * UpdateRequired or LoginRequired.
 */
fun DomainError.toViewData() = if (this is GeneralDomainError.NoConnection) {
    ErrorViewData(
            illustration = R.drawable.error_no_connection_icon,
            message = ResourceString(R.string.Android_snackbar_error_noConnection),
            actionText = ResourceString(R.string.Android_snackbar_error_retryButton)
    )
} else {
    ErrorViewData(
            illustration = R.drawable.error_generic_icon,
            message = ResourceString(R.string.Android_snackbar_error_generic),
            actionText = ResourceString(R.string.Android_snackbar_error_retryButton),
            isUpdateRequired =this is GeneralDomainError.UpdateRequired,
            isLoginRequired =this is GeneralDomainError.LoginRequired
    )
}
