/*
 * Shows an error snackbar and waits for it to be dismissed or for its action to be tapped, then
 * sends a tap to the callback for the action type. It runs again whenever the host state, visuals
 * or retry callback changes, and always ends by calling onConsumed.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    LaunchedEffect(snackbarHostState, visuals, onRetry) {
        val result = snackbarHostState?.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration
        )
        if (result == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry.invoke()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack.invoke()
                AmaliaSnackbarVisuals.ActionType.Confirm -> Unit
            }
        }
        // This runs even when no action was tapped, and also when no host state is provided,
        // because a null host gives a null result.
        onConsumed.invoke()
    }
}
