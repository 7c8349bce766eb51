/*
 * Builds a history observer for a playable, handing it the shared repository and mapper.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal class PersistHistoryStateObserverFactory(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: AudioPlayableHistoryMapper
) {

    /**
     * Each call returns a new observer, so each playable gets its own ordered chain of repository
     * writes instead of sharing one with other playables.
     */
    fun create(playable: AmaliaAudioPlayable): PersistHistoryStateObserver = PersistHistoryStateObserver(
        playable = playable,
        playerHistoryRepository = playerHistoryRepository,
        historyEntityMapper = historyEntityMapper
    )
}
