/*
 * Keeps the view model's queue in step with the collected flow.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

/**
 * Forwards each emitted queue unchanged.
 */
internal class CurrentAudioQueueCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<List<AmaliaAudioQueueItem>> {

    override suspend fun emit(value: List<AmaliaAudioQueueItem>) {
        // Each emission replaces the previous list as a whole, so the last emitted list wins.
        viewModel.queue = value
    }
}
