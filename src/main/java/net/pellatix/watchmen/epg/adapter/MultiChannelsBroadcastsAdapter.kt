/*
 * Shows one channel's broadcasts in either a vertical or a horizontal layout, or a single
 * placeholder row when there are none. set stores the channel and the list, and the list's setter
 * refreshes every row. The time bounds and orientation are handed to each row as it is bound, but
 * assigning them refreshes nothing, so a change takes effect only at the next bind.
 */
package net.pellatix.watchmen.epg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.viewholder.MultiChannelsBroadcastViewHolder
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Orientation

class MultiChannelsBroadcastsAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<MultiChannelsBroadcastsAdapter.ViewHolder>() {

    /**
     * Assigned only by set. Broadcast rows exist only after set has supplied a non-empty list, so
     * binding always finds it initialised.
     */
    private lateinit var channel: Channel

    var broadcasts: List<Broadcast> = emptyList()
        /**
         * Only set assigns the list, and each assignment rebinds every row.
         */
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Passed unchanged to each row's bind, and either bound may be null.
     */
    var earliestTime: Milliseconds? = null
    var latestTime: Milliseconds? = null

    var orientation: Orientation = Orientation.VERTICAL

    override fun getItemCount() = when {
        // An empty list still gives one row, the placeholder.
        broadcasts.isEmpty() -> 1
        else -> broadcasts.size
    }

    /**
     * View types are layout ids that onCreateViewHolder inflates directly; any orientation other
     * than VERTICAL uses the horizontal layout.
     */
    override fun getItemViewType(position: Int) = when {
        broadcasts.isEmpty() -> R.layout.epg_broadcasts_empty
        else -> {
            when (orientation) {
                Orientation.VERTICAL -> R.layout.epg_broadcasts_item_vertical
                else -> R.layout.epg_broadcasts_item_horizontal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.epg_broadcasts_empty -> ViewHolder.Empty(view)
            else -> MultiChannelsBroadcastViewHolder(view, listener)
        }
    }

    /**
     * The placeholder has nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
        is ViewHolder.Broadcasts -> holder.bind(channel, broadcasts[position], earliestTime, latestTime, orientation)
        is ViewHolder.Empty -> Unit
    }

    fun set(channel: Channel, broadcasts: List<Broadcast>) {
        // The channel is stored before the list because assigning the list notifies the
        // RecyclerView, and binding reads channel.
        this.channel = channel
        this.broadcasts = broadcasts
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class Empty(itemView: View) : ViewHolder(itemView)

        abstract class Broadcasts(itemView: View) : ViewHolder(itemView) {

            abstract val start: Milliseconds

            abstract fun bind(channel: Channel, broadcast: Broadcast, earliestTimeMillis: Milliseconds?, latestTimeMillis: Milliseconds?, orientation: Orientation)

        }

    }

    /**
     * Lets callers implement the row holder's listener under this adapter's own name.
     */
    interface Listener : MultiChannelsBroadcastViewHolder.Listener

}
