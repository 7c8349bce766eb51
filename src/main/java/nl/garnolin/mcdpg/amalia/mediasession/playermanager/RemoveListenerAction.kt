/*
 * Keeps one listener from construction and removes it from each Player this function is invoked
 * on.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class RemoveListenerAction(private val listener: Player.Listener) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.removeListener(listener)
    }
}
