/*
 * Captures one player-level audio gain at construction, separate from device volume, and sets it
 * on each invoked player.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setVolume] with [volume].
 */
internal class SetVolumeAction(
    private val volume: Float
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setVolume(volume)
}
