/*
 * Adapts the shared skeleton modifier to this overlay by taking its background and highlight
 * colors from the current game overlay theme. composed lets the modifier read
 * LocalGameOverlayTheme.current, which only works inside a composition.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * The default shape has square corners, and isVisible passes straight through.
 */
internal fun Modifier.skeleton(shape: Shape = RoundedCornerShape(0.dp), isVisible: Boolean): Modifier = composed {
    val skeletonColors = LocalGameOverlayTheme.current.colors.skeleton
    commonSkeleton(
        shape,
        skeletonColors.background,
        skeletonColors.highlight,
        isVisible
    )
}
