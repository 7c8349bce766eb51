/*
 * Assembles video players from dependencies held for the factory's lifetime, plus arguments given
 * per player. Every player it creates gets the same ticker, coordinator, permission handler,
 * mapper and sub-factories. Each player's own key, playable, view provider and callbacks come from
 * the caller. The ads-loader and ExoPlayer factories are passed on rather than used here, so
 * building those objects is left to the player.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * One instance can serve many players, as it keeps no per-player state of its own.
 */
@Suppress("LongParameterList")
internal class VideoPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val permissionHandler: AmaliaVideoPlaybackPermissionHandler,
    private val playableMapper: VideoMediaItemMapper,
    private val playbackCoordinator: AmaliaPlayerPlaybackCoordinator,
    private val progressTicker: VideoPlayerProgressTicker,
    private val stateMachineFactory: VideoPlayerStateMachine.Factory,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
    private val module: AmaliaPlayerVideoModule,
) {
    /**
     * Each call returns a new player. The onPlay and onRelease callbacks are handed over
     * unchanged, and when they fire is decided by the player.
     */
    fun create(
        playerKey: MCDPGVideoPlayerKey,
        playable: AmaliaVideoPlayable,
        viewProvider: AmaliaVideoViewProvider,
        onPlay: (DefaultVideoPlayer) -> Unit,
        onRelease: (DefaultVideoPlayer) -> Unit,
    ): DefaultVideoPlayer {
        // The debug flag is read from the module on each call, so changing it affects only players
        // created afterwards.
        return DefaultVideoPlayer(
            playerKey = playerKey,
            playable = playable,
            progressTicker = progressTicker,
            playbackCoordinator = playbackCoordinator,
            permissionHandler = permissionHandler,
            onPlay = onPlay,
            onRelease = onRelease,
            context = context,
            debugMode = module.debugLogsEnabled,
            adsLoaderFactory = adsLoaderFactory,
            exoPlayerFactory = exoPlayerFactory,
            mainDispatcher = mainDispatcher,
            mediaItemMapper = playableMapper,
            stateMachineFactory = stateMachineFactory,
            trackManagerFactory = trackManagerFactory,
            trackingReducerFactory = trackingReducerFactory,
            viewProvider = viewProvider,
        )
    }
}
