/*
 * Hosts a pooled ExoPlayer inside a FrameLayout built from view_base_react_exoplayer, wiring it to
 * the layout's texture views, controls container and subtitle view, and relaying player events to
 * registered listeners. setSrc is the entry point: it checks connectivity, takes a player from the
 * pool, moves this view's listeners onto it, then either reuses an already prepared player or
 * prepares a new one and builds its controls. onPause and onResume detach and reattach those
 * listeners. Player.Listener callbacks resize the aspect frame, hide the shutter and show cues.
 * connectionManager and exoPlayerPool must be injected before setSrc runs.
 */
package com.pellatix.videoplayer.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import com.pellatix.videoplayer.R
import com.pellatix.videoplayer.connectivity.ConnectionManager
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.exception.ErrorNames
import com.pellatix.videoplayer.exception.ErrorType
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.player.ExoPlayerImpl
import com.pellatix.videoplayer.player.ExoPlayerPool

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Subclasses supply the concrete view and call setSrc; the view registers itself as a
 * Player.Listener on whichever pooled player it currently holds.
 */
abstract class BaseReactExoplayerView: FrameLayout, Player.Listener {
    private val _tag = BaseReactExoplayerView::class.java.simpleName

    @Inject
    lateinit var connectionManager: ConnectionManager
    @Inject
    internal lateinit var exoPlayerPool: ExoPlayerPool

    /**
     * Set by onPause so that onResume reattaches listeners only once per pause; a resume without
     * an earlier pause does nothing.
     */
    private var isResuming = false
    private var mcId: String? = null
    private var adUri: Uri?  = null
    private var srcUri: Uri? = null

    var exoplayer: ExoPlayerImpl? = null

    /**
     * Owned by the view rather than the player, so the list survives player swaps and is re-added
     * to each player that setSrc obtains.
     */
    private val listeners: MutableList<VideoPlayerEventListener> = arrayListOf()


