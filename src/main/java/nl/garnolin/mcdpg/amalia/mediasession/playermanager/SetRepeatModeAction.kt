/*
 * Stores a repeat mode as a plain Int, meant to be one of the Player repeat constants, and applies
 * it on invoke.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setRepeatMode] with [repeatMode].
 */
internal class SetRepeatModeAction(
    private val repeatMode: Int
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setRepeatMode(repeatMode)
}
