/*
 * Pairs an audio playable with a player state as one immutable value.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

internal data class ActivePlayableState(
    val playable: AmaliaAudioPlayable,
    val state: AmaliaAudioPlayerState
)