    val simpleExoPlayer: SimpleExoPlayer?
        get() = exoplayer?.player


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_base_react_exoplayer, this)
    }

    open fun setSrc(mcId: String?, srcUri: Uri, adUri: Uri?, autoPlay: Boolean, startMuted: Boolean, adSkinEnabled: Boolean) {
        // Overlays from a previous source are dropped even when the connectivity check below
        // fails.
        findViewById<FrameLayout>(R.id.overlay_container)!!.removeAllViews()

        this.mcId = mcId
        this.srcUri= srcUri
        this.adUri = adUri

        // The new ids and URIs are already stored, but on failure the current player is left
        // attached and no pool request is made.
        if (!connectionManager.isConnected()) {
            error(ErrorType.ConnectionError, ErrorNames.ConnectionError.CONNECTION_FAILED, "", null)
            return
        }

        // Detaches this view from the outgoing player first; otherwise that player's callbacks
        // would keep resizing and hiding views here.
        simpleExoPlayer?.removeListener(this)
        exoplayer = exoPlayerPool.getPlayer(mcId, srcUri.toString(), startMuted)
        exoplayer?.let {exoplayer ->
            exoplayer.clearListeners()
            listeners.forEach { exoplayer.addPlayerEventListener(it) }

            exoplayer.textureView = findViewById(R.id.video_texture_view)
            exoplayer.setAdTextureView(findViewById(R.id.ad_texture_view))
            exoplayer.player.addListener(this)

            when (exoplayer.scenario) {
                ExoPlayerPool.Scenario.REUSE_PLAYER,
                ExoPlayerPool.Scenario.CONTINUE_WITH_SAME_PLAYER -> {
                    // Reused controls may still sit in another container, and ViewGroup.addView
                    // throws if the child already has a parent, so they are detached here.
                    val oldParent = exoplayer.controls?.parent
                    if (oldParent is ViewGroup) {
                        oldParent.removeView(exoplayer.controls)
                    }
                    // A reused player was prepared earlier, so no prepare call or first-frame wait
                    // is needed and the shutter is hidden at once.
                    exoplayer.onReusedPlayer()
                    hideShutterView()
                }

                ExoPlayerPool.Scenario.RECYCLE_OLDEST_PLAYER,
                ExoPlayerPool.Scenario.CREATE_NEW_PLAYER -> {
                    exoplayer.controlsEnabled = adSkinEnabled
                    // Preparation runs later on the main thread; if it throws
                    // IllegalStateException, the player leaves the pool and a content error is
                    // reported through error().
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            exoplayer.prepare(mcId, srcUri, adUri, autoPlay, adSkinEnabled)
                        } catch (e: IllegalStateException) {
                            exoPlayerPool.removePlayer(exoplayer)
                            error(ErrorType.ContentError, ErrorNames.ContentError.CONTENT_ERROR, "", e)
                        }
                    }
                    // Controls are created right away and may be attached before the launched
                    // prepare has run.
                    val controlContainer = findViewById<FrameLayout>(R.id.controls_container)!!
                    val controls = exoplayer.createControls(controlContainer)
                    controls?.let {
                        exoplayer.controls = controls
                        exoplayer.controls?.controlsEnabled = adSkinEnabled
                    }
                }
            }

            // Applies to both branches, replacing whatever the controls container held.
            exoplayer.controls?.let {
                findViewById<FrameLayout>(R.id.controls_container)!!.removeAllViews()
                findViewById<FrameLayout>(R.id.controls_container)!!.addView(it)
            }
        }
    }

    private fun processError(info: PlayerError) {
        listeners.forEach { it.onItemError(info) }
    }

    /**
     * Attaches to the current player at once; players obtained later get the listener through
     * setSrc.
     */
    open fun addListener(listener: VideoPlayerEventListener) {
        listeners.add(listener)
        exoplayer?.addPlayerEventListener(listener)
    }

    open fun onPause() {
        isResuming = true
        simpleExoPlayer?.removeListener(this)

        // The listeners stay in the list so that onResume can add them back.
        listeners.forEach { l -> exoplayer?.removePlayerEventListener(l) }
    }

    open fun onResume() {
        if (isResuming) {
            simpleExoPlayer?.addListener(this)

            isResuming = false
            listeners.forEach { l -> exoplayer?.addPlayerEventListener(l) }
        }
    }

    private fun reMeasure() {
        measureAndLayout()
        // On API 27 and lower, the ad texture view is shown only while the ads provider reports an
        // ad, and is gone otherwise.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            (exoplayer as? ExoPlayerImaImpl)?.let {
                it.getAdTextureView()?.visibility = when {
                    it.adsProvider?.isShowingAnAd() == true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    private fun hideShutterView() {
        if (findViewById<View>(R.id.shutter_view) != null) {
            findViewById<View>(R.id.shutter_view)!!.visibility = INVISIBLE
        }
    }

    /**
     * Zero means no video size has been seen yet for this view.
     */
    private var aspectRatio = 0F

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val (width, height, pixelWidthHeightRatio) = Triple(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio)
        // For example, 1920x1080 with a pixel ratio of 1.0 gives 1920/1080 ≈ 1.78, while a height
        // of 0 falls back to 1.
        val ratio = if (height == 0) 1F else (width * pixelWidthHeightRatio) / height

        val aspectRatioFrameLayout = findViewById<AspectRatioFrameLayout>(R.id.aspect_ratio_frame_layout)!!
        aspectRatioFrameLayout.aspectRatio = (if (height == 0) 1F else (width * pixelWidthHeightRatio) / height)

        // Only the first reported size forces an explicit re-measure; later changes rely on the
        // frame layout's own relayout.
        if (aspectRatio == 0F) {
            reMeasure()
        }

        aspectRatio = ratio
    }

    override fun onRenderedFirstFrame() {
        hideShutterView()
    }

    override fun onCues(cues: List<Cue>) {
        findViewById<SubtitleView>(R.id.subtitle_view)!!.setCues(cues)
    }

    /**
     * If any renderer of video type has a selection, the shutter stays up until
     * onRenderedFirstFrame; with no video selection, such as audio only, it is hidden now.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val trackSelections = simpleExoPlayer?.currentTrackSelections
        for (i in 0 until (trackSelections?.length ?: 0)) {
            if (simpleExoPlayer?.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                if (trackSelections?.get(i) != null) {
                    return
                }
            }
        }
        hideShutterView()
    }


    /**
     * Reaching STATE_ENDED releases the player; the field still refers to it afterwards.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (Player.STATE_ENDED == playbackState) {
            exoplayer?.release()
        }
    }

    override fun requestLayout() {
        super.requestLayout()
        // Also queues a measure and layout on the main dispatcher.
        measureAndLayout()
    }

    /**
     * Measures exactly at the current width and height and lays out at the current bounds, in a
     * coroutine that runs after this call returns.
     */
    fun measureAndLayout() {
        GlobalScope.launch(Dispatchers.Main) {
            measure(
                    MeasureSpec.makeMeasureSpec(width,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height,
                            MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

    fun error(type: ErrorType, name: ErrorNames.ErrorName, message: String, exception: Exception?) {
        // Blocking error types stop playback across the pool before listeners hear of the error.
        if (ErrorType.isBlocking(type)) {
            exoPlayerPool.stopPlayback()
        }
        processError(PlayerError(type, name, message, exception))
    }


    // region NotUsed
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    /**
     * Playback errors from the player are not turned into listener errors by this view.
     */
    override fun onPlayerError(error: PlaybackException) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}


    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    // endregion
}
