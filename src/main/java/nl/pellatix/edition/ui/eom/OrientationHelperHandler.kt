/*
 * Caches one OrientationHelper per layout manager and measures how far a view sits from the start
 * edge after padding.
 */
package nl.pellatix.edition.ui.eom

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Helper that always makes sure the correct helper is used for the given layout manager.
 */
class OrientationHelperHandler(
    private val init: (RecyclerView.LayoutManager) -> OrientationHelper,
    private val canScroll: (RecyclerView.LayoutManager) -> Boolean,
) {
    private var current: OrientationHelper? = null

    fun getHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Rebuilds the helper when none exists yet or its layout manager differs.
        if (current?.layoutManager != layoutManager) {
            current = init(layoutManager)
        }
        return current!!
    }

    /**
     * Returns 0 when canScroll is false; otherwise, e.g., a decorated start of 120 minus a start
     * padding of 16 gives 104.
     */
    fun distanceToStart(targetView: View, layoutManager: RecyclerView.LayoutManager): Int = when {
        !canScroll(layoutManager) -> 0
        else -> distanceToStart(targetView, getHelper(layoutManager))
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(targetView) - helper.startAfterPadding
}
