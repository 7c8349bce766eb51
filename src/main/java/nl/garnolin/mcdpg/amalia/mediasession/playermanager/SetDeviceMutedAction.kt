/*
 * Captures one muted flag at construction and applies it to the device volume of each invoked
 * player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setDeviceMuted] with [muted].
 */
internal class SetDeviceMutedAction(private val muted: Boolean) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setDeviceMuted(muted)
}
