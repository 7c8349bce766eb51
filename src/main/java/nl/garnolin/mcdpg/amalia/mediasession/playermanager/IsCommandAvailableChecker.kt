/*
 * Holds one command fixed at construction and reports whether each Player passed in has it
 * available.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class IsCommandAvailableChecker(private val command: @Player.Command Int) : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isCommandAvailable(command)
    }
}
