/*
 * Function object reporting whether the given Player's current media item is dynamic.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentMediaItemDynamicGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isCurrentMediaItemDynamic
    }
}
