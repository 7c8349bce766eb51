package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Returns the configured maximum position for which to seek to the previous item.
 */
internal object MaxSeekToPreviousPositionReader : (Player) -> Long {
    /**
     * Milliseconds; past this position, seeking to previous restarts the current item.
     */
    override fun invoke(player: Player): Long = player.getMaxSeekToPreviousPosition()
}
