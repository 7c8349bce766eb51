package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player

/**
 * Reads the [DeviceInfo] of the player.
 */
internal object DeviceInfoReader : (Player) -> DeviceInfo {
    /**
     * Supplies the minVolume and maxVolume bounds that DeviceVolumeReader values fall between.
     */
    override fun invoke(player: Player): DeviceInfo = player.getDeviceInfo()
}
