/*
 * Shows the broadcasts of the channel given at construction as rows of one layout, or a single
 * placeholder row when the list is empty. setBroadcasts replaces the list and rebinds every row.
 * Each row receives the channel, which may be null, together with its broadcast.
 */
package net.pellatix.watchmen.epg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.viewholder.SingleChannelBroadcastViewHolder
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel

class SingleChannelBroadcastsAdapter(
    private val listener: Listener,
    private val channel: Channel?
) : RecyclerView.Adapter<SingleChannelBroadcastsAdapter.ViewHolder>() {

    private var broadcasts: List<Broadcast> = emptyList()

    override fun getItemCount() = when {
        // An empty list still gives one row, the placeholder.
        broadcasts.isEmpty() -> 1
        else -> broadcasts.size
    }

    /**
     * View types are layout ids that onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int) = when {
        broadcasts.isEmpty() -> R.layout.epg_broadcasts_empty
        else -> R.layout.epg_single_channel_broadcast_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        // Any type other than the placeholder becomes a SingleChannelBroadcastViewHolder using the
        // adapter's listener.
        return when (viewType) {
            R.layout.epg_broadcasts_empty -> ViewHolder.Empty(view)
            else -> SingleChannelBroadcastViewHolder(view, listener)
        }
    }

    /**
     * Broadcast rows exist only when the list is non-empty, so position indexes it directly; the
     * placeholder has nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
        is ViewHolder.Broadcasts -> holder.bind(channel, broadcasts[position])
        is ViewHolder.Empty -> Unit
    }

    fun setBroadcasts(broadcasts: List<Broadcast>) {
        this.broadcasts = broadcasts
        notifyDataSetChanged()
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class Empty(itemView: View) : ViewHolder(itemView)

        abstract class Broadcasts(itemView: View) : ViewHolder(itemView) {

            abstract fun bind(channel: Channel?, broadcast: Broadcast)

        }

    }

    /**
     * Lets callers implement the row holder's listener under this adapter's own name.
     */
    interface Listener : SingleChannelBroadcastViewHolder.Listener
}
