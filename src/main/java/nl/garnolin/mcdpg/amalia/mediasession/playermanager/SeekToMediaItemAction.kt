/*
 * Pairs an item index with a millisecond position, both fixed at construction, so one invoke
 * changes both item and position in a single player call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekTo] with [mediaItemIndex] and [positionMs].
 */
internal class SeekToMediaItemAction(
    private val mediaItemIndex: Int,
    private val positionMs: Long
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekTo(mediaItemIndex, positionMs)
}
