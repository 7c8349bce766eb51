package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context
import android.os.Looper
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.core.player.tracks.TrackManagerPreferences
import nl.garnolin.mcdpg.amalia.core.player.tracks.toExoTrackType
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * Wrapper class for an ExoPlayer engine to allow for the handling of some exceptions.
 */
@Suppress("TooManyFunctions")
@UnstableApi
public open class ExoPlayerWrapper(
    context: Context,
    private val trackManagerPrefs: TrackManagerPreferences = TrackManagerPreferences(Cache.instance),
    trackSelector: DefaultTrackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()),
    looper: Looper = AmaliaKoinContext.instance.koinApplication?.koin?.get<Looper>(AmaliaQualifiers.MAIN_LOOPER)
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
) : Player.Listener {
    /**
     * Simple callback interface for when a [ExoPlayerWrapper.exoPlayerEngine] is released.
     */
    public interface OnReleaseListener {
        /**
         * Called when [player] is released.
         */
        public fun onRelease(player: ExoPlayerWrapper)
    }

    // Configure an ExoPlayer instance with the preferred track selection
    public val exoPlayerEngine: ExoPlayer =
        ExoPlayer
            .Builder(context, DefaultRenderersFactory(context))
            .setLooper(looper)
            .setTrackSelector(trackSelector)
            .setLoadControl(LoadControlManager.createLoadControlFromConfig())
            .build()
            .apply {
                // Preferences are read once, when the engine is built; later changes to them do
                // not reach this engine through this code.
                trackSelectionParameters =
                    trackSelectionParameters
                        .buildUpon()
                        .setSubtitleSelection()
                        .setVideoQualitySelection()
                        .build()
                // Registering the wrapper is what routes engine errors to onPlayerError and so to
                // retryInSafeMode.
                addListener(this@ExoPlayerWrapper)
            }

    /**
     * Indicates a currently playing live stream.
     */
    public val isLive: Boolean
        get() {
            return exoPlayerEngine.isCurrentMediaItemLive
        }

    /**
     * The current media position in milliseconds.
     */
    public val position: Long
        get() = exoPlayerEngine.contentPosition

    /**
     * The content duration in milliseconds.
     */
    public val length: Long
        get() = exoPlayerEngine.contentDuration

    public var chunklessPreparation: Boolean = true

    /**
     * Sets or removes a listener to subscribe to when [exoPlayerEngine] is released.
     */
    public var onReleaseListener: OnReleaseListener? = null

    /**
     * Update the video rendering to use the [textureView] instance.
     */
    public var textureView: TextureView? = null
        set(value) {
            field = value
            // Assigning null only clears the field; the engine keeps the view it was last given.
            if (value != null) {
                exoPlayerEngine.setVideoTextureView(value)
            }
        }

    /**
     * The engine reports 0 to 100; for example, 45 becomes 0.45.
     */
    public val bufferedProgress: Float
        get() = exoPlayerEngine.bufferedPercentage / 100f

    /**
     * The audio attributes that are used to configure for streaming audio.
     */
    public var audioAttributes: AudioAttributes = AudioAttributes
        .Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build()

    /**
     * Indicates whether the stream should automatically start playing the resource that should be loaded.
     */
    public var autoPlay: Boolean = false

    /**
     * Muted means a volume of exactly 0. Unmuting always sets 1, not the earlier level: 0.4, muted
     * then unmuted, gives 1.0.
     */
    public var isMuted: Boolean
        get() = volume == 0f
        set(value) {
            volume = if (value) 0f else 1f
        }

    public var volume: Float
        get() = exoPlayerEngine.volume
        set(value) {
            // Audio focus is requested only when the new volume is audible. The attributes are
            // updated before the volume changes.
            handleAudioBecomingNoisy(value > 0f)
            exoPlayerEngine.volume = value
        }

    /**
     * Seeks to the requested position for the resource currently being played.
     */
    public open fun seekTo(position: Long) {
        exoPlayerEngine.seekTo(position)
    }

    /**
     * Stops playback of the current resource being played.
     */
    public fun stop() {
        // stop() alone leaves playWhenReady set, so pausing first keeps a later prepare from
        // resuming playback on its own.
        exoPlayerEngine.pause()
        exoPlayerEngine.stop()
    }

    /**
     * Plays the resource.
     *
     * **Note:**
     * - If [exoPlayerEngine] is in the [Player.STATE_IDLE] or [Player.STATE_ENDED] state, playback restarts from the beginning
     * - Audio focus is only handled when [exoPlayerEngine] is not muted
     */
    public open fun play() {
        val playbackState = exoPlayerEngine.playbackState
        val shouldPlayFromStart =
            playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED

        // In STATE_ENDED, play() alone would not restart, so the position is reset first.
        if (shouldPlayFromStart) {
            exoPlayerEngine.seekTo(0)
        }

        // Muted playback does not take audio focus.
        handleAudioBecomingNoisy(!isMuted)

        exoPlayerEngine.play()
    }

    /**
     * Releases [exoPlayerEngine] and notifies the [onReleaseListener].
     */
    public fun release() {
        // Listeners are called after release, so the engine can no longer be used inside
        // onRelease.
        exoPlayerEngine.release()
        onReleaseListener?.onRelease(this)
    }

    /**
     * Does nothing by default; subclasses decide how to recover.
     */
    public open fun retryInSafeMode() {}

    override fun onPlayerError(error: PlaybackException) {
        // Only an HLS sample queue mapping failure from the source triggers a retry. Every other
        // error is ignored here.
        if (error is ExoPlaybackException &&
            error.type == ExoPlaybackException.TYPE_SOURCE &&
            error.sourceException is SampleQueueMappingException
        ) {
            retryInSafeMode()
        }
    }

    private fun TrackSelectionParameters.Builder.setSubtitleSelection(): TrackSelectionParameters.Builder =
        apply {
            val subtitleLang = trackManagerPrefs.preferredSubtitleLocale
            // The "off" value, or disabled HLS subtitles, turns off text tracks entirely rather
            // than leaving them unselected.
            if (trackManagerPrefs.isHlsSubtitlesEnabled && subtitleLang != "off") {
                setPreferredTextLanguage(subtitleLang)
            } else {
                setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            }
        }

    private fun TrackSelectionParameters.Builder.setVideoQualitySelection(): TrackSelectionParameters.Builder =
        apply {
            val videoBitrate = trackManagerPrefs.preferredVideoBitrate
            // "auto" removes video overrides. Any other value is read as a bitrate, so "2500000"
            // caps at 2,500,000. A non-numeric value leaves the limit unchanged, and values above
            // Int.MAX_VALUE wrap.
            if (!trackManagerPrefs.isVideoQualitySwitchEnabled || videoBitrate == "auto") {
                clearOverridesOfType(AmaliaTrackInfoType.Video.toExoTrackType())
            } else {
                videoBitrate.toLongOrNull()?.let { setMaxVideoBitrate(it.toInt()) }
            }
        }

    private fun handleAudioBecomingNoisy(hasVolume: Boolean) {
        // The second argument lets the engine manage audio focus.
        exoPlayerEngine.setAudioAttributes(audioAttributes, hasVolume)
    }
}
