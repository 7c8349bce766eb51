/*
 * Stateless function object returning the buffered position, as a Long, from the given Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getBufferedPosition_1 : (Player) -> Long {
    override fun invoke(player: Player): Long {
        return player.bufferedPosition
    }
}
