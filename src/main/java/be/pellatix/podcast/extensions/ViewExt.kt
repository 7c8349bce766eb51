/*
 * Hidden views use GONE, so they also give up their layout space.
 */
package be.pellatix.podcast.extensions

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
