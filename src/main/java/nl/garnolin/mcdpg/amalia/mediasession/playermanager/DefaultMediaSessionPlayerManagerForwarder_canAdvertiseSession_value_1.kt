/*
 * Stateless function object reporting whether the given Player says it can advertise its session.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_canAdvertiseSession_value_1 : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.canAdvertiseSession()
    }
}
