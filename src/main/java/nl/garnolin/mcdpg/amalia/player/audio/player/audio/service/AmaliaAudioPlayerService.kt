/*
 * Creates one audio player in onCreate, attaches its listeners and a progress ticker, then wraps
 * the player in a session; onDestroy releases these in reverse order. Player events and ticker
 * progress both become state actions for the state machine of the current item's playable. A
 * change of item also moves ownership and restarts a stopped ticker. At most one ticker runs at a
 * time, held in progressTicker, and the notification's custom buttons are rebuilt each time the
 * playback speed changes.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener.AudioStateActionPlayerListener
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener.PlayerEventListener
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification.MediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity.SessionActivityIntentProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The audio media-session service: it owns the one audio [ExoPlayer] and its
 * [MediaLibraryService.MediaLibrarySession], which the SDK's audio players reach through a
 * [androidx.media3.session.MediaController] (see [AmaliaMediaControllerProvider]), and which the
 * system notification, Bluetooth buttons and car browsers control.
 *
 * The player's events and progress go to the state machine of the playable of the current media
 * item, and that playable becomes the owner of the shared player.
 */
@UnstableApi
class AmaliaAudioPlayerService : MediaLibraryService(), AmaliaKoinComponent {

    /**
     * All of these dependencies come from Koin lazily, resolved on first use rather than when the
     * service is constructed.
     */
    private val exoPlayerFactory: ExoPlayerFactory by inject()
    private val sessionCallback: DelegatedMediaLibrarySessionCallback by inject()
    private val mediaNotificationProvider: MediaNotificationProvider by inject()
    private val customActionButtonProvider: MediaCustomActionButtonProvider by inject()
    private val sessionActivityIntentProvider: SessionActivityIntentProvider by inject()
    private val packageValidator: MediaBrowserPackageValidator by inject()
    private val sharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder by inject()
    private val stateMachinePool: AudioPlayerStateMachinePool by inject()
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper by inject()

    /**
     * Progress is collected on the main thread, the thread onCreate built the player on;
     * SupervisorJob keeps one failed collector from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Null before onCreate and after onDestroy; each use goes through a null-checked call, so
     * callbacks in those phases do nothing.
     */
    private var mediaLibrarySession: MediaLibrarySession? = null
    private var progressTicker: AudioPlayerProgressTicker? = null

    override fun onCreate() {
        super.onCreate()
        val player = exoPlayerFactory.createAudio(this)

        // Player state changes reach the current item's state machine through onPlayerAction;
        // items that map to no playable are ignored there.
        player.addListener(AudioStateActionPlayerListener(player) { action -> onPlayerAction(player, action) })
        player.addListener(
            PlayerEventListener(
                onCurrentMediaItemChange = ::onCurrentMediaItemChange,
                onStop = ::stopProgressTicker,
            ),
        )
        // Started before any item is set; after a stop disposes it, the next change of item starts
        // a fresh one.
        startProgressTicker(player)

        setMediaNotificationProvider(mediaNotificationProvider)
        // The session activity is the PendingIntent opened when the user taps the notification or
        // a controller's UI.
        mediaLibrarySession = MediaLibrarySession.Builder(this, player, sessionCallback)
            .setSessionActivity(sessionActivityIntentProvider.getSessionActivityPendingIntent(this))
            .build()

        // The notification and car screens show rewind, forward and the playback speed; the speed
        // button follows the player's speed.
        updateCustomLayout(player.playbackParameters.speed)
        player.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                updateCustomLayout(playbackParameters.speed)
            }
        })
    }

    /**
     * Returning null rejects the controller: only this app and the callers the package validator
     * knows get the session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? =
        mediaLibrarySession?.takeIf {
            // While the session is null, every controller gets null; otherwise this app's own
            // package is accepted without asking the validator.
            controllerInfo.packageName == packageName ||
                packageValidator.isKnownCaller(controllerInfo.packageName, controllerInfo.uid)
        }

    /**
     * When the app's task is swiped away, the service stays only while audio is playing.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // A missing session, playback not set to run, or an empty item list each stop the service;
        // for example, a paused player holding one item stops it too.
        val player = mediaLibrarySession?.player
        if (player == null || !player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // The ticker and coroutines end first, so no progress collection reads the player after it
        // is released.
        stopProgressTicker()
        coroutineScope.cancel()
        mediaLibrarySession?.run {
            player.release()
            release()
        }
        // Cleared so that onGetSession and onTaskRemoved see no session after release.
        mediaLibrarySession = null
        super.onDestroy()
    }

    /**
     * Builds three buttons in a fixed order: rewind, forward, then speed. For example, speed 1.5f
     * gives the speed button for AmaliaPlayerSpeed(1.5f).
     */
    private fun updateCustomLayout(speed: Float) {
        mediaLibrarySession?.setCustomLayout(
            ImmutableList.of(
                customActionButtonProvider.seekBackwards,
                customActionButtonProvider.seekForwards,
                customActionButtonProvider.getSpeed(AmaliaPlayerSpeed(speed)),
            ),
        )
    }

    private fun onCurrentMediaItemChange(mediaItem: MediaItem?) {
        // A null item, or one that maps to no playable, changes nothing; otherwise that playable
        // owns the player and the ticker starts if none is running.
        val playable = mediaItem?.let(::toPlayableOrNull) ?: return
        sharedPlayerOwnerHolder.currentOwner = playable
        mediaLibrarySession?.player?.let(::startProgressTicker)
    }

    private fun onPlayerAction(player: Player, action: AmaliaAudioPlayerStateAction) {
        // Actions are dropped when the current item maps to no playable; the pool creates a state
        // machine on a playable's first action.
        val playable = player.currentMediaItem?.let(::toPlayableOrNull) ?: return
        stateMachinePool.getOrCreateStateMachine(playable).onAction(action)
    }

    private fun startProgressTicker(player: Player) {
        // Returns while a ticker runs, so repeated changes of item never add a second collector.
        if (progressTicker != null) return
        val ticker = get<AudioPlayerProgressTicker>()
        // When start gives no flow, the ticker is not kept, so a later call tries again.
        val progressFlow = ticker.start(player) ?: return
        progressTicker = ticker
        coroutineScope.launch {
            progressFlow.collect { progress ->
                val action = when (progress) {
                    is AmaliaProgress.Finite -> AmaliaAudioPlayerStateAction.Progress(
                        position = progress.position,
                        duration = progress.duration,
                        bufferedFraction = progress.bufferedFraction,
                        isLive = false,
                    )
                    // Live progress takes position and duration straight from the player, with a
                    // buffered fraction of zero and isLive set to true.
                    AmaliaProgress.Infinite -> AmaliaAudioPlayerStateAction.Progress(
                        position = player.currentPosition,
                        duration = player.duration,
                        bufferedFraction = 0f,
                        isLive = true,
                    )
                    // Unknown progress yields no action, so nothing reaches the state machine.
                    AmaliaProgress.Unknown -> null
                }
                action?.let { onPlayerAction(player, it) }
            }
        }
    }

    private fun stopProgressTicker() {
        // Does nothing when no ticker runs; clearing the field lets the next change of item start
        // a new ticker.
        progressTicker?.dispose()
        progressTicker = null
    }

    /**
     * Items that were not built from a playable (a car browser's own items) have no state machine.
     */
    private fun toPlayableOrNull(mediaItem: MediaItem) =
        runCatching { playableMediaItemMapper.toPlayable(mediaItem) }.getOrNull()
}
