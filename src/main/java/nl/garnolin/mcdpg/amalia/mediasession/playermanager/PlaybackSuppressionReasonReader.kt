package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Reads the reason why playback is suppressed.
 */
internal object PlaybackSuppressionReasonReader : (Player) -> Int {
    /**
     * Equals Player.PLAYBACK_SUPPRESSION_REASON_NONE when playback is not being suppressed.
     */
    override fun invoke(player: Player): Int = player.getPlaybackSuppressionReason()
}
