/*
 * Captures one shuffle flag at construction, so a given instance either turns shuffle on or turns
 * it off for every player it is invoked on.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setShuffleModeEnabled] with [shuffleModeEnabled].
 */
internal class SetShuffleModeEnabledAction(
    private val shuffleModeEnabled: Boolean
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setShuffleModeEnabled(shuffleModeEnabled)
}
