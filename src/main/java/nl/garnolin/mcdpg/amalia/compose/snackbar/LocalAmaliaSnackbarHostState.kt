/*
 * Gives a default SnackbarHostState when no provider supplies one.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

internal val LocalAmaliaSnackbarHostState =
    compositionLocalOf {
        SnackbarHostState()
    }
