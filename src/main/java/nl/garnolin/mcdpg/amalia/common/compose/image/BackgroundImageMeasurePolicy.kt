/*
 * Measures the last child first and takes its height as the layout's height, then measures every
 * earlier child forced to exactly that height and stacks all of them at the top-left corner.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object BackgroundImageMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val measurables = measurables.toMutableList()
        val driverMeasurable = measurables.removeLastOrNull() ?: throw IllegalStateException("No height driver found")
        val driverPlaceable = driverMeasurable.measure(constraints)
        val height = driverPlaceable.height
        // A 120 px driver gives the other children min and max height 120, while their width
        // limits pass through unchanged.
        val fixedConstraints = constraints.copy(minHeight = height, maxHeight = height)
        val placeables = measurables.map { it.measure(fixedConstraints) }
        return layout(constraints.maxWidth, height) {
            placeables.forEach { it.place(0, 0) }
            // Placed after the others so it draws above them.
            driverPlaceable.place(0, 0)
        }
    }
}
