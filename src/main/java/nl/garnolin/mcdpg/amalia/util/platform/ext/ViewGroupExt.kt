package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

/**
 * Helper method to traverse through all children of the view and apply a 'force layout' to the children.
 */
fun ViewGroup.forceLayoutChildren() {
    // Children take the group's current measured size, so the group must be measured first or they
    // get zero size.
    for (count in 0 until childCount) {
        val view = getChildAt(count)
        forceLayout(view, this)
    }
}

/**
 * Measures the view to exactly the size of the group and lays it out at the origin.
 */
internal fun forceLayout(
    view: View,
    group: ViewGroup
) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(group.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(group.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    // Placed at the group's origin, ignoring padding and margins.
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}
