/*
 * Moves whichever player it is invoked on forward from its current position, as a stateless
 * singleton.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekForward].
 */
internal object SeekForwardAction : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekForward()
}
