package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * A composable that launches the error snackbar when visuals are present
 *
 * @param visuals snackbar visual properties containing the error message
 * @param onBack action to be run when the abort action of the snackbar is performed
 * @param onRetry action to be run when the retry action of the snackbar is performed
 */
@Composable
public fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    // With no visuals, nothing is launched and no snackbar is shown.
    if (visuals == null) return

    val state = LocalAmaliaSnackbarHostState.current

    // The effect restarts, showing the snackbar again, when state, visuals or onRetry change.
    // onBack is not a key, so changing only onBack keeps the running effect.
    LaunchedEffect(state, visuals, onRetry) {
        val result = state.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration
        )
        // A dismissal or timeout runs neither callback.
        if (result == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> {}
            }
        }
    }
}
