/*
 * Returns the invoked player to its current item's default start position, needing no arguments,
 * so one shared singleton serves.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekToDefaultPosition].
 */
internal object SeekToDefaultPositionAction : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekToDefaultPosition()
}
