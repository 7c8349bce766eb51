/*
 * Moves the invoked player back to the preceding item in its playlist, as a stateless singleton.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekToPreviousMediaItem].
 */
internal object SeekToPreviousMediaItemAction : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekToPreviousMediaItem()
}
