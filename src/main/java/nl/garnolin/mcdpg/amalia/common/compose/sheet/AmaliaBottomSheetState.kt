@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class AmaliaBottomSheetState(
    initialValue: AmaliaSheetSize,
    density: Density,
    private val canBeHalfOpen: Boolean,
) {

    /**
     * Snaps take 250ms. Releases faster than 1250dp/s move on to the next anchor, while slower
     * ones settle on whichever anchor is nearer once half the distance is passed.
     */
    internal val anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        snapAnimationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        velocityThreshold = { with(density) { 1250.dp.toPx() } },
        positionalThreshold = { it * 0.5f },
        decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density = density).generateDecayAnimationSpec()
    )

    /**
     * The current value of the state.
     *
     * If no swipe or animation is in progress, this corresponds to the state the bottom sheet is
     * currently in. If a swipe or an animation is in progress, this corresponds the state the sheet
     * was in before the swipe or animation started.
     */
    val currentValue: AmaliaSheetSize get() = anchoredDraggableState.currentValue

    /**
     * False if current value is [AmaliaSheetSize.Hidden], true otherwise.
     */
    val isVisible: Boolean get() = anchoredDraggableState.currentValue != AmaliaSheetSize.Hidden

    /**
     * Expand the bottom sheet with animation, to half size if it can be half open.
     */
    suspend fun expand() {
        // Without the half anchor, expanding opens the sheet fully.
        anchoredDraggableState.animateTo(if (canBeHalfOpen) AmaliaSheetSize.Half else AmaliaSheetSize.Full)
    }

    /**
     * Hide the sheet with animation.
     */
    suspend fun hide() {
        anchoredDraggableState.animateTo(AmaliaSheetSize.Hidden)
    }

    /**
     * Throws until anchors have been set through updateAnchors.
     */
    fun requireOffset(): Float {
        return anchoredDraggableState.requireOffset()
    }

    /**
     * Offsets are measured downwards, so a smaller value shows more of the sheet. With sheetHeight
     * 1000, hiddenHeightExtra 50 and topPadding 600, the anchors are Hidden 1050, Half 500 and
     * Full 400.
     */
    internal fun updateAnchors(sheetHeight: Float, hiddenHeightExtra: Float, topPadding: Float) {
        anchoredDraggableState.updateAnchors(
            newAnchors = DraggableAnchors {
                // Offset showing the given part of the sheet, never less than sheetHeight - topPadding
                fun getPosition(part: Float): Float =
                    (sheetHeight - topPadding).coerceAtLeast(sheetHeight * (1 - part))

                val hiddenHeight = sheetHeight + hiddenHeightExtra
                AmaliaSheetSize.Hidden at hiddenHeight
                // With no Half anchor, the sheet only switches between Hidden and Full.
                if (canBeHalfOpen) AmaliaSheetSize.Half at getPosition(0.5f)
                AmaliaSheetSize.Full at getPosition(1f)
            },
            newTarget = anchoredDraggableState.currentValue
        )
    }

    /**
     * Animates to the anchor chosen from the velocity and the thresholds set above.
     */
    internal suspend fun settle(velocity: Float) {
        anchoredDraggableState.settle(velocity)
    }

    /**
     * Only currentValue is saved. Density and canBeHalfOpen must be passed again, and anchors must
     * be set again after restore.
     */
    internal companion object {
        /**
         * The default [Saver] implementation for [AmaliaBottomSheetState].
         */
        @Suppress("MissingJvmstatic")
        fun sheetSaver(
            density: Density,
            canBeHalfOpen: Boolean
        ) = Saver<AmaliaBottomSheetState, AmaliaSheetSize>(
            save = { it.currentValue },
            restore = { AmaliaBottomSheetState(it, density, canBeHalfOpen) }
        )
    }
}
