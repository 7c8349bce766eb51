/*
 * Function object reporting whether the given Player's device is muted.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IsDeviceMutedGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isDeviceMuted
    }
}
