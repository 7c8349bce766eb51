/*
 * Captures a millisecond position once and seeks each player it is invoked on to that same
 * position.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekTo] with [positionMs].
 */
internal class SeekToAction(
    private val positionMs: Long
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekTo(positionMs)
}
