/*
 * Wraps a SimpleExoPlayer built from Dagger-injected renderers and track selector, and turns its
 * raw playback-state callbacks into higher-level item, production and advert events for registered
 * VideoPlayerEventListener instances. onStateChanged feeds each (playbackState, playWhenReady)
 * pair through three state setters. The setters do not fire callbacks; they queue them on a shared
 * stack, which is then drained so events come out in a fixed order. Advert state is tracked only
 * while the player reports it is playing an ad. When onAdvertEnded runs, production state is
 * rebuilt from the player and the queued events are flushed. Track selections, progress,
 * fullscreen, PiP and advert callbacks are forwarded directly.
 */
package com.pellatix.videoplayer.player

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.pellatix.videoplayer.ExoplayerFactory
import com.pellatix.videoplayer.controls.BasePlayerControls
import com.pellatix.videoplayer.di.components.DaggerPlayerComponent
import com.pellatix.videoplayer.di.components.PlayerComponent
import com.pellatix.videoplayer.di.modules.PlayerModule
import com.pellatix.videoplayer.events.AbstractPlayerEventListener
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.player.ProgressUpdateHandler.VideoProgress
import com.pellatix.videoplayer.player.loadcontrol.LoadControlManager
import com.pellatix.videoplayer.tracks.TrackSelection
import java.util.Stack
import javax.inject.Inject

/**
 * Player callbacks enter through onStateChanged, onProgress and the advert methods, and leave
 * through the listeners list.
 */
@Suppress("PropertyName")
@SuppressLint("StaticFieldLeak")
open class BaseExoPlayerImp(val context: Context) : AbstractPlayerEventListener, ProgressUpdateHandler.OnProgressListener {

    /**
     * Coarse state used for both production and advert tracking. onStateChanged maps READY to
     * PLAYING or PAUSED by playWhenReady, ENDED to ENDED and IDLE to IDLE, and leaves the state
     * unchanged for BUFFERING.
     */
    enum class PLAYBACK_STATE {
        IDLE, PLAYING, PAUSED, ENDED
    }

    /**
     * Kept free of duplicates by addPlayerEventListener. Every dispatch iterates this list
     * directly, so a listener should not add or remove listeners from inside a callback.
     */
    private val listeners: MutableList<VideoPlayerEventListener> = ArrayList()

    /**
     * Set the first time production enters PLAYING, so later PLAYING transitions report a resume
     * instead of a second start; nothing here clears it.
     */
    private var productionStartedFired = false
    /**
     * Set by onAdvertStarted and cleared when the advert ends; while false, an advert entering
     * PLAYING queues no resume event.
     */
    private var advertStartedFired = false
    /**
     * Set on the first READY item state so only one onItemStarted is emitted; this class never
     * resets it.
     */
    var itemStartedFired = false
        private set
    /**
     * Deferred listener callbacks, queued by the state setters and run in LIFO order when
     * onStateChanged or onAdvertEnded drains the stack. push makes a callback run first;
     * insertElementAt with getEventStackPosition places it just below the current top, so it runs
     * second.
     */
    private val eventStack = Stack<() -> Unit>()

    @Inject
    lateinit var renderersFactory: RenderersFactory
    @Inject
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * Fullscreen and PiP changes are ignored while this is null.
     */
    var controls: BasePlayerControls? = null
    /**
     * Every assignment notifies listeners through onVideoTrackChanged, with no equality check, so
     * null or an unchanged value is reported too.
     */
    var videoFormats: TrackSelection? = null
        set(value) {
            field = value
            onVideoTrackChanged(value)
        }
    /**
     * As with videoFormats, each assignment reaches listeners through onAudioTrackChanged.
     */
    var audioFormats: TrackSelection? = null
        set(value) {
            field = value
            onAudioTrackChanged(value)
        }
    var subTitles: TrackSelection? = null
        set(value) {
            field = value
            onSubtitlesChanged(value)
        }
    /**
     * onStateChanged starts this when READY with playWhenReady set, and pauses it when READY
     * without it or when ENDED.
     */
    val progressUpdateHandler by ProgressUpdateHandlerDelegate()

    // Built eagerly so the injected fields are available when the player is created
    val playerComponent: PlayerComponent = DaggerPlayerComponent
            .builder()
            .factoryComponent(ExoplayerFactory.getInstance(context).factoryComponent)
            .playerModule(PlayerModule(context))
            .build()
            .also {
                it.inject(this)
            }

