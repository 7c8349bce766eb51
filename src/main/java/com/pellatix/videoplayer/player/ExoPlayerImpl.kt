/*
 * Wraps the base class's ExoPlayer and listens to its events to drive preparation, muting, track
 * choice and error recovery. prepare stores the ad URI, id and flags, then prepareMediaSource
 * stores the source URI and asks the injected factory for a media source. The factory's callback
 * sets play or pause, prepares the player and applies the starting mute. Track changes rebuild the
 * audio, video and subtitle selections that the track setters use. Playback errors either go to
 * the handle extension or trigger one retry without chunkless preparation.
 */
package com.pellatix.videoplayer.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.ViewGroup

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.SampleQueueMappingException
import com.google.android.exoplayer2.audio.AudioAttributes
import com.pellatix.videoplayer.MediaSourceFactory
import com.pellatix.videoplayer.controls.BasePlayerControls
import com.pellatix.videoplayer.player.extensions.handle
import com.pellatix.videoplayer.tracks.TrackSelection
import com.pellatix.videoplayer.tracks.TrackSelection.TrackInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

open class ExoPlayerImpl constructor(
    context: Context,
    private val startMuted: Boolean,
    private val onReleaseListener: OnReleaseListener
) : BaseExoPlayerImp(context),
    com.google.android.exoplayer2.Player.Listener {

    @Inject
    lateinit var mediaSourceFactory: MediaSourceFactory

    var srcUri: Uri? = null
        private set

    var adUri: Uri? = null
        private set

    var mcId: String? = null
        private set

    var autoPlay: Boolean = false
        private set

    private var adTextureView: TextureView? = null

    open fun setAdTextureView(adTextureView: TextureView?) {
        this.adTextureView = adTextureView
    }

    var textureView: TextureView? = null
        set(value) {
            field = value

            value?.let { textureView ->
                player.setVideoTextureView(textureView)
            }
        }

    var scenario: ExoPlayerPool.Scenario = ExoPlayerPool.Scenario.CREATE_NEW_PLAYER

    var timeLastUsed = 0L

    var controlsEnabled: Boolean? = false

    var chunklessPreperation: Boolean = true

    private fun initPlayer() {
        player.addListener(this)
    }

    private var audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()

    open var isMuted: Boolean? = null

    private val _tag = ExoPlayerImpl::class.java.simpleName

    private val handler = Handler()

    /**
     * Injection fills mediaSourceFactory, which prepareMediaSource needs; registering this object
     * as listener routes state, track and error events to the overrides below.
     */
    init {
        playerComponent.inject(this)
        initPlayer()
    }

    suspend fun prepare(
        mcId: String?,
        src: Uri,
        adSrc: Uri?,
        autoPlay: Boolean,
        controlsEnabled: Boolean = false
    ) {
        adUri = adSrc
        this.mcId = mcId
        this.autoPlay = autoPlay
        this.controlsEnabled = controlsEnabled

        // Without an ad, adSrc == null is true, so playback starts; with an ad URI the player is
        // prepared but left paused. autoPlay does not affect this choice here.
        prepareMediaSource(src, adSrc, autoPlay) { mediaSource ->
            setPlaybackState(adSrc == null)
            // The player is asked to reset the position but keep its state; mute is applied after
            // preparing so that volume and audio attributes follow startMuted.
            player.prepare(mediaSource, true, false)
            setMuted(startMuted)
        }
    }

    // Prepares the current source again, without chunkless preparation and without an ad
    private fun retryInSafeMode() {
        // prepare suspends, so the retry runs in a coroutine on the main thread. Turning chunkless
        // preparation off first means a repeated mapping error fails the check in onPlayerError
        // and goes to the handler instead of looping. If no source was ever stored, nothing
        // happens.
        GlobalScope.launch(Dispatchers.Main) {
            srcUri?.let { src ->
                chunklessPreperation = false
                prepare(mcId, src, null, autoPlay)
            }
        }
    }

    open fun setVolume(volume: Float) {
        player.volume = volume
    }

    /**
     * Passes !muted as the audio focus flag, so a muted player does not handle audio focus. Volume
     * is set to 0 or 1, overriding any earlier setVolume. onMute and onUnMute fire only once
     * itemStartedFired is set.
     */
    open fun setMuted(muted: Boolean) {
        player.setAudioAttributes(audioAttributes, !muted)
        isMuted = muted
        player.volume = if (muted) .0f else 1.0f
        if (itemStartedFired) {
            if (muted) onMute() else onUnMute()
        }
    }
    
    open fun enterFullscreen() {
        requestEnterFullscreen()
    }

    open fun exitFullscreen() {
        requestExitFullscreen()
    }

    open fun seekTo(posMs: Long) {
        player.seekTo(posMs)
    }

    /**
     * An idle or ended player is rewound to 0 so that play restarts from the beginning. Audio
     * attributes are reapplied only once a mute state is known, with focus handling on exactly
     * when unmuted.
     */
    open fun setPlaybackState(isPlaying: Boolean) {
        if (isPlaying) {
            val state = player.playbackState
            if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
                player.seekTo(0)
            }

            if (isMuted != null) {
                player.setAudioAttributes(audioAttributes, !isMuted!!)
            }

            player.playWhenReady = true
        } else {
            player.playWhenReady = false
        }
    }

    open fun createControls(parent: ViewGroup): BasePlayerControls? {
        return null
    }

    open suspend fun prepareMediaSource(
        src: Uri,
        adSrc: Uri?,
        autoPlay: Boolean,
        mediaSource: (MediaSource) -> Unit
    ) {
        srcUri = src

        // chunklessPreperation is read at build time, and the factory hands the built source to
        // the callback.
        mediaSourceFactory.buildMediaSource(src, chunklessPreperation, mediaSource)
    }

    /**
     * The listener and onPlayerReleased run after release, so they get a player that cannot be
     * prepared again.
     */
    open fun release() {
        player.stop()
        player.release()
        onReleaseListener.onRelease(this)

        onPlayerReleased()
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    /**
     * Each audio, video or text renderer gets a fresh TrackSelection; if two renderers share a
     * type, the later index wins. When no mapped info exists yet, earlier selections stay.
     */
    private fun getRendererInfo() {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            for (renderIndex in 0 until mappedTrackInfo.rendererCount) {
                when (player.getRendererType(renderIndex)) {
                    C.TRACK_TYPE_AUDIO -> {
                        audioFormats = TrackSelection(context, playerComponent, renderIndex)
                    }

                    C.TRACK_TYPE_VIDEO -> {
                        videoFormats = TrackSelection(context, playerComponent, renderIndex)
                    }

                    C.TRACK_TYPE_TEXT -> {
                        subTitles = TrackSelection(context, playerComponent, renderIndex)
                    }
                }
            }
        }
    }

    fun setAudioTrack(trackInfo: TrackInfo) {
        audioFormats?.setTrackInfo(trackInfo)
    }

    fun setSubtitleTrack(trackInfo: TrackInfo) {
        subTitles?.setTrackInfo(trackInfo)
    }

    fun setQualityTrack(trackInfo: TrackInfo) {
        videoFormats?.setTrackInfo(trackInfo)
    }

    fun setAudioTrackByIndex(index: Int) {
        // The index must be at most size - 1: with three formats, 0 to 2 pass and 3 is ignored.
        // The subtitle and quality variants use the same check.
        if (audioFormats != null && audioFormats!!.formats.size - 1 >= index) {
            val trackInfo = audioFormats!!.formats[index]
            audioFormats?.setTrackInfo(trackInfo)
        }
    }

    fun setSubtitleTrackByIndex(index: Int) {
        if (subTitles != null && subTitles!!.formats.size - 1 >= index) {
            val trackInfo = subTitles!!.formats[index]
            subTitles?.setTrackInfo(trackInfo)
        }
    }

    fun setQualityTrackByIndex(index: Int) {
        if (videoFormats != null && videoFormats!!.formats.size - 1 >= index) {
            val trackInfo = videoFormats!!.formats[index]
            videoFormats?.setTrackInfo(trackInfo)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        isPlaying

        onStateChanged(playWhenReady, playbackState)

        if (playbackState == Player.STATE_ENDED) {
            progressUpdateHandler.pause()
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        updateForCurrentTrackSelections()
    }

    private fun updateForCurrentTrackSelections() {
        getRendererInfo()
    }

    override fun onPlayerError(playbackError: PlaybackException) {
        // Errors that are not ExoPlaybackException skip the whole block, so they are neither
        // handled nor retried.
        val error = playbackError as? ExoPlaybackException
        error?.let {
            var shouldHandle = false
            var shouldRetry = false

            // While chunkless preparation is on, a sample queue mapping error is not passed to the
            // error handler. The source is
            // prepared again without chunkless preparation and without the ad.
            if (error.type == ExoPlaybackException.TYPE_SOURCE
                    && error.sourceException is SampleQueueMappingException
                    && chunklessPreperation) {
                Log.e("ZZZ", "Sample queue mapping exception")
                shouldRetry = true
            } else {
                shouldHandle = true
            }

            if (shouldHandle) {
                it.handle(context, this)
            }

            if (shouldRetry) {
                retryInSafeMode()
            }
        }
    }

    /**
     * Called from release once the player is stopped and released.
     */
    interface OnReleaseListener {
        fun onRelease(player: ExoPlayerImpl)
    }
}
