/*
 * Stateless function object returning the content buffered position, as a Long, reported by the
 * given Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getContentBufferedPosition_1 : (Player) -> Long {
    override fun invoke(player: Player): Long {
        return player.contentBufferedPosition
    }
}
