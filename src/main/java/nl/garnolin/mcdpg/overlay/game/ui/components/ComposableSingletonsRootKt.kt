/*
 * Holds one composable lambda that renders snackbar data with AmaliaSnackbar, so every caller
 * reuses the same lambda instance.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbar

object ComposableSingletonsRootKt {
    internal val lambda_1: @Composable (SnackbarData) -> Unit = { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
