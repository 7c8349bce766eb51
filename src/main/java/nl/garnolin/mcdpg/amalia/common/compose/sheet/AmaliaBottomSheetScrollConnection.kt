/*
 * Shares vertical gestures between the bottom sheet and its scrolling body. Upward user drags move
 * the sheet first, and whatever the body leaves unused moves the sheet in either direction. An
 * upward fling while the sheet is below its highest anchor is taken whole and passed to onFling,
 * and after the body's fling any leftover velocity is passed on as well. The axis is fixed to
 * vertical, so the helpers read and write only y.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A nested scroll connection for the bottom sheet which coordinates its scroll with the body content.
 *
 * @param sheetState The state of the sheet.
 * @param onFling Called with the velocity to fling the sheet with.
 *
 * */
@ExperimentalFoundationApi
internal class AmaliaBottomSheetScrollConnection(private val sheetState: AmaliaBottomSheetState, private val onFling: (velocity: Float) -> Unit) : NestedScrollConnection {

    val orientation: Orientation = Orientation.Vertical

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

        val delta = available.toFloat()
        // Downward drags skip this branch and reach the body first, so the body can scroll back to
        // its top before the sheet moves down.
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            // dispatchRawDelta returns only what the sheet consumed; with the sheet 30 px below
            // its top anchor, a delta of -50 moves it -30 and leaves -20 for the body.
            sheetState.anchoredDraggableState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    private fun Offset.toFloat(): Float = if (orientation == Orientation.Horizontal) x else y

    private fun Float.toOffset(): Offset =
        if (orientation == Orientation.Horizontal) Offset(this, 0f) else Offset(0f, this)

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.UserInput) {
            // For example, when the body is already at its top, the rest of a downward drag pulls
            // the sheet down.
            sheetState.anchoredDraggableState.dispatchRawDelta(available.toFloat()).toOffset()
        } else {
            Offset.Zero
        }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.toFloat()
        // Needs anchors set through updateAnchors first, otherwise requireOffset throws.
        val currentOffset = sheetState.requireOffset()
        // The smallest offset is the highest position the sheet can reach.
        val targetOffset = sheetState.anchoredDraggableState.anchors.minAnchor()
        return if (toFling < 0 && currentOffset > targetOffset) {
            onFling(toFling)
            // Returning the whole velocity leaves none for the body, so only the sheet moves.
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // The leftover velocity is passed on even when it is zero, so onFling runs at the end of
        // every fling.
        onFling(available.toFloat())
        return available
    }

    private fun Velocity.toFloat(): Float = if (orientation == Orientation.Horizontal) x else y

}
