/*
 * Base Player.Listener that writes a log line for many Media3 player events, gated by the
 * subclass's shouldLog. Most overrides call the default super implementation first, then format
 * the event into a message and hand it to logEvent, which checks shouldLog on every call, so the
 * decision can change while the listener is attached. Subclasses that override these callbacks
 * have to call super to keep the logging.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Extension of [Player.Listener] that will log media3 events when [shouldLog] returns true
 * **/
abstract class AudioLoggingMedia3PlayerListener: Player.Listener {

    /**
     * Checked per event, not cached; returning false silences all logging from this class.
     */
    abstract fun shouldLog(): Boolean

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        logEvent("onCues: $cueGroup")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        logEvent("onIsPlayingChanged: $isPlaying")
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        logEvent("onMediaItemTransition: $mediaItem, $reason")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        logEvent("onMediaMetadataChanged: $mediaMetadata")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        logEvent("onPlaybackParametersChanged: $playbackParameters")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        logEvent("onPlaybackStateChanged: ${getStateName(playbackState)}")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The error goes in as a throwable rather than being interpolated into the text, so the
        // log call receives the exception object itself.
        logEvent("onPlayerError", error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        // Media3 passes null here when the error clears; the log line then carries no throwable.
        logEvent("onPlayerErrorChanged", error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only the two positions in milliseconds and the reason code are logged, not the full
        // PositionInfo objects.
        logEvent("onPositionDiscontinuity: ${oldPosition.positionMs}, ${newPosition.positionMs}, $reason")
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        logEvent("onTracksChanged: $tracks")
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
        logEvent("onTrackSelectionParametersChanged: $parameters")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        logEvent("onVideoSizeChanged: $videoSize")
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        logEvent("onVolumeChanged: $volume")
    }

    /**
     * Maps the four Media3 playback states to names; any other value yields null, which the string
     * template prints as the text null.
     */
    private fun getStateName(state: Int): String? =
        when (state) {
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_ENDED -> "STATE_ENDED"
            else -> null
        }

    /**
     * Builds no output when shouldLog is false, but the message string is still formatted by the
     * caller before this check.
     */
    private fun logEvent(message: String, throwable: Throwable? = null) {
        if (shouldLog()) {
            log(message, throwable = throwable)
        }
    }

}
