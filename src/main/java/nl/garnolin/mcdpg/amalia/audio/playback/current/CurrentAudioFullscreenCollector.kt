/*
 * Writes each emitted Boolean to the view model's audio context holder as its fullscreen flag;
 * CurrentAudioPageOpenObserver feeds it the page controller's open state.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentAudioFullscreenCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.audioContextHolder.setFullscreen(value)
    }
}