    /**
     * Must stay below playerComponent: property initializers run in declaration order, and reading
     * the lateinit renderersFactory or trackSelector before inject runs would throw
     * UninitializedPropertyAccessException.
     */
    val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(LoadControlManager.getCurrentLoadControl())
        .build()

    override val simpleExoPlayer: SimpleExoPlayer
        get() = player

    /**
     * Last seen (playbackState, playWhenReady) pair. Assigning an equal pair does nothing.
     * Otherwise the old value is compared with the new one to queue item events, while
     * onItemLoadEnded fires immediately instead of being queued.
     */
    private var itemState: Pair<Int, Boolean> = Player.STATE_IDLE to false
        set(value) {
            if(field == value) {
                return
            }
            when(value.first) {
                Player.STATE_READY -> {
                    // A BUFFERING to READY change ends a load, and the branch below then queues no
                    // pause or resume, so recovering from a rebuffer is not reported as a resume.
                    if (field.first == Player.STATE_BUFFERING) {
                        onItemLoadEnded()
                    }
                    if(!itemStartedFired) {
                        itemStartedFired = true
                        eventStack.push { onItemStarted() }
                    } else if(field.first != Player.STATE_BUFFERING) {
                        if(value.second) {
                            eventStack.push { onItemResume() }
                        } else {
                            eventStack.push { onItemPause() }
                        }
                    }
                }
                // ENDED pushes completion; IDLE only stores the value.
                Player.STATE_ENDED -> {
                    eventStack.push({ onItemCompleted() })
                }
                Player.STATE_BUFFERING -> {
                    eventStack.push({
                        onItemLoadStarted() }
                    )
                }
            }
            field = value
        }
    /**
     * Updated by onStateChanged only while no ad is playing, and recomputed when the advert ends.
     * Start and resume are inserted below the top, so the item event pushed in the same call fires
     * first. For example, IDLE to (READY, true) leaves [onProductionStarted, onItemStarted], which
     * drains as onItemStarted then onProductionStarted.
     */
    private var productionState: PLAYBACK_STATE = PLAYBACK_STATE.IDLE
        set(value) {
            if(field == value) {
                return
            }
            when(value) {
                PLAYBACK_STATE.PLAYING -> {
                    if (productionStartedFired) {
                        eventStack.insertElementAt({ onProductionResume() }, getEventStackPosition())
                    } else {
                        eventStack.insertElementAt({ onProductionStarted() }, getEventStackPosition())
                        productionStartedFired = true
                    }
                }
                // Pause is pushed on top, so it fires before the item pause: (READY, true) to
                // (READY, false) leaves [onItemPause, onProductionPause], and production pause
                // fires first. A pause is queued only after PLAYING, so PAUSED reached from IDLE
                // or ENDED is silent.
                PLAYBACK_STATE.PAUSED -> {
                    if (field == PLAYBACK_STATE.PLAYING) {
                        eventStack.push({ onProductionPause() })
                    }
                }
                PLAYBACK_STATE.ENDED -> {
                    eventStack.push({ onProductionCompleted() })
                }
                PLAYBACK_STATE.IDLE -> {

                }
            }
            field = value
        }
    /**
     * Set from onStateChanged only while simpleExoPlayer.isPlayingAd, and forced to ENDED by
     * onAdvertEnded.
     */
    private var advertState: PLAYBACK_STATE = PLAYBACK_STATE.IDLE
        set(value) {
            if(field == value) {
                return
            }
            when(value) {
                // Production state is derived from the player's current state, which can queue
                // production start, resume, pause or completion for the next drain; a BUFFERING
                // player keeps the previous production state.
                PLAYBACK_STATE.ENDED -> {
                    productionState = when (simpleExoPlayer.playbackState) {
                        Player.STATE_IDLE -> PLAYBACK_STATE.IDLE
                        Player.STATE_READY -> if (simpleExoPlayer.playWhenReady) {
                            PLAYBACK_STATE.PLAYING
                        } else {
                            PLAYBACK_STATE.PAUSED
                        }
                        Player.STATE_ENDED -> PLAYBACK_STATE.ENDED
                        else -> productionState
                    }
                    advertStartedFired = false
                }
                // The first PLAYING of an advert queues nothing; its start reaches listeners only
                // through onAdvertStarted.
                PLAYBACK_STATE.PLAYING -> {
                    if (advertStartedFired) {
                        eventStack.insertElementAt({ onAdvertResume() }, getEventStackPosition())
                    }
                }
                PLAYBACK_STATE.PAUSED -> {
                    if (field == PLAYBACK_STATE.PLAYING) {
                        eventStack.push({ onAdvertPause() })
                    }
                }
                PLAYBACK_STATE.IDLE -> {

                }
            }
            field = value
        }

