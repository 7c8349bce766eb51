package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Reads the current playback state. */
internal object PlaybackStateReader : (Player) -> Int {
    /**
     * Returns one of the Player.STATE_* constants, not a playing flag.
     */
    override fun invoke(player: Player): Int = player.playbackState
}
