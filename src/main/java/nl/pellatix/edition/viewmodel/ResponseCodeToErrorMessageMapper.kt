/*
 * Maps an HTTP response code to the string resource id of a loader error message.
 */
package nl.pellatix.edition.viewmodel

import be.pellatix.android.news.mobilevk.R

object ResponseCodeToErrorMessageMapper {
    fun mapErrorCode(responseCode: Int): Int {
        return when (responseCode) {
            400 -> R.string.Loader_error_invalidRequest
            // Both 401 and 403 map to the not-authenticated message; any unlisted code, such as
            // 500, falls to unknown error.
            401, 403 -> R.string.Loader_error_notAuthenticated
            402 -> R.string.Loader_error_paymentRequired
            404 -> R.string.Loader_error_notFound
            else -> R.string.Loader_error_unknownError
        }
    }
}
