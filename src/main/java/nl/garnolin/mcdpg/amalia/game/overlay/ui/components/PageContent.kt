/*
 * Lays out a game page: an optional fixed toolbar sits above a full-size area that shows a loading
 * skeleton until a config arrives. Once the config is there, the area hosts the game container
 * and, for the floating toolbar type, a draggable toolbar on top of it. Close and error events
 * from the game go to onClose and onError, other game events are ignored, and tracking events pass
 * straight to onTrackPlayerEvent. The floating toolbar's position lives in remembered state inside
 * the box and is clamped to the box's pixel constraints on every drag step.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
internal fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onError: (AmaliaGameException) -> Unit,
    onClose: () -> Unit,
    onToolbarAction: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the Default type gets this fixed toolbar; the Floating type draws its own toolbar
        // inside the box instead, so at most one toolbar appears.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                onClose,
                onToolbarAction,
                modifier = Modifier.zIndex(100f)
            )
        }

        // The constraints of this box supply the pixel bounds used to clamp dragging, and the
        // skeleton shows only while config is null.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = config == null)
        ) {
            // Both coordinates start 20 pixels from the box's top-left corner and are remembered,
            // so the position survives recomposition.
            val floatingToolbarPosX = remember { mutableFloatStateOf(20f) }
            val floatingToolbarPosY = remember { mutableFloatStateOf(20f) }

            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight

            // Until a config exists, the game container is not composed at all and only the
            // skeleton is visible.
            config?.let {
                AmaliaGameContainer(
                    config = it,
                    onGameEvent = { event ->
                        when (event) {
                            // The when covers every event type, so adding a new event type
                            // requires handling it here.
                            AmaliaGameEvent.Close -> onClose()
                            is AmaliaGameEvent.Error -> onError(event.error)
                            AmaliaGameEvent.GameLoaded -> Unit
                            AmaliaGameEvent.InGameStarted -> Unit
                            AmaliaGameEvent.InGameCompleted -> Unit
                            is AmaliaGameEvent.InGameResult -> Unit
                            is AmaliaGameEvent.InGameProgress -> Unit
                        }
                    },
                    onTrackEvent = onTrackPlayerEvent
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                // The offset lambda reads the state during placement, so drag updates move the
                // toolbar without recomposing this content.
                val floatModifier = Modifier.offset {
                    IntOffset(
                        x = floatingToolbarPosX.floatValue.roundToInt(),
                        y = floatingToolbarPosY.floatValue.roundToInt()
                    )
                }

                FloatingToolbar(
                    onClose = onClose,
                    modifier = floatModifier.pointerInput(Unit) {
                        // Drag the toolbar around within the available space.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // For example, x at 20 dragged by -50 gives -30, which is coerced to
                            // 0, so the toolbar's origin never leaves the range from 0 to the box
                            // width.
                            floatingToolbarPosX.floatValue =
                                (floatingToolbarPosX.floatValue + dragAmount.x).coerceIn(0f, maxWidth.toFloat())
                            floatingToolbarPosY.floatValue =
                                (floatingToolbarPosY.floatValue + dragAmount.y).coerceIn(0f, maxHeight.toFloat())
                        }
                    }
                )
            }
        }
    }
}
