package nl.pellatix.edition.ui.components.snackbar

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * ViewData wrapper for a snackbar that can be shown to the user. This class describes the Snackbar with a [message]
 * and an optional [actionText].
 * The [withHapticFeedback] tells whether the device should vibrate when the snackbar is added.
 */
data class SnackBarViewData(
    val message: ViewDataString,
    val actionText: ViewDataString? = null,
    val withHapticFeedback: Boolean = false,
) {
}
