package nl.garnolin.mcdpg.amalia.core.ext

import android.view.View
import android.view.ViewGroup

/** Update the [ViewGroup.LayoutParams] of this [View]. */
fun View.updateLayoutParams(update: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    val lp = layoutParams
    // Assigning layoutParams, rather than mutating them in place, makes the view request a new
    // layout.
    this.layoutParams = update(lp)
}
