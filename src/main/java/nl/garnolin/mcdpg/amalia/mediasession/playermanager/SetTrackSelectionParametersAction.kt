/*
 * Wraps a complete track selection parameters object fixed at construction; each invoke hands that
 * same object to the player in place of its current selection parameters.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

/**
 * Calls [Player.setTrackSelectionParameters] with [parameters].
 */
internal class SetTrackSelectionParametersAction(
    private val parameters: TrackSelectionParameters
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setTrackSelectionParameters(parameters)
}
