package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.toDp

/**
 * Get an Alignment based on the specified [notchPositionAlignment].
 *
 * This function returns an Alignment based on the provided [notchPositionAlignment].
 * The [notchPositionAlignment] is one of the enums [PositionAlignment.Top], [PositionAlignment.Bottom],
 * [PositionAlignment.Left], or [PositionAlignment.Right].
 *
 * @param notchPositionAlignment An enum representing the position alignment.
 * @return An Alignment object based on the specified [notchPositionAlignment].
 */
fun getPopupAlignment(notchPositionAlignment: PositionAlignment): Alignment {
    // The notch side picks the popup's anchor point on the parent, centered along that edge.
    return when (notchPositionAlignment) {
        PositionAlignment.Top -> Alignment.TopCenter
        PositionAlignment.Bottom -> Alignment.BottomCenter
        PositionAlignment.Left -> Alignment.CenterStart
        PositionAlignment.Right -> Alignment.CenterEnd
    }
}

/**
 * Calculate the adjusted notch center position based on the specified notch alignment.
 *
 * The sum of the anchor and tooltip centers along the alignment axis, minus the screen size on that
 * axis, is returned; results below zero are adjusted to 0.
 *
 * @param notchPositionAlignment The alignment of the notch.
 * @param anchorBounds The bounds of the anchor to be used for positioning the notch (as a Rect object).
 * @param tooltipBounds The bounds of the coachmark where the notch is located (as a Rect object).
 * @param screenWidth The current width of the screen.
 * @param screenHeight The current height of the screen.
 * @return The adjusted position of the notch center based on the alignment.
 */
fun calculateAdjustedCenter(
    notchPositionAlignment: PositionAlignment,
    anchorBounds: Rect,
    tooltipBounds: Rect,
    screenWidth: Dp,
    screenHeight: Dp,
): Dp {
    // The bounds are window pixels, while the screen sizes are dp. For example, if the summed
    // centers come to 500.dp and the screen is 400.dp wide, the result is 100.dp. Any sum within
    // the screen size gives 0.dp.
    return when (notchPositionAlignment) {
        PositionAlignment.Left, PositionAlignment.Right -> {
            // A Left or Right notch sits on a vertical edge, so only y centers matter.
            val targetVerticalCenter = (anchorBounds.center.y + tooltipBounds.center.y).toDp().dp
            (targetVerticalCenter - screenHeight).coerceAtLeast(0.dp)
        }

        PositionAlignment.Top, PositionAlignment.Bottom -> {
            val targetHorizontalCenter = (anchorBounds.center.x + tooltipBounds.center.x).toDp().dp
            (targetHorizontalCenter - screenWidth).coerceAtLeast(0.dp)
        }
    }
}
