/*
 * Gives the guide decorations a shared way to find the visible channel row they measure from. The
 * first visible row with a non-negative first item position is used for both horizontal placement
 * and the time of the guide's left edge.
 */
package net.pellatix.watchmen.epg.decoration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.adapter.viewholder.ChannelViewHolder

internal abstract class TimeBasedDecoration : RecyclerView.ItemDecoration() {

    protected fun RecyclerView.findFirstNonEmptyChannelViewHolder(): ChannelViewHolder? {
        // Only a LinearLayoutManager exposes visible positions, so any other layout manager yields
        // null.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Returns the first visible channel row that has a first item position
        for (i in first..last) {
            val viewHolder = findViewHolderForAdapterPosition(i) as? ChannelViewHolder
            // Rows with a negative first item position are skipped.
            if (viewHolder != null && viewHolder.firstItemPosition >= 0) {
                return viewHolder
            }
        }
        return null
    }
}
