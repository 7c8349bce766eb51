/*
 * Adds a skeleton placeholder modifier that takes its background and highlight colors from the
 * current player theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean
) = composed {
    // Reading a composition local needs a composition, which is why this runs inside composed, and
    // a theme must be provided above it, as GameDestinationPlayerTheme does.
    val theme = LocalGameDestinationPlayerTheme.current
    // Delegates to the shared skeleton modifier with the player theme's colors
    skeleton(
        shape,
        theme.colors.skeleton.background,
        theme.colors.skeleton.highlight,
        isVisible
    )
}
