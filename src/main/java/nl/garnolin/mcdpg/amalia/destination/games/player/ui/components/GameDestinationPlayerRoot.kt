package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

// Snackbar content shown with the Amalia snackbar style.
internal val gameDestinationPlayerSnackbar: @Composable (SnackbarData) -> Unit = { snackBarData ->
    AmaliaSnackbar(snackBarData)
}