    init {
        val videoDimension = {
            val format = player.videoFormat
            VideoPlayerEventListener.Dimension(format?.width ?: 0, format?.height ?: 0)
        }
    }

    /**
     * True in BUFFERING, READY and ENDED.
     */
    val isReady: Boolean
        get() = player.playbackState != Player.STATE_IDLE

    /**
     * False while buffering even when playWhenReady is set.
     */
    val isPlaying: Boolean
        get() = simpleExoPlayer.playWhenReady && simpleExoPlayer.playbackState == Player.STATE_READY

    val isLoading: Boolean
        get() = simpleExoPlayer.playbackState == Player.STATE_BUFFERING

    open fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {
        listeners.forEach {
            it.onPlaybackStateChanged(playWhenReady, playbackState)
        }
    }

    open fun onExitFullscreen() {
        controls?.setFullscreen(false)
    }

    open fun onEnterFullscreen() {
        controls?.setFullscreen(true)
    }

    open fun onExitPip() {
        controls?.setPip(false)
    }

    open fun onEnterPip() {
        controls?.setPip(true)
    }

    /**
     * The order of steps matters. Listeners first hear onPlaybackStateChanged, then the item
     * setter queues item events and progress updates are toggled. Advert or production state is
     * updated next, depending on whether an ad is playing, and finally the stack is drained so
     * every queued event fires within this call. For example, (READY, false) to (READY, true)
     * queues onItemResume, then onProductionResume below it, so listeners receive onItemResume and
     * then onProductionResume.
     */
    fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        onPlaybackStateChanged(playWhenReady, playbackState)
        itemState = playbackState to playWhenReady
        when (playbackState) {
            Player.STATE_READY -> {
                if (playWhenReady) {
                    progressUpdateHandler.run()
                } else {
                    progressUpdateHandler.pause()
                }
            }
            Player.STATE_ENDED -> {
                progressUpdateHandler.pause()
            }
            else -> Unit
        }
        if (simpleExoPlayer.isPlayingAd) {
            // BUFFERING falls into else and keeps the current advert state, so a rebuffer inside
            // an advert emits no advert event.
            advertState = when (playbackState) {
                Player.STATE_IDLE -> PLAYBACK_STATE.IDLE
                Player.STATE_READY -> if (playWhenReady) {
                    PLAYBACK_STATE.PLAYING
                } else {
                    PLAYBACK_STATE.PAUSED
                }
                Player.STATE_ENDED -> PLAYBACK_STATE.ENDED
                else -> advertState
            }
        } else {
            productionState = when (playbackState) {
                Player.STATE_IDLE -> PLAYBACK_STATE.IDLE
                Player.STATE_READY -> if (playWhenReady) {
                    PLAYBACK_STATE.PLAYING
                } else {
                    PLAYBACK_STATE.PAUSED
                }
                Player.STATE_ENDED -> PLAYBACK_STATE.ENDED
                else -> productionState
            }
        }

