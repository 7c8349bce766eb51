/*
 * Keeps an item index from construction and jumps each invoked player to that item's default
 * position, not to a chosen time.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekToDefaultPosition] with [mediaItemIndex].
 */
internal class SeekToDefaultPositionForItemAction(
    private val mediaItemIndex: Int
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekToDefaultPosition(mediaItemIndex)
}
