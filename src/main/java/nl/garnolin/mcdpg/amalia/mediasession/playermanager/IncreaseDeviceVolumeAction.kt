/*
 * Function object that asks the given Player to raise its device volume.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IncreaseDeviceVolumeAction : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.increaseDeviceVolume()
    }
}
