/*
 * Turns the holder's current owner into an audio player built by the factory, either on demand or
 * as a flow. Each read of currentPlayer builds a fresh player, which is why withCurrentPlayer
 * disposes its player after the block runs. A null owner yields no player and the block is
 * skipped.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory

internal class AmaliaCurrentAudioPlayerProvider(
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
    private val audioPlayerFactory: AudioPlayerFactory
) {

    val currentPlayer: AmaliaAudioPlayer? get() = createPlayer(audioSharedPlayerOwnerHolder.currentOwner)

    inline fun withCurrentPlayer(block: (AmaliaAudioPlayer) -> Unit) {
        currentPlayer?.run {
            block(this)
            dispose()
        }
    }

    /**
     * The flow starts with a player for the owner at call time. It then gets a newly built player
     * for each owner the holder emits, for as long as the given scope stays active.
     */
    fun createCurrentPlayerFlow(coroutineScope: CoroutineScope): StateFlow<AmaliaAudioPlayer?> {
        val flow = MutableStateFlow(currentPlayer)
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { playable ->
                flow.value = createPlayer(playable)
            }
        }
        return flow
    }

    private fun createPlayer(playable: AmaliaAudioPlayable?): AmaliaAudioPlayer? {
        return when (playable) {
            null -> null
            else -> audioPlayerFactory.create(playable)
        }
    }
}
