/*
 * Snaps a RecyclerView so that an item's start lines up with the list's start padding, on either
 * axis, preferring vertical when both scroll. After a fling, findTargetSnapPosition picks the next
 * or previous item relative to that edge. The scroller from createSnapScroller then moves there
 * using the offsets from calculateDistanceToFinalSnap. When the list is idle, findSnapView returns
 * the child nearest the edge. attachToRecyclerView has to run first, because the scroller needs
 * the stored RecyclerView for its context and layout manager.
 */
package nl.pellatix.edition.ui.eom

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Snap helper to navigate between teasers. Snaps to the item whose start is closest to the start of the list.
 */
class StartSnapHelper : SnapHelper() {

    /**
     * Set in attachToRecyclerView; createSnapScroller takes its context from here and the inner
     * scroller its layout manager.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Pairs the vertical OrientationHelper factory with canScrollVertically; horizontalHelper
     * below does the same for the horizontal axis.
     */
    private val verticalHelper: OrientationHelperHandler = OrientationHelperHandler(
        init = OrientationHelper::createVerticalHelper,
        canScroll = RecyclerView.LayoutManager::canScrollVertically
    )
    private val horizontalHelper: OrientationHelperHandler = OrientationHelperHandler(
        init = OrientationHelper::createHorizontalHelper,
        canScroll = RecyclerView.LayoutManager::canScrollHorizontally
    )
    /**
     * A single two-element array reused by every calculateDistanceToFinalSnap call, so each call
     * overwrites the previous result.
     */
    private val snapDistanceCache: IntArray by lazy { IntArray(2) }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {

        // Index 0 holds the x offset and index 1 the y offset, the order in which onTargetFound
        // reads them.
        snapDistanceCache[0] = horizontalHelper.distanceToStart(targetView, layoutManager)
        snapDistanceCache[1] = verticalHelper.distanceToStart(targetView, layoutManager)

        return snapDistanceCache
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {

        return when {
            // Checked before horizontal, so a layout manager that scrolls both ways snaps
            // vertically.
            layoutManager.canScrollVertically() -> findStartView(
                layoutManager,
                getVerticalHelper(layoutManager)
            )
            layoutManager.canScrollHorizontally() -> findStartView(layoutManager, getHorizontalHelper(layoutManager))
            else -> null
        }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {

        val itemCount: Int = layoutManager.itemCount

        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val helper: OrientationHelper = getOrientationHelper(layoutManager) ?: return RecyclerView.NO_POSITION

        // Check if we need to scroll forward or backward.
        val forward: Boolean = isForwardFling(layoutManager, velocityX, velocityY)

        val limitDistance: Int = Int.MAX_VALUE
        // closestLeft tracks the largest distance at or below zero, which is the nearest child at
        // or before the start edge; closestRight tracks the smallest distance at or above zero; a
        // child exactly at zero fills both.
        var closestLeft: Int = Int.MIN_VALUE
        var closestRight: Int = limitDistance

        var viewBeforeLeft: View? = null
        var viewAfterRight: View? = null

        for (index: Int in 0 until layoutManager.childCount) {
            val child: View = layoutManager.getChildAt(index) ?: continue

            val distanceToLeft: Int = distanceToStart(child, helper)

            if (distanceToLeft <= 0 && distanceToLeft > closestLeft) {
                // Child is before the snap position
                closestLeft = distanceToLeft
                viewBeforeLeft = child
            }

            if (distanceToLeft >= 0 && distanceToLeft < closestRight) {
                // Child is after the snap position
                closestRight = distanceToLeft
                viewAfterRight = child
            }
        }

        // Example: children at -120, 200 and 520 px leave viewBeforeLeft at -120 and
        // viewAfterRight at 200, so a forward fling targets the 200 px child and a backward one
        // the -120 px child.
        return when {
            forward && viewAfterRight != null -> layoutManager.getPosition(viewAfterRight)
            !forward && viewBeforeLeft != null -> layoutManager.getPosition(viewBeforeLeft)
            else -> forward.let {
                if (it) {
                    viewBeforeLeft
                } else {
                    viewAfterRight
                }
            }?.let {

                val forwardDirection: Boolean = isReverseLayout(layoutManager) == forward

                val targetPosition: Int = layoutManager.getPosition(it) + if (forwardDirection) {
                    -1
                } else {
                    1
                }

                // A step past either end of the adapter gives NO_POSITION, so no snap target is
                // chosen.
                if (targetPosition < 0 || targetPosition >= itemCount) {
                    RecyclerView.NO_POSITION
                } else {
                    targetPosition
                }
            } ?: RecyclerView.NO_POSITION
        }
    }

    /**
     * Checks the X velocity for horizontal layouts, otherwise the Y velocity.
     */
    private fun isForwardFling(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Boolean {
        return when {
            layoutManager.canScrollHorizontally() -> velocityX > 0
            else -> velocityY > 0
        }
    }

    /**
     * The layout is reversed when the scroll vector towards the last item points backwards.
     */
    private fun isReverseLayout(layoutManager: RecyclerView.LayoutManager): Boolean {
        val itemCount: Int = layoutManager.itemCount
        // Layout managers that are not a ScrollVectorProvider count as not reversed; otherwise a
        // negative x or y in the vector toward the last item means reversed.
        return layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider && layoutManager.run {

            computeScrollVectorForPosition(itemCount - 1).let { vectorForEnd ->
                (vectorForEnd?.x ?: 0f) < 0 || (vectorForEnd?.y ?: 0f) < 0
            }
        }
    }

    override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller? {

        val context: Context = recyclerView?.context ?: return null

        return when {
            layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider -> null
            else -> LinearSmoothScrollerImpl(context)
        }
    }

    /**
     * Distance from the start of the view to the start of the list.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // Negative when the view starts before the start padding, zero when aligned, positive
        // after it.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * Picks a View that is closest to the start and visible.
     */
    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {

        val childCount: Int = layoutManager.childCount

        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null

        val helperStart: Int = helper.startAfterPadding

        var startDistance: Int = Int.MAX_VALUE

        for (index: Int in 0 until childCount) {
            val child: View? = layoutManager.getChildAt(index)

            // The absolute value lets a child partly scrolled off the start compete equally with
            // one just after it; the strict < keeps the earlier child on a tie.
            val childStartDistance: Int = abs(helper.getDecoratedStart(child) - helperStart)

            if (childStartDistance < startDistance) {
                startDistance = childStartDistance
                closestChild = child
            }
        }

        return closestChild
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        return if (layoutManager.canScrollVertically()) {
            getVerticalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            getHorizontalHelper(layoutManager)
        } else {
            null
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return verticalHelper.getHelper(layoutManager)
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper.getHelper(layoutManager)
    }

    inner class LinearSmoothScrollerImpl(context: Context) : LinearSmoothScroller(context) {

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {

            // Uses the snap offsets, so the target's start lands on the list's start edge.
            val snapDistances: IntArray = calculateDistanceToFinalSnap(recyclerView?.layoutManager!!, targetView)

            val dx: Int = snapDistances[0]
            val dy: Int = snapDistances[1]

            // The duration comes from the longer axis; a zero time skips the update.
            val time: Int = calculateTimeForDeceleration(max(abs(dx), abs(dy)))

            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator)
            }
        }

        /**
         * Values to normalize the fling speed.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Gives milliseconds per pixel: 100 ms per inch divided by dots per inch, for example
            // about 0.238 ms per pixel at 420 dpi.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        /**
         * Values to normalize the snap scroll speed.
         */
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Caps each scroll at 100 ms however far it goes: 1000 px at 0.238 ms per pixel would
            // take about 238 ms and becomes 100.
            return min(100, super.calculateTimeForScrolling(dx))
        }
    }

    companion object {

        /**
         * Milliseconds to scroll one inch; higher values scroll slower.
         */
        private const val MILLISECONDS_PER_INCH: Float = 100f
    }
}
