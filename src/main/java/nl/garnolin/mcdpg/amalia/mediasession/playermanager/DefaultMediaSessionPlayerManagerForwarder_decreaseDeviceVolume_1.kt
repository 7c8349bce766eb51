/*
 * Stateless function object that asks the given Player to lower its device volume.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_decreaseDeviceVolume_1 : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.decreaseDeviceVolume()
    }
}