        // Drained until empty so no event carries over into the next call.
        while (!eventStack.empty()) {
            eventStack.pop()()
        }
    }

    /**
     * Returns the index just below the top element, or 0 when the stack is empty. With [a, b] it
     * returns 1, and inserting X gives [a, X, b], which pops as b, X, a.
     */
    fun getEventStackPosition(): Int {
        return if(eventStack.isEmpty()) {
            0
        } else {
            eventStack.lastIndex
        }
    }


    /**
     * Duplicates are ignored, so a listener is notified once per event however often it is added.
     */
    fun addPlayerEventListener(listener: VideoPlayerEventListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    fun removePlayerEventListener(listener: VideoPlayerEventListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    open fun onItemStarted() {
        listeners.forEach {
            it.onItemStarted()
        }
    }

    open fun onItemCompleted() {
        listeners.forEach {
            it.onItemCompleted()
        }
    }

    open fun onItemResume() {
        listeners.forEach {
            it.onItemResume()
        }
    }

    open fun onItemPause() {
        listeners.forEach {
            it.onItemPause()
        }
    }

    open fun onProductionResume() {
        listeners.forEach {
            it.onProductionResume()
        }
    }

    open fun onProductionPause() {
        listeners.forEach {
            it.onProductionPause()
        }
    }


    open fun onItemLoadStarted() {
        listeners.forEach {
            it.onItemLoadStarted()
        }
    }

    open fun onItemLoadEnded() {
        listeners.forEach {
            it.onItemLoadEnded()
        }
    }

    open fun onProductionStarted() {
        listeners.forEach {
            it.onProductionStarted()
        }
    }

    open fun onProductionCompleted() {
        listeners.forEach {
            it.onProductionCompleted()
        }
    }

    override fun onItemError(error: PlayerError) {
        listeners.forEach {
            it.onItemError(error)
        }
    }

    open fun onPlayerReleased() {
        listeners.forEach {
            it.onPlayerReleased()
        }
    }

    /**
     * Reports the current playback and track state, passing -1 as the selected index for any track
     * selection that is null.
     */
    open fun onReusedPlayer() {
        listeners.forEach {
            it.onReusePlayer(isPlaying, isLoading, subTitles, subTitles?.selectedTrackIndex
                    ?: -1, audioFormats, audioFormats?.selectedTrackIndex
                    ?: -1, videoFormats, videoFormats?.selectedTrackIndex ?: -1)
        }
    }

    /**
     * The flag is set after notifying, so only later PLAYING transitions of this advert emit
     * onAdvertResume.
     */
    open fun onAdvertStarted() {
        listeners.forEach {
            it.onAdvertStarted()
        }
        advertStartedFired = true
    }

    /**
     * Setting advertState first may queue production events, but they run only after listeners
     * receive onAdvertCompleted, when the stack is drained. If advertState is already ENDED, the
     * setter returns early and nothing new is queued.
     */
    open fun onAdvertEnded() {
        advertState = PLAYBACK_STATE.ENDED
        listeners.forEach {
            it.onAdvertCompleted()
        }
        while (!eventStack.empty()) {
            eventStack.pop()()
        }
    }

    open fun onAdvertClicked() {
        listeners.forEach {
            it.onAdvertClicked()
        }
    }

    open fun onAdvertSkipped() {
        listeners.forEach {
            it.onAdvertSkipped()
        }
    }

    open fun onAllAdvertsEnded() {
        listeners.forEach {
            it.onAllAdvertsEnded()
        }
    }

    open fun onAdvertPause() {
        listeners.forEach {
            it.onAdvertPause()
        }
    }

    open fun onAdvertResume() {
        listeners.forEach {
            it.onAdvertResume()
        }
    }

    open fun onMute() {
        listeners.forEach {
            it.onMute()
        }
    }

    open fun onUnMute() {
        listeners.forEach {
            it.onUnMute()
        }
    }

    /**
     * Positions are wrapped in Duration; bufferedDuration, the ad group times and the played
     * groups are passed through unchanged.
     */
    open fun onInterval(progress: VideoProgress) {
        listeners.forEach {
            it.onInterval(VideoPlayerEventListener.Interval(
                    VideoPlayerEventListener.Duration(progress.currentTime),
                    VideoPlayerEventListener.Duration(progress.duration),
                    VideoPlayerEventListener.Duration(progress.adCurrentTime),
                    VideoPlayerEventListener.Duration(progress.adDuration),
                    VideoPlayerEventListener.Duration(progress.bufferedPosition),
                    progress.bufferedDuration,
                    progress.adGroupTimesMs,
                    progress.playedAdGroups))
        }
    }

    open fun onVideoTrackChanged(tracks: TrackSelection?) {
        listeners.forEach {
            it.onVideoTrackChanged(tracks)
        }
    }

    open fun onAudioTrackChanged(tracks: TrackSelection?) {
        listeners.forEach {
            it.onAudioTrackChanged(tracks)
        }
    }

    open fun onSubtitlesChanged(tracks: TrackSelection?) {
        listeners.forEach {
            it.onSubtitlesChanged(tracks)
        }
    }

    /**
     * Each progress report is forwarded to listeners as onInterval.
     */
    override fun onProgress(progress: VideoProgress) {
        onInterval(progress)
    }

    /**
     * Sends the request out to listeners, unlike onEnterFullscreen, which changes the controls.
     */
    open fun requestEnterFullscreen() {
        listeners.forEach {
            it.requestEnterFullscreen()
        }
    }

    open fun requestExitFullscreen() {
        listeners.forEach {
            it.requestExitFullscreen()
        }
    }

}
