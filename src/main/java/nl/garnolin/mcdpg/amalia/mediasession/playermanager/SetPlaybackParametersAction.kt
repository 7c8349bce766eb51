/*
 * Wraps a whole parameters object, fixed at construction, so that one invoke sets the player's
 * playback parameters together rather than one setting at a time.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

/**
 * Calls [Player.setPlaybackParameters] with [playbackParameters].
 */
internal class SetPlaybackParametersAction(
    private val playbackParameters: PlaybackParameters
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setPlaybackParameters(playbackParameters)
}
