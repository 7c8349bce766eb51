/*
 * Bridges a spacing provider into Compose by holding its spacing in state that its listener
 * updates, and pairs entering and exiting the destination with this composable's lifetime.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

/**
 * Observe changes in the spacing to be applied to the current destination.
 *
 * @suppress
 */
@Composable
public fun observeSpacingProvider(
    spacingProvider: MCDPGDestinationSpacingProvider,
): AmaliaDestinationSpacing {
    val spacing = remember(spacingProvider) { mutableStateOf(spacingProvider.spacing) }

    DisposableEffect(spacingProvider) {
        // The listener is set before onEnterDestination, so any update sent while entering reaches
        // the state.
        spacingProvider.updateListener = { spacing.value = it }
        spacingProvider.onEnterDestination()
        onDispose {
            spacingProvider.onExitDestination()
        }
    }

    // Reading value here makes listener updates recompose the caller.
    return spacing.value
}
