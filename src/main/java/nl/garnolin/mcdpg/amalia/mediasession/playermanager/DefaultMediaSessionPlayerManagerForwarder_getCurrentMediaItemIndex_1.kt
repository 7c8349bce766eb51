/*
 * Stateless function object returning the current media item index, as an Int, from the given
 * Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getCurrentMediaItemIndex_1 : (Player) -> Int {
    override fun invoke(player: Player): Int {
        return player.currentMediaItemIndex
    }
}
