/*
 * Overrides the base timeline decoration with 74 dp images and rectangular time points; it is
 * open, so it can be subclassed further.
 */
package nl.pellatix.ui.compose

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.ui.compose.decoration.BaseTimelineDecoration

internal open class BrandedTimelineDecoration : BaseTimelineDecoration() {
    override val imageSize: Dp = 74.dp
    override val timePointShape: Shape = RectangleShape
}
