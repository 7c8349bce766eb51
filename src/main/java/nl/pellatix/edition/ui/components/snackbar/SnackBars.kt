package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * Shows [snackbarViewData] in [state] for [duration]; a tap on its action text calls [onClick].
 * A new view data value shows a new snackbar.
 */
@Composable
fun SnackBarWithActionButton(
    snackbarViewData: SnackBarViewData,
    state: SnackbarHostState,
    duration: SnackbarDuration = SnackbarDuration.Short,
    onClick: () -> Unit = {},
) {
    val currentOnClick = rememberUpdatedState(onClick)
    ShowSnackBar(snackbarViewData, state, duration) { result ->
        if (result == SnackbarResult.ActionPerformed) currentOnClick.value()
    }
    BrandedSnackBarHost(state)
}

/**
 * Shows [viewData] in [snackbarHostState] for the short duration; when the snackbar goes away
 * (by itself, by a swipe or by its action) [onDismissed] gets the result.
 */
@Composable
fun SnackBarWithOnAutomaticDismissAction(
    viewData: SnackBarViewData,
    snackbarHostState: SnackbarHostState,
    onDismissed: (SnackbarResult) -> Unit,
) {
    val currentOnDismissed = rememberUpdatedState(onDismissed)
    ShowSnackBar(viewData, snackbarHostState, SnackbarDuration.Short) { result ->
        currentOnDismissed.value(result)
    }
    BrandedSnackBarHost(snackbarHostState)
}

@Composable
private fun ShowSnackBar(
    viewData: SnackBarViewData,
    state: SnackbarHostState,
    duration: SnackbarDuration,
    onResult: (SnackbarResult) -> Unit,
) {
    val resources = resources()
    val hapticFeedback = LocalHapticFeedback.current
    LaunchedEffect(viewData) {
        if (viewData.withHapticFeedback) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        val result = state.showSnackbar(
            message = viewData.message(resources),
            actionLabel = viewData.actionText?.invoke(resources),
            duration = duration,
        )
        onResult(result)
    }
}

/**
 * The snackbar host in the app's snackbar style (SnackBarStyle): neutral container, the message
 * in the snackbar text style and the action in its bold variant.
 */
@Composable
fun BrandedSnackBarHost(state: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState = state, modifier = modifier) { data ->
        val actionLabel = data.visuals.actionLabel
        Snackbar(
            modifier = Modifier.padding(Spacing.x200),
            containerColor = snackBarContainerColor(),
            action = actionLabel?.let {
                {
                    TextButton(onClick = { data.performAction() }) {
                        Text(text = it, style = getSnackBarActionButtonStyle())
                    }
                }
            },
        ) {
            Text(text = data.visuals.message, style = getSnackBarTextStyle())
        }
    }
}
