/*
 * Draws a strip of hour labels across the top of the channel guide and keeps the rows below it.
 * The first time it is needed, fillCacheIfEmpty builds one measured label view for each whole hour
 * between the adapter's earliest and latest time and caches it with that hour's timestamp.
 * getItemOffsets uses the first cached view's height as the gap above the first row. onDrawOver
 * finds the row that serves as the horizontal reference, picks the cached hour at or before its
 * first visible time and draws labels from there. The cache is rebuilt only after clearCache
 * empties it.
 */
package net.pellatix.watchmen.epg.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.concurrent.TimeUnit

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.ChannelsAdapter
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.extension.toCalendar
import net.pellatix.watchmen.epg.util.GuideUtils

internal class HoursDecoration(
    private val context: Context,
    var isEnabled: Boolean,
) : TimeBasedDecoration() {

    private val paint = Paint().apply { color = Color.WHITE }
    /**
     * Holds hour timestamps with their laid-out label views, in ascending time order as
     * fillCacheIfEmpty adds them.
     */
    private val cache = mutableListOf<Pair<Milliseconds, View>>()
    private val inflater = LayoutInflater.from(context)
    private val separatorSize =
        context.resources.getDimensionPixelSize(R.dimen.epg_hours_separator_size)

    fun clearCache() {
        cache.clear()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only adapter position 0 gets the gap, so the header space appears once, above the first
        // row.
        if (isEnabled && parent.getChildAdapterPosition(view) == 0) {
            fillCacheIfEmpty(parent)
            // The gap is the cached label height, or 0 when no cache could be built because the
            // adapter has no time range yet.
            outRect.set(0, cache.firstOrNull()?.second?.height ?: 0, 0, 0)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if (!isEnabled) {
            return
        }

        fillCacheIfEmpty(parent)
        // With no visible row that has a first item position, there is no reference for placing
        // the labels, so nothing is drawn.
        val viewHolder = parent.findFirstNonEmptyChannelViewHolder() ?: return
        val startLeft = viewHolder.recyclerView.left + parent.paddingStart
        val firstMilliseconds = GuideUtils.pixelToMilliseconds(viewHolder.firstItemPosition)
        // Selects the last hour that is not after the first visible time, so a partly scrolled
        // hour still shows its label; for a visible start of 11:20 this is the 11:00 entry.
        val firstIndex = cache.indexOfLast {
            it.first.isBefore(firstMilliseconds) || it.first == firstMilliseconds
        }

        // -1 means every cached hour is later than the visible start, and the header is skipped.
        if (firstIndex >= 0) {
            c.withSave {
                drawHeader(startLeft, parent, firstIndex, firstMilliseconds)
            }
        }
    }

    private fun Canvas.drawHeader(
        startLeft: Int,
        parent: RecyclerView,
        indexStart: Int,
        milliseconds: Milliseconds,
    ) {
        val left = startLeft.toFloat()
        val top = parent.paddingTop.toFloat()
        val right = (parent.width - parent.paddingEnd).toFloat()
        val bottom = top + (cache.firstOrNull()?.second?.height ?: 0).toFloat()

        // The clip keeps labels that begin left of the reference row from drawing over the area
        // outside the header strip.
        clipRect(left, top, right, bottom)
        // Fills the strip white before the labels go on top of it.
        drawRect(left, top, right, bottom, paint)

        // Starts at the chosen hour and moves forward in time, one label per cached hour.
        for (index in indexStart until cache.size) {
            val (cacheMilliseconds, view) = cache[index]
            val offset = left + GuideUtils.millisecondsToPixel(
                milliseconds,
                cacheMilliseconds
            )
            // Entries are in ascending time order, so once one label starts past the right edge,
            // every later label would too.
            if (offset > parent.width) {
                break
            }
            val offsetTop = parent.paddingTop.toFloat()
            withSave {
                translate(offset, offsetTop)
                view.draw(this)
            }
        }
    }

    private fun fillCacheIfEmpty(parent: RecyclerView) {
        if (cache.isNotEmpty()) {
            return
        }

        val adapter = parent.adapter as? ChannelsAdapter

        val earliestTime = adapter?.earliestTime?.value?.toCalendar()
        val latestTime = adapter?.latestTime?.value?.toCalendar()

        if (earliestTime == null || latestTime == null) {
            return
        }

        // Each hour is a clone of the earliest time, shifted and truncated to minute zero, so an
        // earliest time of 10:25 with a latest of 13:40 gives 10:00, 11:00, 12:00 and 13:00.
        val rootCalendar = earliestTime
        // Hour counts are taken from epoch milliseconds, and the loop makes one label per hour in
        // the inclusive range.
        val startHours = TimeUnit.MILLISECONDS.toHours(earliestTime.timeInMillis)
        val endHours = TimeUnit.MILLISECONDS.toHours(latestTime.timeInMillis)

        for (hours in startHours..endHours) {
            val calendar = (rootCalendar.clone() as Calendar).apply {
                add(Calendar.HOUR_OF_DAY, (hours - startHours).toInt())
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val view = inflater.inflate(R.layout.epg_hours_item, parent, false).apply {
                // The separator size is taken off each label's width, so a gap shows between
                // neighbouring hours.
                val contentWidth = GuideUtils.widthPerHour - separatorSize
                val widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
                // UNSPECIFIED lets the label choose its own height, which later becomes the header
                // height.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                val widthSpecChild =
                    ViewGroup.getChildMeasureSpec(widthSpec, 0, layoutParams.width)
                val heightSpecChild =
                    ViewGroup.getChildMeasureSpec(heightSpec, 0, layoutParams.height)
                measure(widthSpecChild, heightSpecChild)
                // Measuring and laying out here lets the views be drawn straight onto the canvas
                // even though they are never attached to a parent.
                layout(0, 0, measuredWidth, measuredHeight)
            }
            // The cast requires the root of the inflated layout to be a TextView.
            with(view as TextView) {
                text = DateUtils.formatDateTime(
                    this@HoursDecoration.context,
                    calendar.timeInMillis,
                    DateUtils.FORMAT_SHOW_TIME
                )
            }
            cache.add(Milliseconds(calendar.timeInMillis) to view)
        }
    }
}
