/*
 * Renders one broadcast row of a single-channel schedule list. bind fills in the time, title,
 * indicators, rating and links, and shows more description the longer the broadcast runs.
 * setProgress is shared by bind, the attach callback and a runnable that reposts itself. It
 * activates the row while the broadcast is running, updates the progress bar and schedules the
 * next refresh while the view is attached. Detaching removes that pending refresh. Clicks reach
 * the Listener only for non-empty broadcasts.
 */
package net.pellatix.watchmen.epg.adapter.viewholder

import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load

import kotlin.math.roundToInt

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.LinksAdapter
import net.pellatix.watchmen.epg.adapter.SingleChannelBroadcastsAdapter
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Minutes

class SingleChannelBroadcastViewHolder(
    itemView: View,
    private val listener: Listener
) : SingleChannelBroadcastsAdapter.ViewHolder.Broadcasts(itemView), View.OnClickListener,
    View.OnAttachStateChangeListener {

    private val tvTime: TextView = itemView.findViewById(R.id.tvTime)!!
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)!!
    private val liveIndicator: View = itemView.findViewById(R.id.tvLiveIndicator)!!
    private val rerunIndicator: View = itemView.findViewById(R.id.tvRerunIndicator)!!
    private val tipIndicator: View = itemView.findViewById(R.id.tvTipIndicator)!!
    private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)!!
    private val ivImage: ImageView = itemView.findViewById(R.id.ivImage)!!
    /**
     * Optional in the layout, so every use goes through a safe call.
     */
    private val pbProgress: ProgressBar? = itemView.findViewById(R.id.pbProgress)

    private val rbRatings: RatingBar = itemView.findViewById(R.id.rbRating)!!

    private val rvLinks: RecyclerView = itemView.findViewById(R.id.rvLinks)!!
    private val linksAdapter = LinksAdapter(listener)

    /**
     * Null until the first bind; until then setProgress returns false and onClick does nothing.
     */
    private var broadcast: Broadcast? = null

    /**
     * Scheduled refreshes animate the bar, and each run schedules the next one through
     * setProgress.
     */
    private val updateProgressRunnable = Runnable {
        setProgress(true)
    }

    init {
        itemView.setOnClickListener(this)
        itemView.addOnAttachStateChangeListener(this)
        with(rvLinks) {
            adapter = linksAdapter
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        itemView.removeCallbacks(updateProgressRunnable)
    }

    override fun onViewAttachedToWindow(v: View) {
        setProgress()
    }

    override fun bind(channel: Channel?, broadcast: Broadcast) {
        this.broadcast = broadcast
        // A disabled row pairs with the isEmpty check in onClick so placeholder slots do not
        // react.
        itemView.isEnabled = !broadcast.isEmpty
        itemView.isSelected = broadcast.isTip
        tvTime.text = if (broadcast.isEmpty) {
            ""
        } else {
            DateUtils.formatDateTime(
                itemView.context,
                broadcast.from.millis,
                DateUtils.FORMAT_SHOW_TIME
            )
        }
        tvTitle.text = broadcast.title
        liveIndicator.isVisible = broadcast.isLive
        rerunIndicator.isVisible = broadcast.isRerun
        tipIndicator.isVisible = broadcast.isTip

        // Links are shown only when the broadcast is running at bind time and a channel is known;
        // this call also starts the refresh schedule.
        rvLinks.isVisible = if (setProgress() && channel != null) {
            linksAdapter.setLinks(channel.liveStreamLinks)
            true
        } else {
            false
        }

        rbRatings.isGone = broadcast.rating == null
        broadcast.rating?.run {
            rbRatings.max = 100
            // The rating is converted through Float to Int, so any fraction is dropped against a
            // maximum of 100.
            rbRatings.progress = this.toFloat().toInt()
        }

        // Without an explicit duration, the gap between start and end is used.
        val durationInMillis =
            (broadcast.duration?.toMilliseconds() ?: (broadcast.to - broadcast.from).value)
        // The first matching range wins, so 8 minutes gives the small layout. A negative duration
        // matches no range and gets the long layout.
        when {
            durationInMillis in 0 until Minutes(6).toMilliseconds() -> {
                formatShortBroadcast()
            }
            durationInMillis in 0 until Minutes(10).toMilliseconds() -> {
                formatSmallBroadcast(broadcast)
            }
            durationInMillis in 0 until Minutes(20).toMilliseconds() -> {
                formatMediumBroadcast(broadcast)
            }
            else -> {
                formatLongBroadcast(broadcast)
            }
        }
    }

    private fun setProgress(animate: Boolean = false): Boolean {
        val broadcast = this.broadcast ?: return false
        // Clearing first keeps only one refresh pending when bind and attach both call this.
        itemView.removeCallbacks(updateProgressRunnable)
        val currentTime = System.currentTimeMillis()
        val now = Milliseconds(currentTime)
        val nowActive = now >= broadcast.from && now < broadcast.to
        itemView.isActivated = nowActive
        if (nowActive) {
            pbProgress?.run {
                // For example, a run from 20:00 to 21:00 checked at 20:15 gives 15 / 60 × 100 =
                // 25.
                val percent = ((currentTime.toDouble() - broadcast.from.millis) /
                        (broadcast.to - broadcast.from).toDouble() * 100).roundToInt()
                // The animated setProgress overload needs API 24; older versions set the value
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.setProgress(percent, animate)
                } else {
                    this.progress = percent
                }
                isVisible = true
            }
        } else {
            pbProgress?.isVisible = false
        }

        // While live, refresh at most every 10 seconds; otherwise refresh when the broadcast starts
        if (now.isBefore(broadcast.to)) {
            // Off-window rows schedule nothing; onViewAttachedToWindow restarts the cycle.
            if (itemView.isAttachedToWindow) {
                // While running, it waits until the end; before the start, it waits until the
                // start.
                val wait = if (nowActive) broadcast.to - now else broadcast.from - now
                // With 25 minutes left this waits 10 000 ms, and with 4 s left it waits 4 000 ms.
                // The last refresh then lands at the end and clears the activation.
                val delta = if (nowActive && wait.value >= 10_000L) 10_000L else wait.value
                itemView.postDelayed(updateProgressRunnable, delta)
            }
        }
        return nowActive
    }

    override fun onClick(v: View) {
        broadcast?.let { broadcast ->
            if (!broadcast.isEmpty) {
                listener.onBroadcastClicked(v, broadcast)
            }
        }
    }

    private fun formatShortBroadcast() {
        tvDescription.isVisible = false
        ivImage.isVisible = false
    }

    private fun formatSmallBroadcast(broadcast: Broadcast) {
        ivImage.isVisible = false
        tvDescription.text = broadcast.fullGenres
        tvDescription.isVisible = !tvDescription.text.isNullOrBlank()
    }

    private fun formatMediumBroadcast(broadcast: Broadcast) {
        // Each layout level builds on the one before: medium adds the synopsis to small, and long
        // adds the image to medium.
        formatSmallBroadcast(broadcast)
        val synopsis = broadcast.synopsis
        if (synopsis != null) {
            // Genres and synopsis are joined with ". ", as in "Drama. Synopsis". With blank
            // genres, the synopsis stands alone.
            tvDescription.text = "${if (!tvDescription.text.isBlank()) "${tvDescription.text}. " else ""}$synopsis"
        }
        tvDescription.isVisible = !tvDescription.text.isNullOrBlank()
    }

    private fun formatLongBroadcast(broadcast: Broadcast) {
        formatMediumBroadcast(broadcast)
        ivImage.isVisible = !broadcast.imageUrl.isNullOrBlank()
        ivImage.load(broadcast.imageUrl)
    }

    companion object

    /**
     * The same listener serves the link clicks handed to LinksAdapter and the row clicks.
     */
    interface Listener : LinksAdapter.OnLinkClickListener {
        fun onBroadcastClicked(v: View, broadcast: Broadcast)
    }
}
