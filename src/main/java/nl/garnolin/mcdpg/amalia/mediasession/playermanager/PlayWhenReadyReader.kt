package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Whether playback should proceed when the player is ready.
 */
internal object PlayWhenReadyReader : (Player) -> Boolean {
    /**
     * True does not mean playing; combine with playback state and suppression reason.
     */
    override fun invoke(player: Player): Boolean = player.getPlayWhenReady()
}
