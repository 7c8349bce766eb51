/*
 * Delegates building snackbar visuals for a Throwable to the common factory, and the launcher in
 * this package gets this wrapper from Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

internal class SnackbarVisualsFactory(private val visualsFactory: AmaliaSnackbarVisualsFactory) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return visualsFactory.createFrom(e)
    }
}
