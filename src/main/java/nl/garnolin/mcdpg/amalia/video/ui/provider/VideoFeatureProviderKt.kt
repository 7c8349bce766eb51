/*
 * Passes a set of arbitrary feature objects down the composition tree, and readers outside a
 * provider get an empty set.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalVideoFeatures = staticCompositionLocalOf<Set<Any>> { emptySet() }

@Composable
internal fun VideoFeatureProvider(featureProvider: () -> Set<Any>, content: @Composable () -> Unit) {
    // The feature lambda runs again whenever this function recomposes.
    CompositionLocalProvider(LocalVideoFeatures provides featureProvider()) {
        content()
    }
}
