package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Returns the total buffered duration reported by the player, in milliseconds.
 */
internal object TotalBufferedDurationReader : (Player) -> Long {
    /**
     * Milliseconds buffered ahead, which may include items after the current one.
     */
    override fun invoke(player: Player): Long = player.getTotalBufferedDuration()
}
