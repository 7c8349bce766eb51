/*
 * Binds one broadcast cell in a multi-channel guide row and keeps its airing state current. bind
 * records the broadcast and orientation, then sizes the cell through setSize and fills the text
 * views. It then calls setProgress, whose result decides whether the channel's live-stream links
 * are shown. setProgress toggles activation and the progress bar, then reposts itself on the item
 * view through updateProgressRunnable. Attaching restarts that chain and detaching removes the
 * pending callback, so ticks are scheduled only while the view is attached to a window.
 */
package net.pellatix.watchmen.epg.adapter.viewholder

import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.LinksAdapter
import net.pellatix.watchmen.epg.adapter.MultiChannelsBroadcastsAdapter
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Orientation
import net.pellatix.watchmen.epg.extension.getType
import net.pellatix.watchmen.epg.util.GuideUtils

class MultiChannelsBroadcastViewHolder(
    itemView: View,
    private val listener: Listener
) : MultiChannelsBroadcastsAdapter.ViewHolder.Broadcasts(itemView), View.OnClickListener,
    View.OnAttachStateChangeListener {

    private var broadcast: Broadcast? = null
    /**
     * start and end hold the broadcast's bounds clipped to the guide window; setSize assigns both
     * on every bind.
     */
    override var start: Milliseconds = Milliseconds(0)
    var end: Milliseconds = Milliseconds(0)
    private var orientation: Orientation? = null

    private val tvTime: TextView = itemView.findViewById(R.id.tvTime)!!
    private val tvType: TextView? = itemView.findViewById(R.id.tvContentType)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)!!
    private val liveIndicator: View = itemView.findViewById(R.id.tvLiveIndicator)!!
    private val pbProgress: ProgressBar? = itemView.findViewById(R.id.pbProgress)
    private val rvLinks: RecyclerView? = itemView.findViewById(R.id.rvLinks)

    /**
     * Fires at each scheduled boundary or periodic tick, animating the bar change.
     */
    private val updateProgressRunnable: Runnable = Runnable { setProgress(true) }

    private val linksAdapter: LinksAdapter = LinksAdapter(listener)

    init {
        itemView.setOnClickListener(this)
        itemView.addOnAttachStateChangeListener(this)
        rvLinks?.adapter = linksAdapter
    }

    override fun onViewDetachedFromWindow(v: View) {
        itemView.removeCallbacks(updateProgressRunnable)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Restarts the reschedule chain that detach cancelled, since setProgress posts only while
        // attached.
        setProgress()
    }

    override fun bind(
        channel: Channel,
        broadcast: Broadcast,
        earliestTime: Milliseconds?,
        latestTime: Milliseconds?,
        orientation: Orientation
    ) {
        this.orientation = orientation
        this.broadcast = broadcast

        // Empty broadcasts are disabled, and onClick ignores them.
        itemView.isEnabled = !broadcast.isEmpty

        setSize(broadcast, earliestTime, latestTime, orientation)

        tvTime.text = if (broadcast.isEmpty) "" else DateUtils.formatDateTime(
            itemView.context,
            broadcast.from.value,
            DateUtils.FORMAT_SHOW_TIME
        )
        tvTitle.text = broadcast.title

        liveIndicator.visibility = if (broadcast.isLive) View.VISIBLE else View.GONE

        tvType?.run {
            val type = broadcast.getType(itemView.context)
            visibility = if (type == null) View.GONE else View.VISIBLE
            text = type
        }

        rvLinks?.let { recyclerViewLinks ->
            val setProgress = setProgress()
            // Links appear only while the broadcast is airing at bind time; this call also sets
            // activation and schedules the next update.
            if (setProgress) {
                linksAdapter.setLinks(channel.liveStreamLinks)
            }
            recyclerViewLinks.visibility = if (setProgress) View.VISIBLE else View.GONE
        }
    }

    private fun setProgress(animate: Boolean = false): Boolean {
        broadcast?.run {
            // Cancels any pending tick first so repeated calls never stack callbacks.
            itemView.removeCallbacks(updateProgressRunnable)

            val now = Milliseconds(System.currentTimeMillis())
            // Half-open interval: airing from `from` inclusive up to `to` exclusive.
            val isProgress = now >= from && now < to
            itemView.isActivated = isProgress
            if (isProgress) {
                // Percentage elapsed, e.g. from 0, to 60000 and now 15000 gives 25.
                pbProgress?.let { progress ->
                    ((now.value - from.value) / (to.value - from.value).toDouble() * 100).roundToInt().also {
                        // The animated overload needs API level N or later; older devices set the
                        // value directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progress.setProgress(it, animate)
                        } else {
                            progress.progress = it
                        }
                    }
                    progress.visibility = View.VISIBLE
                }
            } else {
                pbProgress?.isVisible = false
            }

            // Reschedule at the next state change: the start before airing, the end while airing
            // (at most every 10 seconds unless the guide is time-synchronized)
            if (now isBefore to && itemView.isAttachedToWindow) {
                // Example: airing with 90000 ms left in an unsynchronized guide posts after 10000
                // ms; before airing it waits exactly until `from`.
                var delay = (if (isProgress) to.value else from.value) - now.value
                if (isProgress && (orientation?.isSynchronized != true) && delay >= MAX_PROGRESS_UPDATE_DELAY) {
                    delay = MAX_PROGRESS_UPDATE_DELAY
                }
                itemView.postDelayed(updateProgressRunnable, delay)
            }
            // Callers use this to decide link visibility.
            return isProgress
        }
        return false
    }

    private fun setSize(
        broadcast: Broadcast,
        earliestTime: Milliseconds?,
        latestTime: Milliseconds?,
        orientation: Orientation
    ) {
        // Clips to earliestTime only when it falls after the broadcast start, e.g. from 500 and
        // earliest 800 gives start 800; otherwise from is used.
        start = earliestTime?.let { earliest ->
            if (earliest isAfter broadcast.from) earliest else null
        } ?: broadcast.from

        end = latestTime?.let { latest ->
            if (latest isBefore broadcast.to) latest else null
        } ?: broadcast.to

        if (orientation.isSynchronized) {
            // Only synchronized guides size by time, so a broadcast cut at a window edge gets a
            // narrower cell.
            itemView.layoutParams = itemView.layoutParams.apply {
                width = GuideUtils.millisecondsToPixel(start, end)
            }
        }
    }

    override fun onClick(v: View) {
        broadcast?.run {
            if (!isEmpty) listener.onBroadcastClicked(v, this)
        }
    }

    /**
     * Combines broadcast clicks with the link clicks that LinksAdapter reports.
     */
    interface Listener : LinksAdapter.OnLinkClickListener {
        fun onBroadcastClicked(v: View, broadcast: Broadcast)
    }

    companion object {
        /**
         * Upper bound in milliseconds between progress refreshes for unsynchronized guides.
         */
        private const val MAX_PROGRESS_UPDATE_DELAY = 10000L
    }
}
