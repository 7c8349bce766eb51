/*
 * Lists the channels of one EPG in a RecyclerView, one ChannelViewHolder per channel, each using
 * the layout for the current orientation. Setting epg derives the earliest and latest times that
 * every row is bound with, and resets the shared scroll offset. That offset, currentPosition, is
 * applied to each row when it is bound or attached. scrollToPosition stores a new offset and
 * pushes it to the other visible rows, so every row shows the same time window. scrollToPosition
 * does nothing until the adapter is attached to a RecyclerView.
 */
package net.pellatix.watchmen.epg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.viewholder.ChannelViewHolder
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Orientation

class ChannelsAdapter(
    private val listener: Listener,
    orientation: Orientation
) : RecyclerView.Adapter<ChannelsAdapter.ViewHolder>() {
    interface Listener : ChannelViewHolder.Listener

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            channel: Channel,
            isLast: Boolean,
            earliest: Milliseconds,
            latest: Milliseconds,
            orientation: Orientation
        )

        abstract fun resetPosition(
            currentPosition: Int,
            isScrolling: Boolean,
            animate: Boolean
        )
    }

    /**
     * Passed to every ChannelViewHolder created here, so all rows draw recycled views from one
     * pool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Set only in onAttachedToRecyclerView. While it is null, scrollToPosition neither stores the
     * offset nor moves any rows.
     */
    private var recyclerView: RecyclerView? = null

    var earliestTime: Milliseconds? = null
        private set
    var latestTime: Milliseconds? = null
        private set
    /**
     * Shared scroll offset for all rows. It returns to 0 whenever a new EPG is set.
     */
    private var currentPosition = 0

    var epg: EPG? = null
        set(newEpg) {
            field = newEpg
            // An EPG that has channels must carry both from and to, because onBindViewHolder
            // asserts that earliestTime and latestTime are non-null.
            earliestTime = newEpg?.from?.let { Milliseconds(it.timeInMillis) }
            latestTime = newEpg?.to?.let { Milliseconds(it.timeInMillis) }
            currentPosition = 0
            notifyDataSetChanged()
        }

    var orientation: Orientation = orientation
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * A null EPG or a null channel list gives zero rows.
     */
    override fun getItemCount(): Int = epg?.channels?.size ?: 0

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder inflates viewType
     * directly. A change of orientation changes the type, so new holders are created instead of
     * old ones being reused.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orientation == Orientation.VERTICAL) {
            R.layout.epg_channels_item_vertical
        } else {
            R.layout.epg_channels_item_horizontal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            this,
            listener,
            viewPool,
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        epg?.channels?.get(position)?.let { channel ->
            holder.bind(
                channel = channel,
                isLast = (position == itemCount - 1),
                earliest = earliestTime!!,
                latest = latestTime!!,
                orientation = orientation
            )
            // A recycled holder may still carry another row's offset, so the shared offset is
            // applied again without animation.
            holder.resetPosition(
                currentPosition = currentPosition,
                isScrolling = false,
                animate = false
            )
        }
    }

    /**
     * A holder can be reattached from the cache without being rebound, so the offset is reapplied
     * here as well.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        holder.resetPosition(
            currentPosition = currentPosition,
            isScrolling = false,
            animate = false
        )
    }

    /**
     * Scroll all sub views to the given position, this makes sure that the horizontal/vertical scroll states are synchronized.
     */
    fun scrollToPosition(origin: ViewHolder?, currentPosition: Int, animate: Boolean = false) {
        recyclerView?.let { rv ->
            // Remember the position so views bound or attached later use it
            this.currentPosition = currentPosition

            // Positions all children in the view manually so they are aligned properly without
            // laying them out again
            for (i in 0 until itemCount) {
                // This is null for positions that have no laid-out view. Those rows pick up the
                // stored offset later, when they are bound or attached.
                val viewHolder = rv
                    .findViewHolderForAdapterPosition(i) as? ViewHolder

                // Leave the origin untouched, this is the origin of the scroll action
                if (viewHolder == null || viewHolder == origin) {
                    continue
                }

                viewHolder.resetPosition(
                    currentPosition = currentPosition,
                    isScrolling = true,
                    animate = animate
                )
            }

            // Invalidate any decorations because margins have changed
            rv.invalidateItemDecorations()
        }
    }
}
