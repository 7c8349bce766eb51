/*
 * Keeps the view model's current item index equal to the latest Int the collected flow emits; it
 * holds no state itself.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentAudioItemIndexCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        viewModel.currentItemIndex = value
    }
}
