/*
 * Captures one device volume level at construction and sets it on each player the action is
 * invoked on.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setDeviceVolume] with [volume].
 */
internal class SetDeviceVolumeAction(private val volume: Int) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setDeviceVolume(volume)
}
