/*
 * Sizes the layout by its second child, forces the first child to exactly that size, and stacks
 * both at the origin.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object ImageBackgroundMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measured first with the incoming constraints because its size sets the image's size;
        // fewer than two children throws here.
        val contentPlaceable = checkNotNull(measurables.getOrNull(1)?.measure(constraints)) {
            "Missing content composable"
        }
        val width = contentPlaceable.width
        val height = contentPlaceable.height
        val imageMeasurable = measurables.getOrNull(0)
        // Content measuring 200x80 yields an image of exactly 200x80.
        val backgroundPlaceable = checkNotNull(imageMeasurable?.measure(Constraints.fixed(width, height))) {
            "Missing image composable"
        }
        return layout(width, height) {
            // Placed first, so it draws behind the content.
            backgroundPlaceable.placeRelative(0, 0)
            contentPlaceable.placeRelative(0, 0)
        }
    }
}
