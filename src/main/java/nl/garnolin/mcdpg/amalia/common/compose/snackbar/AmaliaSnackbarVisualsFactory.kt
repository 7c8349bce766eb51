/*
 * Maps a caught error to snackbar content: only the exact NetworkError object selects the
 * no-internet message, and every other throwable falls back to the generic retry message.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when (e) {
            AmaliaNetworkException.NetworkError -> NoInternetSnackbarVisuals(stringProvider)
            else -> GenericRetryErrorSnackbarVisuals(stringProvider)
        }
    }
}
