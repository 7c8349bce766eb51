/*
 * Wraps one playable in a player that asks the provider for a media controller, then builds a
 * connected player through the factory and relays every command to it. Until that connection
 * exists, commands are logged and dropped rather than queued. State updates from the connected
 * player overwrite the cached snapshot and are re-emitted on a replayed shared flow. Dispose
 * cancels the scope and releases any connected player.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Audio player that forwards its commands to a [ConnectedAudioPlayer] once the media controller is connected.
 */
internal class AmaliaAudioPlayerImpl(
    override val playable: AmaliaAudioPlayable,
    val mediaControllerProvider: AmaliaMediaControllerProvider,
    val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    mainDispatcher: CoroutineDispatcher,
) : AmaliaAudioPlayer {
    /**
     * Starts as the default state for the playable's media id, so state can be read before any
     * connection exists; each listener callback replaces it.
     */
    private var currentPlayerState: AmaliaAudioPlayerState =
        AmaliaAudioPlayerStateDefault.createState(playable.mediaId)

    override val state: AmaliaAudioPlayerState get() = currentPlayerState

    private var connectedAudioPlayer: ConnectedAudioPlayer? = null

    /**
     * Cancelling this scope in dispose stops pending emits and also marks the player as disposed
     * for connectAudioPlayer.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * replay = 1 hands late collectors the latest state at once; SUSPEND makes emit wait for slow
     * collectors, so the listener emits inside a launched coroutine instead of blocking.
     */
    private val playerStateFlowMutable =
        MutableSharedFlow<AmaliaAudioPlayerState>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    override val stateFlow = playerStateFlowMutable.asSharedFlow()

    init {
        // The connection is requested at construction, so a command sent before the provider runs
        // its callback finds no player and is dropped.
        connectAudioPlayer()
    }

    override fun dispose() {
        // The scope is cancelled first, so a controller arriving later is ignored.
        coroutineScope.cancel("Player disposed")
        connectedAudioPlayer?.dispose()
    }

    override fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        withPlayer {
            it.play(startPosition)
        }
    }

    override fun pause() {
        withPlayer {
            it.pause()
        }
    }

    override fun seek(positionMillis: Long) {
        withPlayer {
            it.seek(positionMillis)
        }
    }

    override fun stop() {
        withPlayer {
            it.stop()
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        withPlayer {
            it.setPlaybackSpeed(AmaliaPlayerSpeed(speed))
        }
    }

    private fun connectAudioPlayer() {
        mediaControllerProvider.withController { mediaController ->
            // A controller that connects after disposal gets no player.
            if (!coroutineScope.isActive) return@withController
            connectedAudioPlayerFactory.create(playable, mediaController).let { newAudioPlayer ->
                newAudioPlayer.addStateListener { playerState ->
                    currentPlayerState = playerState
                    coroutineScope.launch {
                        playerStateFlowMutable.emit(playerState)
                    }
                }
                connectedAudioPlayer = newAudioPlayer
            }
        }
    }

    /**
     * Runs [action] on the connected player; logs and returns null while no player is connected yet.
     */
    @SuppressWarnings("UseCheckOrError")
    private fun <T> withPlayer(action: (it: ConnectedAudioPlayer) -> T): T? {
        // Reads the field once, so the null check and the action use the same instance.
        return connectedAudioPlayer.let {
            if (it == null) {
                log("Player not yet ready! Aborting action")
                null
            } else {
                action(it)
            }
        }
    }
}
