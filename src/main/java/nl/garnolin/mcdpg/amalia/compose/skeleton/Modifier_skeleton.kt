/*
 * Wraps the Accompanist placeholder modifier so a composable can show a shimmering loading
 * skeleton in a given shape and colors.
 */
package nl.garnolin.mcdpg.amalia.compose.skeleton

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * When isVisible is false, no placeholder is drawn and the content shows normally.
 */
fun Modifier.skeleton(
    shape: Shape,
    backgroundColor: Color,
    highlightColor: Color,
    isVisible: Boolean
): Modifier {
    // While shown, the shimmer moves highlightColor across backgroundColor.
    return this.placeholder(
            visible = isVisible,
            color = backgroundColor,
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = highlightColor
            ),
        )
}
