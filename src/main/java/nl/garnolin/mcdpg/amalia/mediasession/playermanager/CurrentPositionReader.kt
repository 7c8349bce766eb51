package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Reads the current position (ms) of the current item.
 */
internal object CurrentPositionReader : (Player) -> Long {
    /**
     * Milliseconds within the current item, not across the whole playlist.
     */
    override fun invoke(player: Player): Long = player.currentPosition
}
