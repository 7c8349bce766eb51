/*
 * Tracks which playable currently owns the shared audio player. Writing currentOwner pushes the
 * value into a StateFlow, so the property and the flow always agree.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal class AmaliaAudioSharedPlayerOwnerHolder {

    private val currentOwnerFlowMutable = MutableStateFlow<AmaliaAudioPlayable?>(null)
    val currentOwnerFlow: StateFlow<AmaliaAudioPlayable?> = currentOwnerFlowMutable.asStateFlow()

    var currentOwner: AmaliaAudioPlayable?
        get() = currentOwnerFlow.value
        set(value) {
            currentOwnerFlowMutable.value = value
        }

    /**
     * Null while no owner is set.
     */
    val currentOwnerId get() = currentOwner?.playableId
}
