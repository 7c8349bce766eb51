/*
 * Forwards each player state the flow emits to the view model's onNewPlayerState. All handling of
 * the state happens there.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

internal class PlayerStateCollector(
    private val viewModel: CurrentAudioViewModel,
) : FlowCollector<AmaliaAudioPlayerState> {

    override suspend fun emit(value: AmaliaAudioPlayerState) {
        viewModel.onNewPlayerState(value)
    }
}
