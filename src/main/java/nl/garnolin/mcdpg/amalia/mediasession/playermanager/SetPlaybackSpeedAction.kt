/*
 * Captures one speed factor at construction and sets it on each player the action is invoked on.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.setPlaybackSpeed] with [speed].
 */
internal class SetPlaybackSpeedAction(
    private val speed: Float
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setPlaybackSpeed(speed)
}
