/*
 * Function object returning the given Player's track selection parameters, read fresh on each
 * call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

internal object TrackSelectionParametersGetter : (Player) -> TrackSelectionParameters {
    override fun invoke(player: Player): TrackSelectionParameters {
        return player.trackSelectionParameters
    }
}
