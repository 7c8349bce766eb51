package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * A composable that lays out an [image] composable behind the actual [content] composable.
 * The [content] composable is the main composable that represents the actual layout that we are rendering.
 * The [image] composable is going to act as a background image such that it completely fills the width and height of the [content].
 *
 * The [image] composable is measured with tight width and tight height constraints according to the size of the [content] composable.
 * That means that the size of the layout governs the size of the image, not the other way round.
 * The [image] will thus fill completely the available space.
 *
 * This means that it is critically important that the [image] composable is the **first** composable (since it will be placed first, i.e. behind).
 * The order of the measurables is important for measurement and layout! This can also be seen in the [ImageBackgroundMeasurePolicy] where the
 * content is taken from the second position in the list and measured first, and the image is taken from the first position and measured afterwards.
 *
 * @param modifier The [Modifier] to apply to this layout.
 * @param image The background image composable to draw behind the [content].
 * @param content The main content of the layout.
 */
@Composable
fun ImageBackground(modifier: Modifier = Modifier, image: @Composable () -> Unit, content: @Composable () -> Unit) {
    // Each lambda must emit exactly one layout node. The policy reads only positions 0 and 1, so
    // any further nodes are never measured or placed. If the image emits nothing, the content
    // moves to position 0, and measuring fails with "Missing content composable".
    Layout(
        modifier = modifier,
        content = {
            image()
            content()
        },
        measurePolicy = ImageBackgroundMeasurePolicy
    )
}
