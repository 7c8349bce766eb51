/*
 * Stateless function object returning the current live offset, as a Long, from the given Player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getCurrentLiveOffset_1 : (Player) -> Long {
    override fun invoke(player: Player): Long {
        return player.currentLiveOffset
    }
}
