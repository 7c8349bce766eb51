/*
 * Exposes a snackbar host state to composables.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal val LocalAmaliaSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState?> =
    compositionLocalOf { SnackbarHostState() }
