/*
 * Exposes the player's device volume through an integer-returning function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Returns current device volume. */
internal object DeviceVolumeReader : (Player) -> Int {
    override fun invoke(player: Player): Int = player.getDeviceVolume()
}
