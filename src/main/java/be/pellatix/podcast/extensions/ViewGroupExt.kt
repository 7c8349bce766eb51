/*
 * Replaces all children with one view, which must not already have a parent.
 */
package be.pellatix.podcast.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.setChildView(view: View) {
    removeAllViews()
    addView(view)
}
