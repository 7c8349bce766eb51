/*
 * Pairs each layout orientation with a synchronized flag and the RecyclerView orientation it uses:
 * HORIZONTAL uses vertical lists, and VERTICAL uses horizontal ones.
 */
package net.pellatix.watchmen.epg.entity

import androidx.recyclerview.widget.RecyclerView

enum class Orientation(
    val isSynchronized: Boolean,
    @RecyclerView.Orientation val recyclerViewOrientation: Int
) {
    HORIZONTAL(isSynchronized = true, recyclerViewOrientation = RecyclerView.VERTICAL),
    VERTICAL(isSynchronized = false, recyclerViewOrientation = RecyclerView.HORIZONTAL),
}
