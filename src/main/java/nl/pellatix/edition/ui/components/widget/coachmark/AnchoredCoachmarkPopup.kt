/*
 * Shows a Coachmark inside a Popup placed next to an anchor rectangle, with the popup's alignment
 * and pixel offset chosen from the side the notch is on. After layout, the coachmark's own
 * coordinates are stored in remembered state. Because the Box content reads that state, the next
 * composition recomputes the notch offset from the coachmark's real window bounds instead of the
 * empty rectangle used before the first layout.
 */
package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

@Composable
fun AnchoredCoachmarkPopup(
    coachmarkViewData: CoachmarkViewData,
    notchPositionAlignment: PositionAlignment,
    anchorBounds: Rect,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {}
) {
    // Null until the coachmark is first laid out, then replaced on every global positioning
    // callback from the modifier below.
    val coachmarkBounds = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    Box(modifier = modifier) {
        // Before the first layout this is a zero rectangle, so the first notch offset is computed
        // with a tooltip center of 0,0.
        val tooltipBounds = coachmarkBounds.value?.boundsInWindow() ?: Rect(0f, 0f, 0f, 0f)
        Popup(
            alignment = getPopupAlignment(notchPositionAlignment),
            offset = getPopupOffsetRelative(notchPositionAlignment, anchorBounds)
        ) {
            Coachmark(
                modifier = Modifier.onGloballyPositioned {
                    coachmarkBounds.value = it
                },
                coachmarkViewData = coachmarkViewData,
                position = CoachmarkNotchPosition(
                    positionAlignment = notchPositionAlignment,
                    offset = calculateAdjustedCenter(
                        notchPositionAlignment = notchPositionAlignment,
                        anchorBounds = anchorBounds,
                        tooltipBounds = tooltipBounds,
                        screenWidth = screenWidth,
                        screenHeight = screenHeight,
                    )
                ),
                onCloseClick = onCloseClick
            )
        }
    }
}

/**
 * Centers the popup on the anchor along one axis and shifts it by the anchor's full size along the
 * other. Example: left 10, top 20, right 110, bottom 60 gives width 100, height 40 and a center of
 * (60, 40). Bottom yields (60, -40), Top (60, 40), Left (100, 40) and Right (-100, 40).
 */
fun getPopupOffsetRelative(
    alignment: PositionAlignment,
    rect: Rect,
): IntOffset {
    val rectWidth = (rect.right - rect.left).toInt()
    val rectHeight = (rect.bottom - rect.top).toInt()
    // Half the size is an integer division (101 / 2 = 50) that is added to the float edge and then
    // truncated.
    val centerX = (rect.left + rectWidth / 2).toInt()
    val centerY = (rect.top + rectHeight / 2).toInt()

    return when (alignment) {
        PositionAlignment.Bottom -> IntOffset(centerX, -rectHeight)
        PositionAlignment.Top -> IntOffset(centerX, rectHeight)
        PositionAlignment.Left -> IntOffset(rectWidth, centerY)
        PositionAlignment.Right -> IntOffset(-rectWidth, centerY)
    }
}
