package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Applies a skeleton Shimmer effect over the content.
 *
 * @param shape Shape used to clip Shimmer and retrieve the bounds of the animation.
 * @param color Base color of the skeleton behind the Shimmer.
 * @param highlightColor Color used for the tone of the animation.
 * @param visible Set to true to show or false to hide.
 * @param decorate Custom modifiers to apply on top of the default shimmer one to be composed on top.
 */
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    color: Color,
    highlightColor: Color,
    visible: Boolean,
    decorate: (Modifier.() -> Modifier?)? = null
): Modifier {
    // When hidden, the receiver is returned untouched, so decorate is never called and the content
    // keeps its semantics. When shown, clearAndSetSemantics drops the content's semantics so
    // accessibility services skip the placeholder.
    return if (!visible) this else this.placeholder(
        visible = visible,
        color = color,
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor),
    )
        .let {
            // A null result from decorate falls back to the plain placeholder modifier.
            decorate?.invoke(it) ?: it
        }
        .clearAndSetSemantics { }
}
