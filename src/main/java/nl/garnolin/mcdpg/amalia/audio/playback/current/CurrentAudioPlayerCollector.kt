/*
 * Reacts to each change of the current audio player by releasing the old one. It then either
 * dismisses the page or wires the view model to the new player.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer

internal class CurrentAudioPlayerCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<AmaliaAudioPlayer?> {

    override suspend fun emit(value: AmaliaAudioPlayer?) {
        // Disposal runs first on every emission, so the previous player is released before a
        // replacement is stored or a null is handled.
        viewModel.disposeActivePlayer()
        if (value == null) {
            // This check reads activePlayer after disposeActivePlayer has run.
            if (viewModel.activePlayer != null) {
                viewModel.dismiss()
            }
        } else {
            viewModel.activePlayer = value
            viewModel.playable = value.playable
            viewModel.observePlayerState()
            viewModel.observePodcastSeriesFavoriteState()
            viewModel.observePodcastSeriesFollowedState()
        }
    }
}
