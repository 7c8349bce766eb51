package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Returns whether shuffle mode is enabled. */
internal object ShuffleModeEnabledReader : (Player) -> Boolean {
    /**
     * Only reports whether shuffling applies; the shuffled order lives elsewhere.
     */
    override fun invoke(player: Player): Boolean = player.getShuffleModeEnabled()
}
