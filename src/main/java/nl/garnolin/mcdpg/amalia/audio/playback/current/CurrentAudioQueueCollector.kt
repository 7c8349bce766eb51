package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Forwards each emitted queue unchanged; null entries are passed through as they are.
 */
internal class CurrentAudioQueueCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<List<AmaliaAudioPlayable?>> {

    override suspend fun emit(value: List<AmaliaAudioPlayable?>) {
        viewModel.queue = value
    }
}
