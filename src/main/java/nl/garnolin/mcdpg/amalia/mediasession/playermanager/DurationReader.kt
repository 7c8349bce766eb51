package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Returns the duration reported by the player.
 */
internal object DurationReader : (Player) -> Long {
    /**
     * Yields C.TIME_UNSET while the duration is unknown, so check before arithmetic.
     */
    override fun invoke(player: Player): Long = player.duration
}
