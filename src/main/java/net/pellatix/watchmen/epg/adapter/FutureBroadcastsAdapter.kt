/*
 * Lists an episode's future broadcasts in a RecyclerView, first showing at most three of them
 * followed by a row that expands or collapses the rest. The row count and view types are worked
 * out on every call from the current episode and the isCollapsed flag, so setEpisode and the
 * flag's setter are the only places that notify the RecyclerView. Clicking a broadcast row passes
 * that broadcast to the Listener, while clicking the expand row flips isCollapsed through the
 * adapter and then rebinds itself.
 */
package net.pellatix.watchmen.epg.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Episode
import net.pellatix.watchmen.epg.extension.getEpisodeOrder

class FutureBroadcastsAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<FutureBroadcastsAdapter.ViewHolder>() {

    /**
     * Null until setEpisode is called; a null episode yields no rows at all.
     */
    private var episode: Episode? = null

    /**
     * Read afresh on each access, so it always follows the episode last passed to setEpisode.
     */
    private val futureBroadcasts: List<Episode.FutureBroadcast>
        get() = episode?.futureBroadcasts ?: emptyList()

    /**
     * Starts collapsed. The setter reports only the rows past the first three as removed or
     * inserted, leaving the other rows untouched.
     */
    private var isCollapsed = true
        set(value) {
            // Skipping a same-value assignment avoids announcing a removal or insertion that did
            // not happen.
            if (field != value) {
                field = value
                // True means collapsing: with 7 broadcasts, the 4 rows from position 3 are
                // removed, leaving 3 broadcasts and the expand row. Only toggleCollapsed assigns
                // the flag, and it is called only from the expand row, which exists only with more
                // than three broadcasts.
                when (value) {
                    // Expanding from a collapsed list of 7 (shown as 4 rows): 4 broadcasts are
                    // inserted at 3, ahead of the expand row, giving 8 rows.
                    true -> notifyItemRangeRemoved(MAX_COLLAPSED_FUTURE_BROADCASTS, futureBroadcasts.size - MAX_COLLAPSED_FUTURE_BROADCASTS)
                    else -> {
                        notifyItemRangeInserted(MAX_COLLAPSED_FUTURE_BROADCASTS, futureBroadcasts.size - MAX_COLLAPSED_FUTURE_BROADCASTS)
                    }
                }
            }
        }

    /**
     * No broadcasts give 0 rows, and 2 broadcasts give 2 rows with no expand row. 7 broadcasts
     * give 4 rows when collapsed and 8 when expanded, the last row being the expand row.
     */
    override fun getItemCount() = when {
        futureBroadcasts.isEmpty() -> 0
        isCollapsed -> when {
            futureBroadcasts.size > MAX_COLLAPSED_FUTURE_BROADCASTS -> /* broadcasts + expand button */ MAX_COLLAPSED_FUTURE_BROADCASTS + 1
            else -> futureBroadcasts.size
        }
        else -> futureBroadcasts.size + if (futureBroadcasts.size > MAX_COLLAPSED_FUTURE_BROADCASTS) 1 else 0
    }

    /**
     * View types are layout ids, so onCreateViewHolder can inflate viewType directly. The expand
     * row is always the last position, and only with more than three broadcasts.
     */
    override fun getItemViewType(position: Int) = when {
        // With 7 broadcasts collapsed, itemCount is 4 and position 3 is the expand row; with 3
        // broadcasts, position 2 is still an ordinary broadcast.
        position == itemCount - 1 -> when {
            futureBroadcasts.size > MAX_COLLAPSED_FUTURE_BROADCASTS -> R.layout.epg_episode_details_future_broadcast_expand_item
            else -> R.layout.epg_episode_details_future_broadcast_item
        }
        else -> R.layout.epg_episode_details_future_broadcast_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureBroadcastsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        // Any other view type throws, naming the layout resource in the message.
        return when (viewType) {
            R.layout.epg_episode_details_future_broadcast_expand_item -> ViewHolder.Expand(view, this)
            R.layout.epg_episode_details_future_broadcast_item -> ViewHolder.Broadcast(view, listener)
            else -> throw IllegalArgumentException("${parent.context.resources.getResourceName(viewType)} is not associated to a ViewHolder implementation")
        }
    }

    /**
     * Broadcast rows always come before the expand row, so position indexes futureBroadcasts
     * directly.
     */
    override fun onBindViewHolder(holder: FutureBroadcastsAdapter.ViewHolder, position: Int) = when (holder) {
        is ViewHolder.Broadcast -> holder.bind(futureBroadcasts[position])
        is ViewHolder.Expand -> holder.bind(isCollapsed)
    }

    /**
     * The collapsed state is kept when the episode changes, and every row is rebound.
     */
    fun setEpisode(episode: Episode?) {
        this.episode = episode
        notifyDataSetChanged()
    }

    private fun toggleCollapsed() {
        isCollapsed = !isCollapsed
    }

    /**
     * Both kinds of holder register themselves as the click listener of their whole row.
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        class Broadcast(itemView: View, private val listener: Listener) : ViewHolder(itemView) {

            /**
             * The non-null assertions make a layout that lacks these views fail when the holder is
             * created.
             */
            private val tvDate: TextView = itemView.findViewById(R.id.tvDate)!!
            private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)!!
            private val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)!!
            private val tvRerunIndicator: TextView = itemView.findViewById(R.id.tvRerunIndicator)!!

            /**
             * Set by bind and read by onClick to report the broadcast currently shown, which
             * changes as the holder is recycled.
             */
            private lateinit var futureBroadcast: Episode.FutureBroadcast

            init {
                itemView.setOnClickListener(this)
            }

            fun bind(futureBroadcast: Episode.FutureBroadcast) {
                this.futureBroadcast = futureBroadcast
                tvDate.text = DateUtils.formatDateTime(itemView.context, futureBroadcast.from, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE)
                tvTitle.text = futureBroadcast.title
                tvInfo.text = futureBroadcast.getEpisodeOrder(itemView.context, withSeries = true)
                // The rerun indicator is always hidden in this list.
                tvRerunIndicator.visibility = View.GONE
            }

            override fun onClick(v: View?) {
                listener.onFutureBroadcastClicked(futureBroadcast)
            }

            interface Listener {

                fun onFutureBroadcastClicked(futureBroadcast: Episode.FutureBroadcast)

            }

        }

        /**
         * Keeps the adapter so that a click can call its private toggleCollapsed.
         */
        class Expand(itemView: View, private val adapter: FutureBroadcastsAdapter) : ViewHolder(itemView) {

            private val tvCollapsed: TextView = itemView.findViewById(R.id.tvCollapseExpand)!!

            init {
                itemView.setOnClickListener(this)
            }

            fun bind(isCollapsed: Boolean) {
                // Selected while expanded, so the row's selected state can drive its styling.
                itemView.isSelected = !isCollapsed
                tvCollapsed.setText(if (isCollapsed) R.string.epg_future_broadcasts_expand else R.string.epg_future_broadcasts_collapsed)
            }

            override fun onClick(v: View?) {
                adapter.toggleCollapsed()
                // The flag's setter notifies only the broadcast rows and not this row, so the row
                // rebinds itself to update its label.
                bind(adapter.isCollapsed)
            }

        }

    }

    companion object {

        /**
         * Number of broadcast rows shown before the expand row while collapsed.
         */
        private const val MAX_COLLAPSED_FUTURE_BROADCASTS = 3

    }

    /**
     * Lets callers implement the broadcast row's click listener under the adapter's own name.
     */
    interface Listener : ViewHolder.Broadcast.Listener

}
