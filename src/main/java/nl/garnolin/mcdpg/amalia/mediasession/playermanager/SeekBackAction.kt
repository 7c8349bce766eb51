/*
 * Function object that tells the given Player to seek back.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekBackAction : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.seekBack()
    }
}
