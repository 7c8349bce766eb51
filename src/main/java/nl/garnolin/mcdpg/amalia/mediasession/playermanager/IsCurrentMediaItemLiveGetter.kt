/*
 * Function object reporting whether the given Player's current media item is live.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentMediaItemLiveGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isCurrentMediaItemLive
    }
}
