package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Represents a local implementation of the [AmaliaAudioPlayerCoordinator] interface.
 * The [LocalAudioPlayerCoordinator] manages a collection of [AmaliaAudioPlayer] instances,
 * providing functionality to create and track them within the local application scope.
 * It leverages a [CoroutineScope] for managing asynchronous operations and ensures players
 * are cleaned up when they enter a released state.
 *
 * @constructor Initializes the coordinator with a factory for creating audio players and a main
 * dispatcher for coroutine-based operations.
 *
 * @property coroutineScope The coroutine scope for managing asynchronous operations tied to the coordinator.
 * @property allPlayers A thread-safe list of all active audio player instances.
 */
internal class LocalAudioPlayerCoordinator(
    private val audioPlayerFactory: AudioPlayerFactory,
    mainDispatcher: CoroutineDispatcher
) : AmaliaAudioPlayerCoordinator {
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)
    /**
     * Copy-on-write, so the pool can change while another thread iterates it.
     */
    private val allPlayers = CopyOnWriteArrayList<AmaliaAudioPlayer>()

    override fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        // Every call builds a new player, so the same playable requested twice gives two
        // separately pooled players.
        val player = audioPlayerFactory.create(playable)
        addPlayerToPool(player)
        // Watches on the main dispatcher and drops the player from the pool at Released; if the
        // flow ends without Released, it is dropped anyway.
        coroutineScope.launch {
            player.stateFlow.firstOrNull {
                it.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released
            }
            removePlayerFromPool(player)
        }
        return player
    }

    public fun addPlayerToPool(player: AmaliaAudioPlayer) {
        allPlayers.add(player)
    }

    public fun removePlayerFromPool(player: AmaliaAudioPlayer) {
        allPlayers.remove(player)
    }
}
