/*
 * Turns a single-finger vertical drag into one callback once its movement in the chosen direction
 * passes a threshold. The modifier waits for the enable flag, then detectVerticalScroll handles
 * every gesture, adding each event's vertical movement to the caller's DragState. That state lives
 * outside the gestures, so the total is cleared only when the drag reverses or the callback fires,
 * not when a finger lifts.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

fun Modifier.onVerticalScroll(
    isEnabled: StateFlow<Boolean>,
    dragState: DragState,
    gestureThreshold: Float = 300f,
    verticalScrollDirection: VerticalScrollDirection,
    onVerticalScroll: (VerticalScrollDirection) -> Unit
) = this.pointerInput(Unit) {
    // pointerInput(Unit) never restarts, so this waits until the flag is first true; each gesture checks it again.
    isEnabled.first { it }
    detectVerticalScroll(isEnabled, dragState, gestureThreshold, verticalScrollDirection, onVerticalScroll)
}

suspend fun PointerInputScope.detectVerticalScroll(
    isEnabled: StateFlow<Boolean>,
    dragState: DragState,
    gestureThreshold: Float,
    verticalScrollDirection: VerticalScrollDirection,
    onScroll: (VerticalScrollDirection) -> Unit
) {
    awaitEachGesture {
        // requireUnconsumed = false lets the gesture start even when another handler has already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)

        // A second finger already down at the start skips the whole gesture; one added later ends
        // the loop.
        if (currentEvent.isMultiTouch()) {
            return@awaitEachGesture
        }
        if (!isEnabled.value) {
            return@awaitEachGesture
        }
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)

            if (event.isMultiTouch()) {
                break
            }
            val change = event.changes.firstOrNull()
            if (change == null) {
                break
            }

            val dragAmount = change.positionChange()
            // A zero move counts as -1, so a pause after a downward drag resets the total.
            val currentDragDirection = if (dragAmount.y > 0) 1f else -1f

            // Start accumulating again when the drag reverses direction
            if (currentDragDirection != dragState.previousDragDirection) {
                dragState.accumulatedDrag = 0f
            }

            dragState.accumulatedDrag += dragAmount.y
            dragState.previousDragDirection = currentDragDirection
            // Compose y grows downward. With a threshold of 300, moves of 120, 100 and 90 add up
            // to 310, which fires ScrollDown; only the configured direction can fire.
            val shouldScroll =
                ((verticalScrollDirection == VerticalScrollDirection.ScrollDown) && (dragState.accumulatedDrag > gestureThreshold)) ||
                ((verticalScrollDirection == VerticalScrollDirection.ScrollUp) && (dragState.accumulatedDrag < -gestureThreshold))


            if (shouldScroll) {
                when(verticalScrollDirection) {
                    VerticalScrollDirection.ScrollDown -> onScroll(VerticalScrollDirection.ScrollDown)
                    VerticalScrollDirection.ScrollUp -> onScroll(VerticalScrollDirection.ScrollUp)
                }
                dragState.accumulatedDrag = 0f
                // Consuming marks the change as taken for later handlers, and the gesture ends
                // after a single callback.
                change.consume()
                break
            }

            if(!change.pressed || !isEnabled.value) {
                break
            }
        }
    }
}

/**
 * Counts only pointers that are pressed, so a finger lifting in this event is not counted.
 */
fun PointerEvent.isMultiTouch() = changes.count { it.pressed } > 1

/** The direction of a vertical drag that onVerticalScroll reports. */
enum class VerticalScrollDirection { ScrollUp, ScrollDown }
