/*
 * Moves the invoked player to the following item in its playlist, as a stateless singleton.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekToNextMediaItem].
 */
internal object SeekToNextMediaItemAction : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekToNextMediaItem()
}
