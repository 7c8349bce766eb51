/*
 * Declares the callbacks a player component can send, each with an empty default body, so an
 * implementer overrides only the events it needs. It also declares the value types that the
 * interval callback carries. Interval groups playback, ad and buffer positions as Duration values,
 * and Duration converts its milliseconds into seconds or into a percentage.
 */
package com.pellatix.videoplayer.events

import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.tracks.TrackSelection

/**
 * Component event listener for the media player events
 */
interface VideoPlayerEventListener {

    // Analytics
    fun onInterval(interval: Interval) {}

    // Component events
    fun onReusePlayer(
        isPlaying: Boolean, isLoading: Boolean,
        subtitles: TrackSelection?, selectedSubtitleIndex: Int,
        audioTracks: TrackSelection?, selectedAudioIndex: Int,
        videoTracks: TrackSelection?, selectedVideoIndex: Int
    ) {}

    // Usability events
    fun requestEnterFullscreen() {}
    fun requestExitFullscreen() {}

    // Production events
    fun onProductionStarted() {}
    fun onProductionPause() {}
    fun onProductionResume() {}
    fun onProductionCompleted() {}
    fun onPlayerReleased() {}

    // Advert events
    fun onAdvertStarted() {}
    fun onAdvertPause() {}
    fun onAdvertResume() {}
    fun onAdvertCompleted() {}
    fun onAdvertSkipped() {}
    fun onAdvertClicked() {}
    fun onAllAdvertsEnded() {}

    // Item events
    fun onItemStarted() {}
    fun onItemLoadStarted() {}
    fun onItemLoadEnded() {}
    fun onItemError(error: PlayerError) {}
    fun onItemPause() {}
    fun onItemResume() {}
    fun onItemCompleted() {}

    // Volume events
    fun onMute() {}
    fun onUnMute() {}

    // Player state changed
    fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    fun onSubtitlesChanged(tracks: TrackSelection?) {}
    fun onAudioTrackChanged(tracks: TrackSelection?) {}
    fun onVideoTrackChanged(tracks: TrackSelection?) {}

    /**
     * The generated equals and hashCode compare the LongArray and BooleanArray fields by
     * reference, so two Intervals with equal array contents are not equal.
     */
    data class Interval(
        val position: Duration,
        val duration: Duration,
        val adPosition: Duration,
        val adDuration: Duration,
        val bufferedPosition: Duration,
        val bufferedPercentage: Int,
        val adGroupTimesMs: LongArray,
        val playedAdGroups: BooleanArray
    )

    /**
     * For example, 1500 ms gives 1.5 seconds, and 250 ms measured against 1000 gives 100 / 1000 *
     * 250 = 25 percent.
     */
    class Duration(
        val milliseconds: Number
    ) {
        val seconds: Number
            get() = milliseconds.toFloat() / 1000

        // Share of these milliseconds in the given total, as a percentage; 0 when not finite
        var percentage: (percentFrom: Long) -> Number =
            { percentFrom ->
                val value = 100f / percentFrom * milliseconds.toFloat()
                if (value.isFinite()) value else 0
            }
            /**
             * When percentFrom is 0 and milliseconds is nonzero, the result is infinite. When
             * milliseconds is also 0, it is NaN. Both cases return 0.
             */
            private set

        /**
         * For a floating-point value, Number.toInt truncates toward zero, so 1500.9 becomes 1500.
         */
        fun toInt(): Int = milliseconds.toInt()
    }

    /**
     * Width and height are private, so outside code sees them only through the generated equals,
     * hashCode and toString.
     */
    data class Dimension(
        private val width: Int,
        private val height: Int
    )
}
