/*
 * Lets the invoked player decide where "next" lands, within the current item or in the following
 * one.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Calls [Player.seekToNext].
 */
internal object SeekToNextAction : (Player) -> Unit {
    override fun invoke(player: Player) = player.seekToNext()
}
