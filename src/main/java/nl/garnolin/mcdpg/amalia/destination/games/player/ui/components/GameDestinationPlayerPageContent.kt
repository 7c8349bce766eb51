/*
 * Renders the game player page: an optional fixed toolbar above a full-size area that shows a
 * loading skeleton, hosts the game container once the page state is Ready, and can overlay a
 * draggable floating toolbar. Every toolbar click, tracking event and game event becomes a
 * GameDestinationPlayerPageContentEvent passed to the single onEvent callback. The toolbar type
 * decides which toolbar appears. Default and Floating each show one, and any other value shows
 * none. The floating toolbar's position is kept in float state inside the constrained box and is
 * clamped to the box's pixel size on every drag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    showFeedback: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The feedback callback is null when showFeedback is false. It is passed only to the fixed
    // Toolbar, so the floating toolbar never offers feedback. Keying remember on onEvent keeps the
    // same lambda across recompositions until onEvent itself changes.
    val onFeedback = if (showFeedback) {
        remember(onEvent) {
            { onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
        }
    } else {
        null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed toolbar takes space in the Column ahead of the game area, and its high zIndex
        // draws it over the box that follows.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                isPremium = isPremiumToolbar,
                onClose = remember(onEvent) {
                    { onEvent(GameDestinationPlayerPageContentEvent.Close) }
                },
                onShare = remember(onEvent) {
                    { onEvent(GameDestinationPlayerPageContentEvent.Share) }
                },
                onFeedback = onFeedback,
                modifier = Modifier.zIndex(100F)
            )
        }

        // The skeleton shows only while the state is Loading. The box's pixel constraints give the
        // drag bounds used further down.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading),
            propagateMinConstraints = false
        ) {
            // The toolbar starts 20 px from the box's top-left corner on each axis. These states
            // have no keys, so they persist across recompositions. They are not re-clamped when
            // the constraints shrink; that happens only on the next drag.
            val offsetX = remember { mutableFloatStateOf(20f) }
            val offsetY = remember { mutableFloatStateOf(20f) }
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight

            // The game container exists only in the Ready state. Other states leave the box with
            // just the skeleton and, when chosen, the floating toolbar.
            if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                AmaliaGameContainer(
                    config = pageState.config,
                    onTrackEvent = remember(onEvent) {
                        { event: AmaliaGamePlayerTrackingEvent ->
                            onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(event))
                        }
                    },
                    onGameEvent = remember(onEvent) {
                        { event: AmaliaGameEvent ->
                            onEvent(
                                when (event) {
                                    // Game events map one to one onto page events. Error,
                                    // InGameResult and InGameProgress carry their payload across.
                                    AmaliaGameEvent.Close -> GameDestinationPlayerPageContentEvent.Close
                                    is AmaliaGameEvent.Error -> GameDestinationPlayerPageContentEvent.Error(event.error)
                                    AmaliaGameEvent.GameLoaded -> GameDestinationPlayerPageContentEvent.GameLoaded
                                    AmaliaGameEvent.InGameStarted -> GameDestinationPlayerPageContentEvent.InGameStarted
                                    AmaliaGameEvent.InGameCompleted -> GameDestinationPlayerPageContentEvent.InGameCompleted
                                    is AmaliaGameEvent.InGameResult -> GameDestinationPlayerPageContentEvent.InGameResult(event.data)
                                    is AmaliaGameEvent.InGameProgress -> GameDestinationPlayerPageContentEvent.InGameProgress(event.data)
                                }
                            )
                        }
                    }
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                // The measured toolbar size is 0 until the first layout, so a drag before then may
                // use the full box size as its limit.
                val toolbarWidth = remember { mutableIntStateOf(0) }
                val toolbarHeight = remember { mutableIntStateOf(0) }
                // This lambda reads the offset states each time it is evaluated, so drag updates
                // move the toolbar without creating a new lambda.
                val toolbarOffset = remember<Density.() -> IntOffset> {
                    { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
                }
                // Moves the floating toolbar with drag gestures, kept within the available space
                val dragHandler: suspend PointerInputScope.() -> Unit = remember(maxWidth, maxHeight) {
                    {
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // Example: with maxWidth 1000, toolbar width 200 and offsetX 790, a
                            // drag of +50 gives 840, which is clamped to 800. coerceAtLeast(0)
                            // keeps the upper bound from going negative when the toolbar is wider
                            // than the box, because coerceIn throws when its maximum is below its
                            // minimum.
                            offsetX.floatValue = (offsetX.floatValue + dragAmount.x)
                                .coerceIn(0f, (maxWidth - toolbarWidth.intValue).coerceAtLeast(0).toFloat())
                            offsetY.floatValue = (offsetY.floatValue + dragAmount.y)
                                .coerceIn(0f, (maxHeight - toolbarHeight.intValue).coerceAtLeast(0).toFloat())
                        }
                    }
                }
                val onCloseClick = remember(onEvent) {
                    {
                        onEvent(GameDestinationPlayerPageContentEvent.Close)
                    }
                }

                FloatingToolbar(
                    onClose = onCloseClick,
                    modifier = Modifier
                        .offset(toolbarOffset)
                        .onSizeChanged {
                            // The drag handler reads these sizes on each move to keep the
                            // toolbar's far edge inside the box.
                            toolbarWidth.intValue = it.width
                            toolbarHeight.intValue = it.height
                        }
                        .pointerInput(Unit, dragHandler)
                )
            }
        }
    }
}
