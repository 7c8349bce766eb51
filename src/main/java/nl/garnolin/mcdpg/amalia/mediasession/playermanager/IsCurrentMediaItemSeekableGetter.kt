/*
 * Function object reporting whether the given Player's current media item is seekable.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentMediaItemSeekableGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isCurrentMediaItemSeekable
    }
}
