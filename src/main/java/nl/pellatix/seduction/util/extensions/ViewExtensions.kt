/*
 * Shows the view, or hides it as GONE so it takes no layout space.
 */
package nl.pellatix.seduction.util.extensions

import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
