/*
 * Stateless function object returning the buffered percentage the given Player reports, as an Int.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getBufferedPercentage_1 : (Player) -> Int {
    override fun invoke(player: Player): Int {
        return player.bufferedPercentage
    }
}
