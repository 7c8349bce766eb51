/*
 * Adapts the shared skeleton modifier to the game overlay by supplying the overlay theme's
 * skeleton colors.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.skeleton.skeleton as amaliaSkeleton
import nl.garnolin.mcdpg.overlay.game.ui.theme.LocalGameOverlayTheme

// Applies the shared skeleton effect using the overlay theme's skeleton colors.
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean
): Modifier = composed {
    // Read inside composed because a CompositionLocal is only readable during composition.
    val skeletonColors = LocalGameOverlayTheme.current.colors.skeleton
    // Arguments are positional, so their order must match the shared skeleton's parameters.
    this.amaliaSkeleton(
        shape,
        skeletonColors.background,
        skeletonColors.highlight,
        isVisible
    )
}
