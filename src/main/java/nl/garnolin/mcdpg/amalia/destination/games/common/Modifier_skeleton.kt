/*
 * Wraps the shared skeleton placeholder modifier with this theme's background and highlight
 * colors, so callers only choose the shape and whether the placeholder shows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
    modifier: Modifier = Modifier,
): Modifier = composed {
    val colors = LocalThemeData.current.skeleton.colors
    skeleton(
        shape = shape,
        color = colors.background,
        highlightColor = colors.highlight,
        visible = isVisible,
        decorate = {
            this.then(modifier)
        },
    )
}
