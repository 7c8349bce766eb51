package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Returns the error that caused playback to fail.
 *
 * @return The error, or `null` if there is none.
 */
internal object PlayerErrorReader : (Player) -> PlaybackException? {
    /**
     * Null when no failure occurred; callers must handle the null case.
     */
    override fun invoke(player: Player): PlaybackException? = player.getPlayerError()
}
