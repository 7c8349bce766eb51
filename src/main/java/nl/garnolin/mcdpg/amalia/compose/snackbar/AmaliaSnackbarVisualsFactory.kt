/*
 * Maps a Throwable to the visuals for an error snackbar with a retry action.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // Only a throwable equal to NetworkError gets the no-internet text. Any other one falls
        // back to the generic error.
        return if (e == AmaliaNetworkException.NetworkError) {
            NoInternetSnackbarVisuals(stringProvider)
        } else {
            GenericErrorSnackbarVisuals(stringProvider)
        }
    }
}
