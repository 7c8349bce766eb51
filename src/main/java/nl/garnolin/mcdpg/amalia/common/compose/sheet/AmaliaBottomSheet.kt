@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The Amalia bottom sheet component that shows draggable content from the bottom of the screen.
 *
 * This component provides a draggable surface whose height is constrained to the available
 * space. The bottom sheet is draggable using gestures.
 *
 * @param sheetState The [AmaliaBottomSheetState] that controls the sheet.
 *
 * @param accessibleTitle The pane title announced by accessibility services for the sheet.
 *
 * @param onCloseClick A callback invoked when the sheet is closed.
 *
 * @param modifier A [Modifier] which can be added to the layout.
 *
 * @param properties The [AmaliaBottomSheetProperties] for closing, dragging and the scrim.
 *
 * @param sheetContent The content of the sheet
 */
@Composable
public fun AmaliaBottomSheet(
    sheetState: AmaliaBottomSheetState,
    accessibleTitle: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    properties: AmaliaBottomSheetProperties = AmaliaBottomSheetProperties(),
    sheetContent: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Settles from the fling velocity of a nested scroll; the sheet may come to rest visible
    // again.
    val settleToDismiss: (velocity: Float) -> Unit = {
        scope
            .launch {
                sheetState.settle(it)
            }
    }
    val nestedScrollConnection =
        remember(sheetState) { AmaliaBottomSheetScrollConnection(sheetState, settleToDismiss) }
    // Saveable so that recreation while hidden after a real expansion still counts as having been
    // shown.
    var didExpand by rememberSaveable { mutableStateOf(false) }
    // Fires on every settled value change. didExpand stops the initially hidden sheet from
    // reporting a dismissal before it has ever been shown.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.isVisible) {
            didExpand = true
        } else if (!sheetState.isVisible && didExpand) {
            onCloseClick()
        }
    }
    // The handler is registered but disabled when the sheet may not close itself.
    BackHandler(properties.allowClose && sheetState.isVisible) {
        dismiss(scope, sheetState)
    }

    BoxWithConstraints(modifier.fillMaxSize()) {
        // The scrim exists only while the sheet is visible, so a hidden sheet never blocks taps on
        // content behind it. Tapping it closes the sheet only when closing is allowed.
        if (sheetState.isVisible) {
            val semanticDescription = provideString(StringKey.Common.ContentDescription.Close)
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color = properties.scrimColor)
                    .then(
                        if (properties.allowClose) {
                            Modifier
                                .noRippleClickable {
                                    dismiss(scope, sheetState)
                                }
                                .semantics {
                                    contentDescription = semanticDescription
                                }
                        } else {
                            Modifier
                        }
                    ),
            )
        }

        val density = LocalDensity.current
        val bottomInset = WindowInsets.navigationBars.getBottom(density).toFloat()
        val fullHeight = constraints.maxHeight.toFloat()

        // Anchors are rebuilt from the full height, the navigation bar inset and the measured
        // content height whenever the content resizes.
        Box(
            Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, sheetState.requireOffset().roundToInt()) }
                .nestedScroll(nestedScrollConnection)
                .anchoredDraggable(sheetState.anchoredDraggableState, Orientation.Vertical, enabled = properties.allowDrag)
                .onSizeChanged { layoutSize -> sheetState.updateAnchors(fullHeight, bottomInset, layoutSize.height.toFloat()) }
                .semantics {
                    paneTitle = accessibleTitle
                },
            contentAlignment = Alignment.TopStart,
        ) {
            sheetContent()
        }
    }
}

/**
 * Remembers an [AmaliaBottomSheetState] that starts hidden and survives recreation.
 */
@Composable
public fun rememberAmaliaBottomSheetState(forceExpandedLayout: Boolean = false): AmaliaBottomSheetState {
    val density = LocalDensity.current
    // The saver takes density and forceExpandedLayout because they are not saved and must match
    // when restored.
    val saver = AmaliaBottomSheetState.sheetSaver(density, forceExpandedLayout)
    return rememberSaveable(saver = saver) {
        AmaliaBottomSheetState(AmaliaSheetSize.Hidden, density, forceExpandedLayout)
    }
}

/**
 * Hides the sheet. The dismissal is reported by the settled-value effect in [AmaliaBottomSheet].
 */
private fun dismiss(
    scope: CoroutineScope,
    sheetState: AmaliaBottomSheetState,
) {
    scope.launch {
        sheetState.hide()
    }
}
