package nl.garnolin.mcdpg.amalia.core.ext

import android.view.View
import android.view.ViewGroup

/** Force re-layout/-measure of children in this [ViewGroup]. */
fun ViewGroup.forceLayoutChildren() {
    for (i in 0 until childCount) {
        val layout = getChildAt(i)
        forceLayout(layout, this)
    }
}

/** Force re-layout/-measure of the provided [View] based on measurements of [parent]. */
private fun forceLayout(view: View, parent: ViewGroup) {
    // EXACTLY forces each child to the parent's full measured size whatever its own params ask; an
    // unmeasured parent gives zero.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    // Every child is placed at the parent's top-left corner.
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

/** @return child [View] at the specified index, or `null` */
fun ViewGroup.getChildAtOrNull(index: Int): View? = try {
    // An empty group gives null without calling getChildAt.
    if (childCount > 0) getChildAt(index) else null
} catch (e: Exception) {
    null
}
