/*
 * Function object returning the given Player's volume as a Float.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object VolumeGetter : (Player) -> Float {
    override fun invoke(player: Player): Float {
        return player.volume
    }
}
