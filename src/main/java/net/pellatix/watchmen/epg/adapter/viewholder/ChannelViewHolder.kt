/*
 * Shows one channel row of the guide: its logo, an optional separator and a nested RecyclerView of
 * that channel's broadcasts, which recycles item views through a pool passed in from outside. bind
 * fills the nested adapter, padding the broadcasts with empty ones when the orientation is
 * synchronized. resetPosition turns a pixel position into a broadcast index and pixel offset and
 * scrolls there. While a synchronized row is scrolled, scrollListener reports the row's
 * firstItemPosition to channelsAdapter.
 */
package net.pellatix.watchmen.epg.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import coil.load
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.ChannelsAdapter
import net.pellatix.watchmen.epg.adapter.MultiChannelsBroadcastsAdapter
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Orientation
import net.pellatix.watchmen.epg.util.GuideUtils

class ChannelViewHolder(channelsAdapter: ChannelsAdapter,
                        listener: Listener,
                        viewPool: RecyclerView.RecycledViewPool,
                        itemView: View) : ChannelsAdapter.ViewHolder(itemView),
                                          ViewTreeObserver.OnGlobalLayoutListener {
    interface Listener : MultiChannelsBroadcastsAdapter.Listener

    companion object {
        /**
         * Pads the list with empty broadcasts so it covers [earliest]..[latest] without gaps.
         */
        internal fun List<Broadcast>.fillTo(earliest: Milliseconds, latest: Milliseconds): List<Broadcast> {
            val stack = this.toMutableList()
            val firstFrom = firstOrNull()?.from
            val lastTo = lastOrNull()?.to

            if (firstFrom != null && firstFrom.isAfter(earliest)) {
                stack.add(0, Broadcast.empty(earliest, firstFrom))
            }

            if (lastTo != null && lastTo.isBefore(latest)) {
                stack.add(Broadcast.empty(lastTo, latest))
            }

            val filled = ArrayList<Broadcast>()
            // Only gaps between neighbours in list order are filled, so the input is expected
            // sorted by start time.
            stack.forEachIndexed { i, broadcast ->
                filled.add(broadcast)
                val nextBroadcast = stack.getOrNull(i + 1)
                if (nextBroadcast != null && nextBroadcast.from.isAfter(broadcast.to)) {
                    val broadcastGap = Broadcast.empty(broadcast.to, nextBroadcast.from)
                    filled.add(broadcastGap)
                }
            }
            return filled
        }
    }

    private val adapter = MultiChannelsBroadcastsAdapter(listener)
    // Set while an animated reset settles; the row stopping or a drag clears it.
    private var isAnimatingReset = false
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_SETTLING) isAnimatingReset = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only synchronized rows forward real movement, so the other rows follow this one. The
            // steps of an animated reset are not forwarded.
            if (adapter.orientation.isSynchronized && !isAnimatingReset && (dx != 0 || dy != 0)) {
                channelsAdapter.scrollToPosition(this@ChannelViewHolder, firstItemPosition)
            }
        }
    }
    private val ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)!!
    private val separator: View? = itemView.findViewById(R.id.vwSeparator)

    val recyclerView: RecyclerView
    /**
     * Null when the first visible item is not a Broadcasts holder or when nothing is visible.
     */
    private val firstItem get() = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().let {
        recyclerView.findViewHolderForAdapterPosition(it) as? MultiChannelsBroadcastsAdapter.ViewHolder.Broadcasts
    }

    /**
     * Kept so onGlobalLayout can apply the last requested position again.
     */
    private var currentPosition = 0

    /**
     * The pixel of the first visible broadcast's start minus its left edge gives how far the row
     * is scrolled in pixels. It is -1 when firstItem is null.
     */
    val firstItemPosition: Int get() {
        return firstItem?.run {
            GuideUtils.millisecondsToPixel(start) - itemView.left
        } ?: -1
    }

    init {
        recyclerView = itemView.findViewById<RecyclerView>(R.id.rvBroadcasts)!!.apply {
            // A pool shared by several rows lets broadcast item views move between channels
            // instead of being inflated for each row.
            setRecycledViewPool(viewPool)
            adapter = this@ChannelViewHolder.adapter
            addOnScrollListener(scrollListener)
        }
    }

    override fun bind(channel: Channel,
                      isLast: Boolean,
                      earliest: Milliseconds,
                      latest: Milliseconds,
                      orientation: Orientation) {
        adapter.apply {
            this.orientation = orientation
            earliestTime = earliest
            latestTime = latest
            set(channel,
                if (orientation.isSynchronized) channel.broadcasts.fillTo(earliest, latest)
                else channel.broadcasts)
        }

        ivLogo.apply {
            contentDescription = channel.name
            load(channel.logoUrl)
        }

        // The separator is optional in the layout, and the last row hides it.
        separator?.isGone = isLast
    }

    override fun resetPosition(currentPosition: Int, isScrolling: Boolean, animate: Boolean) {
        this.currentPosition = currentPosition
        var (index, diff) = getIndexAndDiffForPosition(adapter, currentPosition)
        scrollTo(recyclerView, index, diff, animate)
        // After the next layout pass, onGlobalLayout applies the position again with isScrolling
        // true and no animation. Because isScrolling is true, that replay does not register the
        // listener again.
        if (!isScrolling && index >= 0) {
            itemView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        // The listener is removed first, so each registration replays the position only once.
        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        resetPosition(currentPosition, true, false)
    }

    private fun getIndexAndDiffForPosition(adapter: MultiChannelsBroadcastsAdapter, position: Int): Pair<Int, Long> {
        val timeAtPosition = GuideUtils.pixelToMilliseconds(position).value
        // Both ends are inclusive, so a time exactly on a boundary matches the earlier broadcast.
        val index = adapter.broadcasts.indexOfFirst {
            it.from.value <= timeAtPosition && it.to.value >= timeAtPosition
        }

        val diff = if (index >= 0) {
            // diff is zero or negative. With a broadcast from 10:00 and a position at 10:15, diff
            // is −15 minutes, so the item starts 15 minutes' width left of the edge and 10:15
            // lands on it.
            val diff = adapter.broadcasts[index].from.value - timeAtPosition

            // For the first item, diff works out to earliestTime − timeAtPosition. With earliest
            // 9:00, the first broadcast at 9:30 and the time 9:45, diff is −45 minutes instead of
            // −15.
            if (index == 0) {
                (adapter.earliestTime?.value ?: 0L) - adapter.broadcasts[0].from.value +
                        diff
            } else {
                diff
            }
        } else {
            // When no broadcast covers the time, scrollTo falls back to position 0.
            0L
        }

        return index to diff
    }

    private fun scrollTo(recyclerView: RecyclerView, index: Int, diff: Long, animate: Boolean) {
        // Detaching the listener keeps this programmatic jump from being echoed to channelsAdapter
        // as a user scroll and fed back into every row. An animated scroll moves on later frames,
        // after the listener is back, so isAnimatingReset keeps its steps from being echoed.
        recyclerView.removeOnScrollListener(scrollListener)
        // Cancels any fling or earlier smooth scroll before the new target is applied.
        recyclerView.stopScroll()

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        if (index >= 0) {
            val offset = GuideUtils.millisecondsToPixel(Milliseconds(diff))

            if (animate) {
                isAnimatingReset = true
                layoutManager.startSmoothScroll(LinearSmoothScrollerWithOffset(recyclerView.context, index, offset))

            } else {
                // The offset is measured from the row's start edge, so a negative offset pulls the
                // item's start off-screen.
                layoutManager.scrollToPositionWithOffset(index, offset)
            }
        } else {
            layoutManager.scrollToPosition(0)
        }

        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * This smooth scroller positions the specified position adding an offset to the scroll.
     */
    class LinearSmoothScrollerWithOffset(context: Context, index: Int, private val offset: Int) : LinearSmoothScroller(context) {

        init {
            // The target is set at construction, so the instance is ready to pass to
            // startSmoothScroll.
            targetPosition = index
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            // With SNAP_TO_START the base distance lines the view up with the start edge. Adding
            // offset leaves the view offset pixels from that edge, the same result as
            // scrollToPositionWithOffset in the non-animated path.
            return super.calculateDyToMakeVisible(view, snapPreference) + offset
        }

        override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
            return super.calculateDxToMakeVisible(view, snapPreference) + offset
        }
    }
}
