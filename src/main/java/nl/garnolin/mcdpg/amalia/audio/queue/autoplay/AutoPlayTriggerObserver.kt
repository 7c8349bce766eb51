/*
 * Watches whichever audio player is current. When that player's content reaches Completed, it
 * disposes the player and asks the queue player to play the next item with the AutoPlayNext
 * starting method. start() collects the provider's player flow; for each new player, the previous
 * one is disposed and a child job feeds the new player's states into onNewPlayerState.
 * activePlayer and observePlayerStateJob track the one watched player and its job, and
 * disposeActivePlayer clears both together. All work runs in a scope on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

internal class AutoPlayTriggerObserver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val mainDispatcher: CoroutineDispatcher,
) {
    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private val coroutineScope = CoroutineScope(mainDispatcher)

    fun start() {
        coroutineScope.launch {
            currentAudioPlayerProvider
                .createCurrentPlayerFlow(coroutineScope)
                .collect { newPlayer ->
                    disposeActivePlayer()
                    activePlayer = newPlayer
                    // The job is a child of the outer collecting coroutine. For a null player it
                    // completes at once, so nothing is observed until the next player arrives.
                    observePlayerStateJob = launch {
                        newPlayer?.stateFlow?.collect { onNewPlayerState(it) }
                    }
                }
        }
    }

    fun onNewPlayerState(playerState: AmaliaAudioPlayerState) {
        // Only Completed triggers autoplay; every other state is ignored.
        when (playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> autoPlayNext()
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> Unit // ignore
        }
    }

    fun autoPlayNext() {
        // Disposing first stops the finished player's state collection, so none of its later
        // states reach onNewPlayerState while the next item starts.
        disposeActivePlayer()
        coroutineScope.launch {
            queuePlayer.playNextItem(AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext)
        }
    }

    fun disposeActivePlayer() {
        // The job is cancelled before the player is disposed, so states produced during disposal
        // are not handled. With nothing active, every step here is a no-op.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }
}
