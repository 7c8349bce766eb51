/*
 * Tracks whichever audio player is current and republishes its playback state, paired with its
 * playable, as one nullable state flow for the miniplayer UI. A coroutine on the given dispatcher
 * follows the current-player flow. Each new value disposes the previous player and cancels its
 * observation before the next player is observed. The public methods act on the player held at
 * call time and do nothing when none is held.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

internal class MiniplayerStateRepository(
    private val currentAudioPlayerHolder: AmaliaCurrentAudioPlayerProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Set only by the collector in init and cleared by stop or disposeActivePlayer. The public
     * methods read it at call time.
     */
    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private val activePlayableStateFlowMutable =
        MutableStateFlow<ActivePlayableState?>(
            null,
        )
    /**
     * Null until a player arrives and again whenever the current player becomes null. Otherwise it
     * holds the latest state of the active player.
     */
    val activePlayableStateFlow = activePlayableStateFlowMutable.asStateFlow()

    private val coroutineScope = CoroutineScope(ioDispatcher)

    init {
        // Replace the active player whenever the current player changes and follow its state
        val currentPlayerFlow: StateFlow<AmaliaAudioPlayer?> = currentAudioPlayerHolder.createCurrentPlayerFlow(coroutineScope)
        coroutineScope.launch {
            currentPlayerFlow.collect { audioPlayer ->
                disposeActivePlayer()
                activePlayer = audioPlayer
                if (audioPlayer == null) {
                    activePlayableStateFlowMutable.value = null
                } else {
                    observePlayerState(audioPlayer)
                }
            }
        }
    }
    fun setNextPlaybackSpeed() {
        activePlayer?.setNextPlaybackSpeed()
    }

    fun togglePlayPause() {
        val player = activePlayer ?: return
        // Completed and Paused resume from the last known position and Playing pauses. Seeking,
        // buffering, error and inactive states are ignored, so a tap during buffering does
        // nothing.
        when (player.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            -> player.play(startPosition = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> player.pause()
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> Unit
        }
    }

    fun stop() {
        val player = activePlayer ?: return
        // The player is stopped before it is disposed. Clearing the field makes later toggles and
        // speed changes no-ops until the flow emits another player.
        player.stop()
        player.dispose()
        activePlayer = null
    }

    private fun observePlayerState(audioPlayer: AmaliaAudioPlayer) {
        // Cancels any earlier observation so only one player's state feeds the flow.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob =
            coroutineScope.launch {
                audioPlayer.stateFlow.collect { playerState ->
                    activePlayableStateFlowMutable.value =
                        ActivePlayableState(
                            playable = audioPlayer.playable,
                            state = playerState,
                        )
                }
            }
    }

    private fun disposeActivePlayer() {
        // The job is cancelled before the player is disposed.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }
}
