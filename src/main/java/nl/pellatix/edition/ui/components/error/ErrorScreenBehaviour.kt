package nl.pellatix.edition.ui.components.error

/**
 * What ErrorScreen shows: Full the illustration on the background plus the error snackbar, Image
 * only the illustration, Snackbar only the snackbar over the content behind it.
 */
enum class ErrorScreenBehaviour {
    Full,
    Image,
    Snackbar,
}
