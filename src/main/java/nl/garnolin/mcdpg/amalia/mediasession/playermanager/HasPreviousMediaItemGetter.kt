/*
 * Function object reporting whether the given Player has a previous media item.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object HasPreviousMediaItemGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.hasPreviousMediaItem()
    }
}
