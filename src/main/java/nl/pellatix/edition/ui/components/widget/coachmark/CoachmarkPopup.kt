package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Offsets the popup by the anchor's height (vertical alignments) or width (horizontal alignments).
 */
fun getPopupOffset(alignment: PositionAlignment, coordinates: LayoutCoordinates?): IntOffset {
    // A null anchor, before the first layout pass, gives a zero offset. For example, a 48 px tall
    // anchor yields (0, 48) for Top and (0, -48) for Bottom.
    return when (alignment) {
        PositionAlignment.Top -> IntOffset(0, coordinates?.size?.height ?: 0)
        PositionAlignment.Bottom -> IntOffset(0, -(coordinates?.size?.height ?: 0))
        PositionAlignment.Left -> IntOffset(coordinates?.size?.width ?: 0, 0)
        PositionAlignment.Right -> IntOffset(-(coordinates?.size?.width ?: 0), 0)
    }
}

/**
 * Composable that displays a coachmark as a popup that anchors to a specific position on the screen.
 * The popup appears near the provided content (anchor) and can be dismissed when tapping outside.
 *
 * @param modifier The [Modifier] to be applied to the coachmark for styling.
 * @param coachmarkViewData The data representing the view of the coachmark.
 * @param notchPositionAlignment The alignment of the notch relative to the coachmark.
 * @param onCloseClick A lambda function to be invoked when the coachmark is closed or dismissed.
 * @param width The [Dp] value representing the width of the box holding the anchor content.
 * @param height The [Dp] value representing the height of the box holding the anchor content.
 * @param content The [Composable] to display as the anchor point for the coachmark popup.
 */
@Composable
fun CoachmarkPopup(
    modifier: Modifier = Modifier,
    coachmarkViewData: CoachmarkViewData,
    notchPositionAlignment: PositionAlignment,
    onCloseClick: () -> Unit = { },
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    content: @Composable () -> Unit
) {
    // Stays null until the anchor is first laid out. Each new value recomposes, which refreshes
    // the popup offset and anchorRect.
    val anchorState: MutableState<LayoutCoordinates?> = remember { mutableStateOf(null) }
    // Set only once the popup content is laid out, so the first frame has no tooltip bounds.
    val tooltipState: MutableState<LayoutCoordinates?> = remember { mutableStateOf(null) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    Box(
        Modifier
            .width(width)
            .height(height)
    ) {
        // The inner Box reports the bounds of the content itself, not the outer box sized by width
        // and height.
        Box(Modifier.onGloballyPositioned { coordinates ->
            anchorState.value = coordinates
        }) {
            content()
        }

        // Before layout, both rects fall back to all-zero bounds. The notch offset is recomputed
        // when the position callbacks set state.
        val anchorRect = anchorState.value?.boundsInWindow() ?: Rect(0f, 0f, 0f, 0f)
        val tooltipRect = tooltipState.value?.boundsInWindow() ?: Rect(0f, 0f, 0f, 0f)

        // Tapping outside and the close action both end in onCloseClick.
        Popup(
            alignment = getPopupAlignment(notchPositionAlignment),
            offset = getPopupOffset(notchPositionAlignment, anchorState.value),
            onDismissRequest = onCloseClick,
            properties = PopupProperties(
                focusable = false,
                dismissOnClickOutside = true
            )
        ) {
            // The caller's modifier styles the coachmark, not the anchor.
            Coachmark(
                modifier = modifier.onGloballyPositioned { coordinates ->
                    tooltipState.value = coordinates
                },
                coachmarkViewData = coachmarkViewData,
                position = CoachmarkNotchPosition(
                    positionAlignment = notchPositionAlignment,
                    offset = calculateAdjustedCenter(
                        notchPositionAlignment,
                        anchorRect,
                        tooltipRect,
                        screenWidth,
                        screenHeight
                    )
                ),
                onCloseClick = onCloseClick
            )
        }
    }
}
