/*
 * Runs one video playable on an ExoPlayer that has an IMA ads loader attached, and keeps its state
 * observable. The constructor wires everything together and starts playback at once when
 * permitted. Player events and ad events become actions for the state machine. Each state it
 * produces is pushed to stateFlow and to the tracking reducer. The control methods drive ExoPlayer
 * directly and report to tracking and to the playback coordinator. Two coroutines on the main
 * dispatcher feed progress and permission changes back in, and destroy tears all of it down before
 * handing the player to onRelease.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import android.content.Context
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.isPaused
import nl.garnolin.mcdpg.amalia.player.video.ext.isPlaying
import nl.garnolin.mcdpg.amalia.player.video.ext.repeatMode
import nl.garnolin.mcdpg.amalia.player.video.ext.videoScalingMode
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug

internal class DefaultVideoPlayer(
    override val playerKey: MCDPGVideoPlayerKey,
    override val playable: AmaliaVideoPlayable,
    private val progressTicker: VideoPlayerProgressTicker,
    private val playbackCoordinator: AmaliaPlayerPlaybackCoordinator,
    private val permissionHandler: AmaliaVideoPlaybackPermissionHandler,
    private val onPlay: (DefaultVideoPlayer) -> Unit,
    private val onRelease: (DefaultVideoPlayer) -> Unit,
    context: Context,
    debugMode: Boolean,
    adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    exoPlayerFactory: VideoExoPlayerFactory,
    mainDispatcher: CoroutineDispatcher,
    mediaItemMapper: VideoMediaItemMapper,
    stateMachineFactory: VideoPlayerStateMachine.Factory,
    trackManagerFactory: VideoPlayerTrackManager.Factory,
    trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
    viewProvider: AmaliaVideoViewProvider,
) : AmaliaVideoPlayer {

    /**
     * Only stored and returned by isInPipMode; nothing in this class changes its behaviour based
     * on it.
     */
    private var pipMode: Boolean = false

    /**
     * Replay of one keeps the latest state for `state` and new collectors. tryEmit never suspends;
     * while a collector lags behind, it may miss older states, but the latest is always kept.
     */
    override val stateFlow: MutableSharedFlow<AmaliaVideoPlayerState> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Read live from ExoPlayer on each access, so it reflects the current video track without any
     * extra state.
     */
    val videoSize: VideoSize get() = exoPlayer.videoSize
    /**
     * last() would throw on an empty replay cache; the init block emits the default state first,
     * so the cache is filled before any method can read it.
     */
    val state: AmaliaVideoPlayerState get() = stateFlow.replayCache.last()

    override val activeViewHolder: AmaliaVideoViewHolder?
        get() = viewManager.activeViewHolder

    /**
     * The same key is used to register, notify and remove this player at the coordinator.
     */
    private val playbackKey: String = playerKey.value.toString()
    private val stateMachine: VideoPlayerStateMachine =
        stateMachineFactory.create(playable)
    /**
     * Receives this player while the constructor is still running, before exoPlayer and the other
     * properties below are assigned.
     */
    private val trackingReducer: VideoPlayerTrackingReducer =
        trackingReducerFactory.create(this, playable)
    private val coroutineScope = CoroutineScope(mainDispatcher)
    private val adsLoader: ImaAdsLoader
    private val exoPlayer: ExoPlayer

    private val viewManager: VideoPlayerViewManager
    private val trackManager: VideoPlayerTrackManager
    private var progressTickerJob: Job? = null
    private var permissionJob: Job? = null

    val playbackAllowed: Boolean
        get() = permissionHandler.isPermitted

    init {
        // Must run before anything that reads `state`, such as pause() from the coordinator
        // listener or the permission observer.
        stateFlow.tryEmit(AmaliaVideoPlayerState.default(playable))

        // Whenever the coordinator invokes this callback for playbackKey, the player pauses.
        playbackCoordinator.setListener(playbackKey) {
            pause()
        }

        // The flow listener is added before the tracking reducer, so subscribers get each new
        // state first.
        stateMachine.addStateListener { stateFlow.tryEmit(it) }
        stateMachine.addStateListener(trackingReducer)

        // One object serves as both the event and the error listener, turning ad callbacks into
        // state machine actions.
        val adListener = VideoPlayerAdListener { action ->
            stateMachine.onAction(action)
        }

        adsLoader = adsLoaderFactory.create(
            eventListener = adListener,
            errorListener = adListener,
        )

        exoPlayer = exoPlayerFactory.create(context, adsLoader, viewProvider)

        viewManager = VideoPlayerViewManager(viewProvider)

        trackManager = trackManagerFactory.create(exoPlayer)

        // The ads loader gets its player before prepare() below, because IMA ads need a player
        // attached before playback starts.
        adsLoader.player = exoPlayer

        // A player error tears down the whole player and releases it through onRelease, rather
        // than trying to recover.
        val listener = VideoPlayerListener(
            player = exoPlayer,
            onAction = { stateMachine.onAction(it) },
            onPlayerError = { destroy() },
            onPlayerLooped = { trackingReducer.onLoop() },
            onVideoSizeChanged = { viewProvider.updateVideoSize(it) },
        )

        exoPlayer.addListener(listener)

        if (debugMode) {
            exoPlayer.addAnalyticsListener(VideoPlayerDebugListener(playerKey))
        }

        val mediaItem = mediaItemMapper.map(playable)

        // Scaling, repeat mode, media item and surface are all set before prepare(), so the first
        // playback already uses them.
        exoPlayer.videoScalingMode = playable.videoScalingMode
        exoPlayer.repeatMode = playable.repeatMode
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.setVideoSurfaceView(viewProvider.surfaceView)
        exoPlayer.prepare()

        // A null autoMute is treated like false, and the volume stays unchanged.
        if (playable.playbackOptions.autoMute == true) {
            setVolume(AmaliaPlayerVolume.OFF)
        }

        trackingReducer.onInit()

        // Without permission the player is still prepared but does not start. Permission coming
        // back later does not start it either, because the observer only reacts to revocation.
        exoPlayer.playWhenReady = playbackAllowed

        trackingReducer.onStart()

        // The ticker starts even when playWhenReady is false, so progress for the prepared media
        // reaches the state machine.
        startProgressTicker(exoPlayer)

        startPermissionObserver()
    }

    override fun bind(viewProvider: AmaliaVideoViewProvider) {
        viewManager.attach(exoPlayer, viewProvider)
    }

    /**
     * Detaching the last holder destroys the player. For example, with two bound views, the second
     * unbind releases everything.
     */
    override fun unbind(viewHolder: AmaliaVideoViewHolder) {
        viewManager.detach(viewHolder)
        if (viewManager.isEmpty()) {
            logDebug("VideoPlayer", "Player has no more holders, destroying")
            destroy()
        }
    }

    /**
     * Live content is destroyed outright, while anything else, including a playable with null
     * metaData, is only paused.
     */
    override fun stop() {
        if (playable.metaData?.isCurrentlyLive == true) {
            destroy()
        } else {
            pause()
        }
    }

    /**
     * The coordinator listener is removed first, so the coordinator no longer calls pause() during
     * teardown. onRelease runs last, once ExoPlayer and the ads loader have been released.
     */
    override fun destroy() {
        playbackCoordinator.removeListener(playbackKey)
        trackingReducer.destroy()
        progressTickerJob?.cancel()
        permissionJob?.cancel()
        viewManager.dispose()
        stateMachine.dispose()
        exoPlayer.release()
        adsLoader.release()
        onRelease(this)
    }

    /**
     * Both guards return silently. When it does play, it reports to onPlay, tracking and the
     * coordinator, then restarts the progress ticker that pause() stopped.
     */
    override fun play() {
        // Can not play if not permitted
        if (!playbackAllowed) return

        // Can only play if not playing
        if (state.isPlaying) return

        exoPlayer.play()

        onPlay(this)

        trackingReducer.onResume()

        playbackCoordinator.notifyPlay(playbackKey)

        startProgressTicker(exoPlayer)
    }

    /**
     * Unlike play(), this sends the Pause action to the state machine itself. That action updates
     * `state` and the flow right away.
     */
    override fun pause() {
        // Nothing to do when already paused.
        if (state.isPaused) return

        exoPlayer.pause()

        stateMachine.onAction(AmaliaVideoPlayerStateAction.Pause)

        trackingReducer.onPause()

        stopProgressTicker()
    }

    override fun seekBackward() {
        exoPlayer.seekBack()
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    /**
     * The position is in milliseconds, as ExoPlayer's seekTo expects. The same value goes into the
     * Seek action, so the state matches before the next progress tick.
     */
    override fun seek(position: Long) {
        exoPlayer.seekTo(position)
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Seek(position = position))
    }

    /**
     * Only informs tracking. Callers are expected to use it once a seek gesture ends, so tracking
     * is not triggered by each intermediate seek().
     */
    override fun seekStop() {
        trackingReducer.onSeek()
    }

    /**
     * Applied to ExoPlayer, the state machine and tracking in that order. The init block uses this
     * for autoMute, before tracking's onInit runs.
     */
    override fun setVolume(volume: AmaliaPlayerVolume) {
        exoPlayer.volume = volume.value
        stateMachine.onAction(AmaliaVideoPlayerStateAction.SetVolume(volume))
        trackingReducer.onVolumeChanged(volume)
    }

    override val tracks: AmaliaVideoTracks get() = trackManager.tracks

    /**
     * The tracking event is chosen by track type: subtitle tracks report a subtitle change and
     * video tracks a quality change.
     */
    override fun selectTrack(track: AmaliaVideoTrack) {
        trackManager.selectTrack(track)
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> {
                trackingReducer.onSubtitlesChanged()
            }

            is AmaliaVideoTrack.VideoTrack -> {
                trackingReducer.onQualityChanged()
            }
        }
    }

    override fun selectAdaptiveQuality() {
        trackManager.selectAdaptiveQuality()
        trackingReducer.onQualityChanged()
    }

    override fun disableSubtitleTrack() {
        trackManager.disableSubtitleTrack()
        trackingReducer.onSubtitlesChanged()
    }

    override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {
        trackingReducer.onInteraction(interaction)
    }

    override fun notifyPipMode(inPipMode: Boolean) {
        pipMode = inPipMode
    }

    override fun isInPipMode(): Boolean {
        return pipMode
    }

    /**
     * Any earlier ticker job is cancelled first, so at most one collects at a time. Only Finite
     * progress becomes a Progress action, and isLive is read from the player at each tick.
     */
    private fun startProgressTicker(player: ExoPlayer) {
        progressTickerJob?.cancel()

        progressTickerJob = coroutineScope.launch {
            progressTicker.start(player).collect { progress ->
                when (progress) {
                    is AmaliaProgress.Finite -> {
                        stateMachine.onAction(
                            AmaliaVideoPlayerStateAction.Progress(
                                progress.position,
                                progress.duration,
                                progress.bufferedFraction,
                                isLive = player.isCurrentMediaItemLive,
                            ),
                        )
                    }

                    // Unknown and Infinite progress leave the state unchanged.
                    AmaliaProgress.Unknown, AmaliaProgress.Infinite -> {
                        // do nothing.
                    }
                }
            }
        }
    }

    /**
     * Only a false value acts, by pausing. A later true value does not resume playback.
     */
    private fun startPermissionObserver() {
        permissionJob?.cancel()
        permissionJob =
            coroutineScope.launch {
                permissionHandler.permissionFlow.collect {
                    if (!it) {
                        // Pause when permission is revoked
                        pause()
                    }
                }
            }
    }

    /**
     * Setting the job to null makes a later startProgressTicker or destroy skip cancelling an
     * already finished job.
     */
    private fun stopProgressTicker() {
        progressTickerJob?.cancel()
        progressTickerJob = null
    }
}
