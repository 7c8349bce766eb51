/*
 * Keeps one state machine per media id, created through the factory on first request and disposed
 * all together.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AudioPlayerStateMachineFactory
import java.util.concurrent.ConcurrentHashMap

internal class AudioPlayerStateMachinePool(
    private val stateMachineFactory: AudioPlayerStateMachineFactory
) {

    /**
     * Keyed by playable.mediaId, so two playables with the same id share one machine.
     */
    private val stateMachines: MutableMap<String, AmaliaAudioPlayerStateMachine> = ConcurrentHashMap()

    fun getOrCreateStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine =
        stateMachines.getOrPut(playable.mediaId) {
            stateMachineFactory.create(playable)
        }

    fun dispose() {
        stateMachines.values.forEach {
            it.dispose()
        }
        // Cleared after disposing, so a later getOrCreateStateMachine builds a new machine instead
        // of returning a disposed one.
        stateMachines.clear()
    }

    /**
     * Returns a copy, so later map changes do not alter it.
     */
    fun getAll(): List<AmaliaAudioPlayerStateMachine> = stateMachines.values.toList()
}
