package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable

/**
 * The first child sets the box height; every later child gets that height as its max, e.g. a 120px
 * first child caps a second that wants 200px at 120px.
 */
fun firstChildMaxHeightPolicy(): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = ArrayList<Placeable>(measurables.size)

    var maxHeight = 0
    var firstChild = true

    // Measure the children. First child is measured with constraints provided by the
    // parent. All the others - with the max height limit derived from the first one
    measurables.forEach { child ->
        val childMaxHeight = maxHeight
        val placeable = if (firstChild) {
            val p = child.measure(constraints)
            maxHeight = p.height
            firstChild = false
            p
        } else {
            child.measure(constraints.copy(maxHeight = childMaxHeight))
        }
        placeables.add(placeable)
    }

    // Width is always the parent's max width; with no children the height stays 0.
    layout(constraints.maxWidth, maxHeight) {
        // Placing to start-top corner.
        placeables.forEach {
            // Children overlap at the start-top corner, later ones drawn over earlier ones.
            it.placeRelative(0, 0)
        }
    }
}

@Composable
fun CustomBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = firstChildMaxHeightPolicy(),
    )
}
