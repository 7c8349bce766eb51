/*
 * Polls the listener's player on the handler's thread and reports position, duration, ad and
 * buffer values as VideoProgress, rescheduling itself until playback goes idle or ends. run clears
 * the suspended flag and posts a tick; pause sets the flag so the next tick returns without
 * rescheduling. For a dynamic window it reports wall-clock time since playback first became ready
 * and playing. Otherwise it walks every timeline window, summing durations to turn per-window
 * positions and ad group times into positions across the whole timeline. Ad marker arrays are
 * fields grown on demand and copied out trimmed on each tick.
 */
package com.pellatix.videoplayer.player

import android.os.Handler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Assertions
import java.util.Calendar

/**
 * A handler to listen to video progress updates on an [ExoPlayer].
 */
class ProgressUpdateHandler(
    private val listener: OnProgressListener,
) : Handler() {

    /**
     * Milliseconds of wall clock since startTimeLivePlayer. Neither value is reset once set, so
     * later ticks measure from the first ready-and-playing tick.
     */
    private var livePosition : Long = 0
    private var startTimeLivePlayer : Long = 0

    interface OnProgressListener {
        val simpleExoPlayer: SimpleExoPlayer
        fun onProgress(progress: VideoProgress)
    }

    private var suspended = false
    private var period = Timeline.Period()
    var window = Timeline.Window()
        private set

    private var adGroupTimesMs: LongArray = LongArray(0)
    private var playedAdGroups: BooleanArray = BooleanArray(0)

    /**
     * Read through the listener on each access, so ticks follow whatever player the listener
     * exposes at that moment.
     */
    private val player: SimpleExoPlayer
        get() = listener.simpleExoPlayer

    fun run() {
        suspended = false
        post(updateProgressRunnable)
    }

    /**
     * Leaves the pending tick queued; it runs once more, sees the flag and ends the chain.
     */
    fun pause() {
        suspended = true
    }

    class VideoProgress(
        val currentTime: Long,
        val duration: Long,
        val adCurrentTime: Long,
        val adDuration: Long,
        val bufferedDuration: Int,
        val bufferedPosition: Long,
        val adGroupTimesMs: LongArray,
        val playedAdGroups: BooleanArray,
    ) {
        /**
         * Delegates to Any, so equality is by identity: two progress values with identical fields
         * are not equal.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        override fun toString(): String {
            return "VideoProgress(currentTime=$currentTime, duration=$duration, adCurrentTime=$adCurrentTime, adDuration=$adDuration, bufferedDuration=$bufferedDuration, bufferedPosition=$bufferedPosition, adGroupTimesMs=${adGroupTimesMs.contentToString()}, playedAdGroups=${playedAdGroups.contentToString()})"
        }
    }

    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            if (suspended) {
                return
            }
            val videoProgress: VideoProgress
            var positionMs = 0L

            if (player.isCurrentWindowDynamic) {
                if (player.playWhenReady && player.playbackState == Player.STATE_READY) {
                    if (startTimeLivePlayer == 0L) {
                        startTimeLivePlayer = Calendar.getInstance().timeInMillis
                        livePosition = 0
                    }
                    else {
                        livePosition = (Calendar.getInstance().timeInMillis) - startTimeLivePlayer
                    }
                }
                // A duration of -1 marks the live case, with no ad data and a buffered position of
                // 0.
                videoProgress = VideoProgress(livePosition, -1L, 0, 0L,
                    player.bufferedPercentage, 0, LongArray(0), BooleanArray(0))
            }
            else {
                val timeline = player.currentTimeline
                var windowPositionUs = 0L
                var currentWindowPositionUs = 0L
                var adGroupIndex = 0
                if (!timeline.isEmpty) {
                    val currentWindowIndex = player.currentWindowIndex
                    val lastWindowIndex = timeline.windowCount - 1
                    for (i in 0..lastWindowIndex) {
                        if (i == currentWindowIndex) {
                            // Captured before this window's duration is added, so it holds the
                            // start offset of the current window. Example: windows of 60 s and 30
                            // s with current index 1 give 60,000,000 µs.
                            currentWindowPositionUs = windowPositionUs
                        }
                        timeline.getWindow(i, window)
                        if (window.durationUs == C.TIME_UNSET) {
                            try {
                                // checkState(false) always throws, so a window with unknown
                                // duration ends the walk over windows early. Progress is still
                                // sent and the next tick is scheduled.
                                Assertions.checkState(false)
                                break
                            }
                            catch (e : Exception) {
                                break
                            }
                        }
                        // Ad group times are relative to their period. Adding positionInWindowUs
                        // makes them relative to the window, and windowPositionUs then makes them
                        // relative to the whole timeline.
                        for (j in window.firstPeriodIndex..window.lastPeriodIndex) {
                            timeline.getPeriod(j, period)
                            val adGroupCount = period.adGroupCount
                            for (adGroupIndex2 in 0 until adGroupCount) {
                                var adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex2)
                                if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                                    if (period.durationUs == C.TIME_UNSET) {
                                        // Don't add ad markers for postrolls in live streams with unknown period duration.
                                        continue
                                    }
                                    adGroupTimeInPeriodUs = period.durationUs
                                }
                                val adGroupTimeInWindowUs =
                                    adGroupTimeInPeriodUs + period.positionInWindowUs
                                if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                                    // Ad groups beyond the window are ignored.
                                    if (adGroupIndex == adGroupTimesMs.size) {
                                        // Capacity doubles 0→1→2→4. The arrays persist across
                                        // ticks, so later ticks usually skip growth; adGroupIndex
                                        // counts only the markers found on this tick.
                                        val newLength = if (adGroupTimesMs.isEmpty()) 1 else adGroupTimesMs.size * 2
                                        adGroupTimesMs = adGroupTimesMs.copyOf(newLength)
                                        playedAdGroups = playedAdGroups.copyOf(newLength)
                                    }
                                    adGroupTimesMs[adGroupIndex] =
                                        C.usToMs(adGroupTimeInWindowUs + windowPositionUs)
                                    playedAdGroups[adGroupIndex] = period.hasPlayedAdGroup(adGroupIndex2)
                                    adGroupIndex++
                                }
                            }
                        }
                        windowPositionUs += window.durationUs
                    }
                }
                // Create time and/or buffered updates.
                val durationMs = C.usToMs(windowPositionUs)
                val currentWindowPositionMs = C.usToMs(currentWindowPositionUs)
                val adPositionMS : Long
                val bufferedPositionMs : Long
                if (player.isPlayingAd) {
                    // During an ad, currentPosition is inside the ad, so the content position
                    // drives the main position and the buffer is reported at that same position.
                    positionMs = currentWindowPositionMs + player.contentPosition
                    adPositionMS = player.currentPosition
                    bufferedPositionMs = positionMs
                }
                else {
                    // Example: the current window starts at 60,000 ms and currentPosition is
                    // 5,000, so positionMs is 65,000; with windows of 60 s and 30 s, durationMs is
                    // 90,000.
                    positionMs = player.currentPosition + currentWindowPositionMs
                    bufferedPositionMs = currentWindowPositionMs + player.bufferedPosition
                    adPositionMS = 0L
                }
                // Copies trimmed to adGroupIndex give the listener only this tick's markers,
                // unaffected by later ticks writing the shared fields.
                videoProgress = VideoProgress(positionMs,
                    if (player.isCurrentWindowDynamic) -1L else durationMs,
                    adPositionMS,
                    if (player.isPlayingAd) player.duration else 0L,
                    player.bufferedPercentage, bufferedPositionMs,
                    adGroupTimesMs.copyOf(adGroupIndex), playedAdGroups.copyOf(adGroupIndex))
            }

            listener.onProgress(videoProgress)

            // Schedule the next progress update
            removeCallbacks(this)
            // The removeCallbacks above drops any extra queued tick, for example one posted by run
            // while a tick was pending, so only one chain continues. When idle or ended, nothing
            // is scheduled and run must be called again.
            if (player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_ENDED) {
                // Paused or buffering ticks use a flat 250 ms.
                var delayMs = 250L

                if (player.playWhenReady && player.playbackState == Player.STATE_READY) {
                    // Playing: Update the interval so the SeekBar remains smooth.
                    val mediaTimeUntilNextUpdateMs: Long = 250 - (positionMs % 250)
                    // Aligns ticks to 250 ms steps of media time and skips to the following step
                    // when the nearest is under 100 ms away. Example: positionMs 1,130 gives 120
                    // ms, while 1,190 gives 60, so the delay becomes 310 ms. Live ticks keep
                    // positionMs at 0 and wait 250 ms.
                    delayMs = if (mediaTimeUntilNextUpdateMs < 100) {
                        250 + mediaTimeUntilNextUpdateMs
                    } else {
                        mediaTimeUntilNextUpdateMs
                    }
                }

                postDelayed(this, delayMs)
            }
        }
    }
}
