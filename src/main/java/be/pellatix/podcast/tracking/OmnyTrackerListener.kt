/*
 * Connects ExoPlayer analytics callbacks to the OmnyTrackerManager session. READY while playing
 * records a Start event, buffering or a pause records Stop, and idle or ended records Stop and
 * then commits. While the checker is not canceled, a main-looper Handler reads
 * player.currentPosition every second, so each event carries an up-to-date position between
 * callbacks. onPlayWhenReadyChanged reuses the READY branch, so pausing or resuming while READY
 * also produces events.
 */
package be.pellatix.podcast.tracking

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener

class OmnyTrackerListener(private val context: Context, val player: SimpleExoPlayer) :
    AnalyticsListener {

    /**
     * Last known position in ms. It is reset to 0 on idle or ended and refreshed by the checker,
     * except when the player reports 0.
     */
    private var currentEstimatedPosition: Long = 0

    fun setCurrentEstimatedPosition(position: Long) {
        currentEstimatedPosition = position
    }

    private var isReady = false

    var checkerHandler = Handler()
        get() = field
        private set(value) {
            field = value
        }
    var checkerRunnable: Runnable? = null
        private set

    /**
     * While true, the checker loop stops at its next tick. startPositionChecker clears it; idle,
     * ended or a pause sets it.
     */
    var checkerCanceled = true
        get() = field
        private set(value) {
            field = value
        }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackState: Int
    ) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // Stop is reported only after a READY state. Loading before the first READY, or
                // after idle or ended, adds no event.
                if (isReady)
                    OmnyTrackerManager.stopEvent(currentEstimatedPosition)
            }

            Player.STATE_IDLE, Player.STATE_ENDED -> {
                isReady = false
                checkerCanceled = true
                OmnyTrackerManager.stopEvent(currentEstimatedPosition)
                OmnyTrackerManager.commit()

                currentEstimatedPosition = 0
            }

            Player.STATE_READY -> {
                isReady = true
                currentEstimatedPosition = eventTime?.currentPlaybackPositionMs ?: currentEstimatedPosition
                eventTime?.let {
                    if (player.playWhenReady) {
                        // A new loop starts only after the previous one was canceled, so repeated
                        // READY callbacks while playing keep a single poller.
                        if (checkerCanceled)
                            startPositionChecker()

                        OmnyTrackerManager.startEvent(currentEstimatedPosition)
                    } else {
                        checkerCanceled = true
                        OmnyTrackerManager.stopEvent(it.currentPlaybackPositionMs)
                    }
                }
            }
            else -> { /* Unknown state - do nothing */
            }
        }
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        // Outside READY the change is ignored. The next READY callback reads playWhenReady itself.
        if (player.playbackState == Player.STATE_READY)
            onPlaybackStateChanged(eventTime, Player.STATE_READY)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        OmnyTrackerManager.commit()
    }

    private fun startPositionChecker() {
        // Drops the pending run of any earlier loop from the old handler before the handler is
        // replaced.
        checkerRunnable?.let { checkerHandler.removeCallbacks(it) }
        checkerHandler = Handler(context.mainLooper)
        checkerRunnable = object : Runnable {
            override fun run() {
                val newPosition = player.currentPosition
                // A position of 0 is skipped, so a reset player position does not overwrite the
                // last estimate.
                if (newPosition != 0L) setCurrentEstimatedPosition(newPosition)
                checkerRunnable?.let {
                    // Reschedules itself every 1000 ms until checkerCanceled is set. After a
                    // cancel, the loop ends at its next tick.
                    if (!checkerCanceled) {
                        checkerHandler.postDelayed(it, 1000)
                    }
                }
            }
        }
        checkerRunnable?.let {
            checkerHandler.postDelayed(it, 0)
            checkerCanceled = false
        }
    }
}
