/*
 * Stateless function object returning the Player.Commands set that the given Player currently
 * makes available.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getAvailableCommands_1 : (Player) -> Player.Commands {
    override fun invoke(player: Player): Player.Commands {
        return player.availableCommands
    }
}
