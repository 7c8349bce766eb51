/*
 * Stores each emitted Boolean as the view model's isSeriesFollowed, so the latest emission wins.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesFollowedCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.isSeriesFollowed = value
    }
}
